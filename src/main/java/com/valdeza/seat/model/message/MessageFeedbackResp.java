/*
 * Feedback response whose only field is a status string.
 */
package com.valdeza.seat.model.message;

/**
 * 消息反馈返回
 */

public class MessageFeedbackResp {
    public String status;
}
