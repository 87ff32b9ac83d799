/*
 * Holds payment request fields, all as strings, including money amounts, coupon ids, business type
 * and business id.
 */
package com.valdeza.seat.entity.pay;

public class NoAlipayRequest {
    public String userId;
    public String money;// 金额
    public String busiType;
    public String desp;
    public String coupIds; // 优惠券编号
    public String moneyCoup; // 优惠券金额
    public String alipayMoney; // 支付宝支付金额
    public String busiId;

}
