/*
 * Payment request tying one registration record to third-party payment details and account.
 */
package com.valdeza.seat.model.reg.dto;

public class RegPayReq {
    public long regid; // 报名记录ID
    public String aliInfo; // 第三方支付信息
    public String aliPayNo;//第三方支付账号
}
