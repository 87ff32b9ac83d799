/*
 * Carries a user id and a timeUpdate value kept as text.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * TOEFL查询成绩请求
 */
public class ToeflScoreReq {

    public long userId;
    public String timeUpdate;
}
