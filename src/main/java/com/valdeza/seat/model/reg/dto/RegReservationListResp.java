/*
 * Response wrapping the list of reservations returned for a test.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.model.reg.ReservationInfo;

import java.util.List;

public class RegReservationListResp  {
    public List<ReservationInfo> reservationList;
}
