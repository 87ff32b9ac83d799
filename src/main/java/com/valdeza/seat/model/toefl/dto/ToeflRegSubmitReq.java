/*
 * Carries the centre info string, test id and user id of one submission.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * TOEFL报名提交请求
 */
public class ToeflRegSubmitReq {

    public String centInfo;
    public long testId;
    public long userId;
}
