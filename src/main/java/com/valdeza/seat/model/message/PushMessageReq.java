package com.valdeza.seat.model.message;

/**
 * 请求消息列表
 */

public class PushMessageReq {
    public static PushMessageReq createMessageRequest(int pageNum) {
        PushMessageReq messageReq = new PushMessageReq();
        messageReq.pageNum = pageNum;
        return messageReq;
    }

    public int msgType;//消息类型 0：消息中心 1：学习圈 2：班级公告 3：应用系统
    public int pageNum = 1;//请求页面
    public Integer bRead;//已读状态，为空时不限
    public String appCode;//应用代码，为空时不限
    final int pageCount = 10;// 请求的分页数
}
