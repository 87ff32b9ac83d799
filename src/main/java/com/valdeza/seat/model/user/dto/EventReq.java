package com.valdeza.seat.model.user.dto;

/**
 * 手机端接口API数据实体模型：<br>
 * 通知消息内容
 */
public class EventReq {
    public String event_type; //通知类型
    public String content; // 详细内容
    public long op_time;// 创建时间
}
