/*
 * Adds the created regId to the fields inherited from BaseSeatResponse.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.model.BaseSeatResponse;

/**
 * TOEFL报名提交返回
 */
public class ToeflRegSubmitResp extends BaseSeatResponse{

    public long regId;
}
