package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户更新接口响应DTO
 */
public class UserUpdateRes extends BaseResponse {

}
