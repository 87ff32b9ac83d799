/*
 * Pairs a numeric return code and message with the NEEA user info and the NEEA signup info
 * objects.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;

/**
 * NEEA用户信息返回
 */
public class NeeaInfoResp {

    public int rtnCode;
    public String rtnMsg;
    public NeeaInfo userInfo;
    public NeeaSignupInfo userInfoSignup;
}
