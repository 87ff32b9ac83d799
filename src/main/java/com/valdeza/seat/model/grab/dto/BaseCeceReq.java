/*
 * Request body carrying only a ceceId, held as a long.
 */
package com.valdeza.seat.model.grab.dto;

public class BaseCeceReq {

    public long ceceId;
}
