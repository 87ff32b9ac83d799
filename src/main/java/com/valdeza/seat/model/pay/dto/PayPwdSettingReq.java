/*
 * Sets a payment password for a numeric user id.
 */
package com.valdeza.seat.model.pay.dto;

public class PayPwdSettingReq {
    public long userId;
    public String pwd;
}
