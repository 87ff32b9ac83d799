/*
 * Request for the reservation list of one test, identified by test code.
 */
package com.valdeza.seat.model.reg.dto;

public class RegReservationListReq {

    public String testCode;//考试代码
}
