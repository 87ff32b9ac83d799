/*
 * Request wrapping one IeltsNeeaSignupInfo object with the signup details being submitted.
 */
package com.valdeza.seat.model.ielts.dto;

import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;

/**
 * 请求的雅思报名信息
 */
public class IeltsNeeaRegisterReq {
    public IeltsNeeaSignupInfo userInfoSignup;
}
