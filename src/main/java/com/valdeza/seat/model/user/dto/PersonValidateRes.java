package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

/**
 * Adds a nullable Integer result code to BaseResponse.
 */
public class PersonValidateRes extends BaseResponse {
    public Integer data;//0:无信息2:样卷

}
