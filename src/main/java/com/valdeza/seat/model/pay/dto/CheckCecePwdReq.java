/*
 * Sends a numeric user id together with a password to be checked.
 */
package com.valdeza.seat.model.pay.dto;

public class CheckCecePwdReq {
    public long userId;
    public String pwd;
}
