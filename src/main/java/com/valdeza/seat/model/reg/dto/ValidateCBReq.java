/*
 * Credentials, account and password, sent to check a CB account.
 */
package com.valdeza.seat.model.reg.dto;

public class ValidateCBReq {

    /**CB账号*/
    public String account;

    /**CB账号对应密码*/
    public String pwd;
}
