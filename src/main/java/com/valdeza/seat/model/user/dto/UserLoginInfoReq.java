/*
 * Holds QQ, account and password fields for a login.
 */
package com.valdeza.seat.model.user.dto;

public class UserLoginInfoReq {
    public String acQq;//QQ
    public String account;//登录账号,微信号
    public String pwd;//登陆密码

}
