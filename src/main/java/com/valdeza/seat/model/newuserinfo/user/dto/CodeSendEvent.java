/*
 * Event that adds one key string to BaseEvent's fields, for notice about a verification code.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

/**
 * 验证码检查通知
 * 
 */
public class CodeSendEvent extends BaseEvent
{
	public String key;
}
