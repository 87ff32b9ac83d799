package com.valdeza.seat.model.toefl;

/**
 *
 * <li>免登陆查询抓取到的报名信息
 */
public class ToeflRegInfoDetail {

    /** 状态标志 */
    public int status;

    /** 提示信息 */
    public String rtnMsg;

    //=====================免登录报名信息===================
    /** 报名号 */
    public String regId;

    /** 报名姓名 */
    public String regName;

    /** 报名中心名称 */
    public String centName;

    /** 报名中心考试时间 */
    public String testDate;

    /** 发布时间 */
    public String timePublish;

    /** 中心地址 */
    public String addr;

    /** 中心编号 */
    public String centCode;

    /** 邮政编码 */
    public String zip;

    /** 中心电话 */
    public String tel;

    /** 中心传真 */
    public String fax;

    /** 中心主页 */
    public String homePage;

    /** 转车路线 */
    public String busLines;

    /** 准考证照片 */
    public String imgUrl;

}
