/*
 * Response that adds one IstOrder, named orderInfo, to BaseSeatResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.grab.IstOrder;

public class OrderInfoResp extends BaseSeatResponse {

    public IstOrder orderInfo;
}
