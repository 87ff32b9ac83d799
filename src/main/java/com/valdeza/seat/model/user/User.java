package com.valdeza.seat.model.user;

import com.valdeza.seat.model.newuserinfo.user.BasStu;

/**
 * 本地用户表（isat_db的USER表）的一行
 */
public class User {
    public String userId;// 用户id
    public String acEmail;// 邮箱
    public String acMobile;// 手机号
    public String address;// 地址
    public String birthday;// 生日
    public String desp;// 描述
    public String nameChina;// 中文名称
    public String nameNick;// 昵称
    public String photoUrl;// 头像url
    public String qq;
    public String regCity;// 注册城市
    public String regCode;// 区域编号
    public String regCounty;// 注册县
    public String regPath;// 注册路径
    public String regPro;// 注册省
    public String timeRegist;// 注册时间
    public String timeUpdate;// 更新时间
    public String tid;// token
    public String sid;// 会话标识
    public int gender = -1;// 性别，-1为未设置
    public int state = -1;// 状态，-1为未设置
    public int isAdmin = -1;
    public int isStu = -1;
    public int isTech = -1;
    public BasStu basStu;// 学生信息
}
