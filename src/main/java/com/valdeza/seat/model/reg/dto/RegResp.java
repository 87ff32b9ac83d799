/*
 * Generic registration reply: return code, message and the affected registration record ID.
 */
package com.valdeza.seat.model.reg.dto;

public class RegResp   {
    /**返回码*/
    public int rtnCode;

    /**返回消息*/
    public String rtnMsg;

    /**报名记录ID*/
    public long regId;
}
