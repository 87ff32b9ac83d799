/*
 * Request fields for changing the password of a user's registration account, keyed by user ID.
 */
package com.valdeza.seat.model.reg.dto;

public class ChangeUserPwdReq {
    /**用户ID*/
    public long userId;

    /**报名账号*/
    public String neeaId;

    /**密码*/
    public String pwd;
}
