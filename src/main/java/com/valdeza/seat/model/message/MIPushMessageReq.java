package com.valdeza.seat.model.message;

/**
 * mi用户信息绑定
 */

public class MIPushMessageReq {
    //纯数字，区别不同学校
    public String appCode;
    public String userId;//用户编号
    public String devicesType;//手机型号：1==>Android,2==>IOS
    public String devicesToken;//手机标识

}
