/*
 * Registration event that adds the new user's id to BaseEvent's fields.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

/**
 * 用户注册时事件
 * 
 */
public class RegistEvent extends BaseEvent
{
	public String userId;
}
