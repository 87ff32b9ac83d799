/*
 * Carries an account with its old and new password.
 */
package com.valdeza.seat.model.user.dto;

/**
 * 个人中心修改密码请求
 */
public class EditUserPwdReq {

    public String  account;
    public String  oldPwd;
    public String  newPwd;

}
