/*
 * Carries a ceceId with the NEEA id and password to bind to it.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * NEEA用户绑定请求
 */
public class NeeaBindReq {

    public long ceceId;
    public String neeaId;
    public String pwd;
}
