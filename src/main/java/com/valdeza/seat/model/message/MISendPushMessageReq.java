/*
 * Request for one push message: device type, app code and user, plus title, text, action and link.
 */
package com.valdeza.seat.model.message;

/**
 * mi设备发送消息
 */

public class MISendPushMessageReq {
    public String devicesType;
    public String action;
    public String appCode;
    public String link;
    public String userId;//用户编号
    public String msg;
    public String title;
}
