/*
 * Request body that pairs a ktId with a ceceId for a collect action.
 */
package com.valdeza.seat.model.grab.dto;

public class CollectRequest {

    public long ktId;

    public long ceceId;
}
