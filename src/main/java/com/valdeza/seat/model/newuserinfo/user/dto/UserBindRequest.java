/*
 * Pairs a user id with an account for a third-party binding request.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 第三方绑定账号
 * 
 */
public class UserBindRequest
{
	public String userId;
	public String account;
}
