/*
 * Response pairing a return code and message with the user's NEEA profile and signup details, each
 * held as a model object.
 */
package com.valdeza.seat.model.ielts.dto;

import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;

/**
 * neea信息返回
 */
public class IeltsNeeaInfoResp {

    public int rtnCode;
    public String rtnMsg;
    public IeltsNeeaInfo userInfo;
    public IeltsNeeaSignupInfo userInfoSignup;
}
