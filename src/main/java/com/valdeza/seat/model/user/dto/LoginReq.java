/*
 * Groups the board, device IMEI, OS info and login credentials of one login.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.user.OsInfoReq;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户登录接口请求DTO
 */
public class LoginReq {
    public String bd;//板块
    public String imei;
    public OsInfoReq os;
    public UserLoginInfoReq user;

}
