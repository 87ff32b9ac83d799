package com.valdeza.seat.model.newuserinfo.user;

/**
 * eventBus基类
 */
public class BaseEvent {

    public String tid;//用户id

    public int rtnCode; //返回状态:正确:0 错误:-1
    public String rtnMsg;// 返回消息

    public boolean hasType = false;
    public int eventType;//事件类型
    public String code;
    public String msg;
    public Throwable throwable;
    public int tabPosition;//记录从科目哪个界面进入 1、年、月、周模拟 2、手机选科排课 3、联系方式 4、成绩规划 5、课程安排 6、学校分享

}
