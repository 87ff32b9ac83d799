/*
 * Wraps a single NeeaSignupInfo object as the registration request body.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.model.toefl.NeeaSignupInfo;

/**
 * NEEA用户注册请求
 */
public class NeeaRegisterReq {

    public NeeaSignupInfo userInfoSignup;
}
