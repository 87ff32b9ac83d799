/*
 * Reply whose rtnResult is a single string returned for an Alipay request.
 */
package com.valdeza.seat.model.pay.dto;

import com.valdeza.seat.model.BaseSeatResponse;

public class GetAlipayResp extends BaseSeatResponse {
    public String rtnResult;
}
