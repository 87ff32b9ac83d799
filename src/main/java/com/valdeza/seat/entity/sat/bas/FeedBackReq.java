/*
 * Request wrapper that carries a single Feedback object in its public feed field.
 */
package com.valdeza.seat.entity.sat.bas;

/**
 * 反馈界面实体类
 */
public class FeedBackReq {
    public Feedback feed;
}
