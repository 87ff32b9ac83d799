/*
 * Pairs a key with a code so that both can be sent together for a verification check.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 验证码校验
 * 
 */
public class CodeCheckRequest
{
	public String key;
	public String code;
}
