/*
 * Adds a User, in the public field data, to the base response.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.user.User;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户基础信息响应DTO
 */
public class UserInfoRes extends BaseResponse {
    public User data;

}
