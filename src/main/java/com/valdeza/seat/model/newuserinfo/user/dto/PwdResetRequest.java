/*
 * Holds a key and a new password for a password reset request.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 密码重置
 * 
 */
public class PwdResetRequest
{
	public String key;
	public String pwd;
}
