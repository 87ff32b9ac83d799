/*
 * Pairs a client code with the code content to check.
 */
package com.valdeza.seat.model.user.dto;

/**
 * 手机端接口API数据实体模型：<br>
 * 验证码校验接口请求DTO
 */
public class CheckCodeReq {
    public String              clientCode;
    public String              content;

}
