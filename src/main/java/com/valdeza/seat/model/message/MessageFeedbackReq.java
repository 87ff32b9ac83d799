/*
 * Feedback request marking one message, by msgId, with its bRead state.
 */
package com.valdeza.seat.model.message;

/**
 * 消息反馈请求
 */

public class MessageFeedbackReq {
    public long msgId;
    public int bRead;
}
