/*
 * Request holder whose only content is a user's system id.
 */
package com.valdeza.seat.model.userinfo.dto;

public class UserInfoReq{
	public long userSysid;
}
