/*
 * Request body for a collect list: a ceceId plus a testType that defaults to 0.
 */
package com.valdeza.seat.model.grab.dto;

public class CollectListReq {

    public long ceceId;

    public long testType = 0L;
}
