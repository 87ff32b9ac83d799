/*
 * Response wrapper that adds one sign-up record to the inherited BaseSeatResponse fields.
 */
package com.valdeza.seat.model.userinfo.dto;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;

public class UserCollegeboardRegisterInfoResp extends BaseSeatResponse {
	public UserCollegeboardRegisterInfo userInfoSignup;
}
