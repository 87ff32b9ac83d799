/*
 * Reuses QQLoginReq.QQos for platform info, alongside board and registration info.
 */
package com.valdeza.seat.model.user.dto;

public class PersonValidateReq {
    public String bd;//板块
    public QQLoginReq.QQos os;//平台信息
    public UserRegisterInfoReq user;//登录信息

}
