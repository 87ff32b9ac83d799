/*
 * Returns the logged-in User with tid and sid strings inside UserData.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.user.User;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户登录接口响应DTO
 */
public class LoginRes extends BaseResponse {
    public UserData  data;

    /**
     * Also used as the data type of QQLoginRes.
     */
    public class UserData{
        public User user;
        public String tid;
        public String sid;
    }

}
