/*
 * Carries a user's registration ID and new center choices, including the auto-adjust flag, as
 * request data.
 */
package com.valdeza.seat.model.reg.dto;

public class ChangeCentReq {
    /**用户ID*/
    public long userid;

    /**报名ID*/
    public long regid;

    /**中心国家代码*/
    public String centCountryCode;

    /**是否自动调剂*/
    public int autoCent;

    public long centA;
    public long centB;
    public long centC;
}
