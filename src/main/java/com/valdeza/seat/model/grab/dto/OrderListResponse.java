/*
 * Response that adds a list of IstOrder entries to BaseResponse, in a field that is also named
 * IstOrder.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.IstOrder;

import java.util.List;

public class OrderListResponse extends BaseResponse {

    public List<IstOrder> IstOrder;
}
