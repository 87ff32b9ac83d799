/*
 * Adds a single string data field to BaseResponse.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

/**
 * 手机端接口API数据实体模型：<br>
 * 验证码校验接口响应DTO
 */
public class CheckCodeResp extends BaseResponse {

    public String              data;

}
