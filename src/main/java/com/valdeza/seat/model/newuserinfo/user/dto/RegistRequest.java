/*
 * Registration form holding a key, an account, a password and a flag for whether the code was
 * checked.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 用户注册
 * 
 */
public class RegistRequest
{
	public String key;
	public String account;
	public String pwd;
	public int is_checked;// 验证码是否验证1验证2未验证
}
