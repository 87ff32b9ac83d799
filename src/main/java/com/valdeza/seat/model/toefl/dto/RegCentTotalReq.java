/*
 * Holds a boxed Long user id, so it can be null when absent.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * TOEFL报名考试中心请求
 */
public class RegCentTotalReq {

    public Long userId;
}
