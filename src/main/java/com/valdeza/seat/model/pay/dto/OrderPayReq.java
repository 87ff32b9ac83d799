/*
 * Payment request for one business item: user, item id and type, BigDecimal amount and coupon
 * amount, a description and coupon ids.
 */
package com.valdeza.seat.model.pay.dto;

import java.math.BigDecimal;

public class OrderPayReq {
    public long userId;
    public long busiId;
    public long busiType;
    public BigDecimal money;
    public BigDecimal moneyCoup;
    public String desp;
    public String coupIds;
}
