/*
 * Extends BaseSeatResponse and adds a typed PayInfo result field, rtnResult.
 */
package com.valdeza.seat.entity.pay;

import com.valdeza.seat.model.BaseSeatResponse;

public class PayInfoResp extends BaseSeatResponse{

    public PayInfo rtnResult;
}
