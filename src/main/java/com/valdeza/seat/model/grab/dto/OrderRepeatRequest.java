/*
 * Request that pairs a ktId with a ceceId, both longs, for a repeat check.
 */
package com.valdeza.seat.model.grab.dto;

public class OrderRepeatRequest {

    public long ktId;

    public long ceceId;
}
