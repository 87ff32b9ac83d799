/*
 * Event that carries one UserInfo object in addition to BaseEvent's own fields.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;

public class UserInfoEvent extends BaseEvent
{
	public UserInfo userInfos;
}
