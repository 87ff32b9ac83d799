/*
 * Request body for changing the login password, holding the user ID, the new password and the old
 * one.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 修改登录密码
 * 
 */
public class UpdatePwdRequest
{
	public long userId;
	public String pwd;
	public String oldPwd;

	public UpdatePwdRequest(long userId, String pwd, String oldPwd)
	{
		this.userId = userId;
		this.pwd = pwd;
		this.oldPwd = oldPwd;
	}
}
