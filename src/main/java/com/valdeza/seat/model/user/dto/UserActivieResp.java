/*
 * Returns the activated User in data.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.user.User;

/**
 * 手机端接口API数据实体模型：<br>
 * 激活用户服务响应DTO
 */
public class UserActivieResp extends BaseResponse {
    public User data;

}
