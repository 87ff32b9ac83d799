/*
 * Request holder wrapping one sign-up record in its userInfoSignup field.
 */
package com.valdeza.seat.model.userinfo.dto;

import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;

public class UserCollegeboardRegisterReq {

	public UserCollegeboardRegisterInfo userInfoSignup;
}
