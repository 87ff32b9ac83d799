/*
 * Holds only the ceceId whose NEEA user information is requested.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * NEEA用户信息请求
 */
public class NeeaInfoReq {

    public long ceceId;
}
