/*
 * Result of a CB account check: return code, message and an integer status.
 */
package com.valdeza.seat.model.reg.dto;

public class ValidateCBResp   {

    /**返回码*/
    public int rtnCode;

    /**返回消息*/
    public String rtnMsg;

    /**返回状态*/
    public int rtnOrgStatus;
}
