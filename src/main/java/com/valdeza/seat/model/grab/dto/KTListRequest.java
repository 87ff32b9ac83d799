/*
 * Request holding a from address id, a to address id and a test date, all as strings.
 */
package com.valdeza.seat.model.grab.dto;

public class KTListRequest {

    public String addrFromId;

    public String addrToId;

    public String testDate;

}
