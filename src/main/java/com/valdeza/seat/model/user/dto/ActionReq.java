package com.valdeza.seat.model.user.dto;

public class ActionReq {
    public String actionCode;//action功能标识
    public int secId;//登录的分区id；
    public String papCode;//登录的试卷code；
    public long wkId;//当前做卷id；
    public long queId;//当前做题id；
    public String actionContent;//动作说明
    public long actionTime;//操作时间
}
