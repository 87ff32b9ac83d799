/*
 * Order payment request that adds the amount to be paid through Alipay on top of the OrderPayReq
 * fields.
 */
package com.valdeza.seat.model.pay.dto;

import java.math.BigDecimal;

public class GetAlipayReq extends OrderPayReq {
    public BigDecimal alipayMoney;
}
