package com.valdeza.seat.model.message;

/**
 * 请求通知项目与班务提醒项请求的 key值
 */

public class TodoNumListReq {
    /**
     * Not initialized, so this stays null until assigned; callers must handle null.
     */
    public int[] keys;
}
