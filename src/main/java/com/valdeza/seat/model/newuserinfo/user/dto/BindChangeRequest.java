/*
 * Holds the user id, the old and new bound account, and a password for a request to change the
 * bound account.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 绑定账号更改
 * 
 */
public class BindChangeRequest
{
	public String userId;
	public String accountOld;
	public String accountNew;
	public String pwd;
	
}
