/*
 * Pairs a new password with the SMS verification code fields.
 */
package com.valdeza.seat.model.user.dto;

public class SmsVerCodeCheckReq {
    public SmsVerCodeUser user;
    public SmsVerCodeReq verCode;

    /**设置密码*/
    public static class SmsVerCodeUser {
        public String pwd;
    }

}
