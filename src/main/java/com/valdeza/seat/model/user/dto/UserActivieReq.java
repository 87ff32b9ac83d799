/*
 * Carries a client code, content and an int status for activation.
 */
package com.valdeza.seat.model.user.dto;

/**
 * 用户激活请求
 */
public class UserActivieReq {

    public String clientCode;
    public String content;

    public int status;
}
