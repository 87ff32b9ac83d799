package com.valdeza.seat.model.user.dto;

public class ModifyUserBaiduReq {

    public String appTeam;    //本应用安装设备类型: ipad/iphone/android/others
    public String baiduUserId;    //百度用户的唯一标识
    public String channelId;    //百度用户绑定账号的唯一标识
    public String imei;    //本应用安装设备的唯一标识
    public String os;    //本应用安装设备的系统版本
    public String softTp;    //个人版版式：stu_a,par_a
    public String terminalType;    //移动应用类型：2.java应用 3.ios应用 4.android应用
}
