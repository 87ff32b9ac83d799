/*
 * Asks for one user's full details by user id.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 获取用户详细信息
 * 
 */
public class UserInfoRequest
{
	public String userId;
}
