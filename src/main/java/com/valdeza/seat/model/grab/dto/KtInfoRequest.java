/*
 * Request that identifies one entry by its ktId and ceceId, both longs.
 */
package com.valdeza.seat.model.grab.dto;

public class KtInfoRequest {

    public long ktId;

    public long ceceId;
}
