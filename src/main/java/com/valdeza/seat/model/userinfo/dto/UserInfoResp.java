/*
 * Response wrapper adding one CBUserInfo profile to the BaseSeatResponse fields.
 */
package com.valdeza.seat.model.userinfo.dto;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.userinfo.CBUserInfo;

public class UserInfoResp extends BaseSeatResponse{
	public CBUserInfo userInfo;
}
