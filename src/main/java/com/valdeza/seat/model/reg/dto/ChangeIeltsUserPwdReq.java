/*
 * Request fields for changing the password tied to a user's IELTS registration account.
 */
package com.valdeza.seat.model.reg.dto;

public class ChangeIeltsUserPwdReq {
    /**用户ID*/
    public long userId;

    /**报名账号*/
    public String neeaAccount;

    /**密码*/
    public String pwd;
}
