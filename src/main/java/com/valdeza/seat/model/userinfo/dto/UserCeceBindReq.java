/*
 * Plain request holder: a user's system id with an account and password.
 */
package com.valdeza.seat.model.userinfo.dto;

public class UserCeceBindReq{
	public long userSysid;

    // 帐号和密码
    public String account;
    public String pwd;


}
