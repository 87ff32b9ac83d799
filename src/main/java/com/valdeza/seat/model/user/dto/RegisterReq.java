/*
 * Groups board, registration info and a CheckCodeReq verification code.
 */
package com.valdeza.seat.model.user.dto;

/**注册*/
public class RegisterReq {
    public String bd;//板块
    public UserRegisterInfoReq user;
    public CheckCodeReq vc;

}
