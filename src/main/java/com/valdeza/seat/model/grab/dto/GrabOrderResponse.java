/*
 * Response that adds a single numeric orderId to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;

public class GrabOrderResponse extends BaseResponse {

    public long orderId;
}
