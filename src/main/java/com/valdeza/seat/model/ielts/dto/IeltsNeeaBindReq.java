/*
 * Request pairing a ceceId with the NEEA account and password to bind.
 */
package com.valdeza.seat.model.ielts.dto;

/**
 * 绑定neea账号
 */
public class IeltsNeeaBindReq {
    public long ceceId;
    public String neeaAccount;// neea账号
    public String pwd;// 密码
}
