/*
 * Request holder carrying one whole CBUserInfo profile.
 */
package com.valdeza.seat.model.userinfo.dto;

import com.valdeza.seat.model.userinfo.CBUserInfo;

public class UserInfoChangeReq{
	public CBUserInfo userInfo;
}
