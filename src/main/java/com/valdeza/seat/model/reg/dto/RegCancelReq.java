/*
 * Request naming the user, test code and registration record to cancel.
 */
package com.valdeza.seat.model.reg.dto;

public class RegCancelReq {
    public long userid; // 用户ID
    public String testCode; //考试代码
    public long regid;//报名记录ID

}
