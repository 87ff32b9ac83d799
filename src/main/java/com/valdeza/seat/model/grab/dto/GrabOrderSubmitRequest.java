/*
 * Carries the contact details and account credentials submitted with a grab order for one ceceId
 * and ktId.
 */
package com.valdeza.seat.model.grab.dto;

public class GrabOrderSubmitRequest {

    public long ceceId;

    /**
     * ceceId and ktId are primitive longs, so one left unset is sent as 0.
     */
    public long ktId;
    /**
     * 姓名
     */
    public String name;

    /**
     * email
     */
    public String email;

    /**
     * 电话1
     */
    public String mobileA;

    /**
     * 电话2
     */
    public String mobileB;

    /**
     * CB账户
     */
    public String cbAccount;

    /**
     * CB密码
     */
    public String cbPwd;
}
