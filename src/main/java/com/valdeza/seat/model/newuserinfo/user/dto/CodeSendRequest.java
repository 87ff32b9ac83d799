package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 验证码发送类
 * 
 */
public class CodeSendRequest
{
	public int type;// 验证码类型（1：注册 2：找回密码 3：第三方 4：邮件注册 5 邮件找回密码）
	public String account;
	public String busiType;
	public String backUrl;
	public String info;
}
