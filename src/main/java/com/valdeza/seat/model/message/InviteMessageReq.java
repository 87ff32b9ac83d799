package com.valdeza.seat.model.message;

/**
 * 重复投递申请反馈
 */

public class InviteMessageReq {
    public long msgId;// 消息编号
    public long ywId;// 业务值
    public int dealResult;// 1通过0不通过

}
