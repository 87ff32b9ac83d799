/*
 * Wraps a MessageUser whose userId selects the message list.
 */
package com.valdeza.seat.model.user.dto;

/**
 * 推送消息列表接口请求DTO
 */
public class MessageListReq {
    public MessageUser user;//	用户id
}
