/*
 * Holds one user's profile as public fields: contact handles, names and their spellings,
 * registration region, role flags, photo, timestamps and ids, plus an optional student record and
 * a contact list. toString renders the profile for display or logging.
 */
package com.valdeza.seat.model.newuserinfo.user;

import com.valdeza.seat.model.user.Contact;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {
    public String acEmail;// 邮箱
    public String acMobile;// 手机号
    public String acQq;// qq
    public String acWxmobile;// 微信绑定手机号
    public String acWxweb;// 微信号
    public String address;// 地址
    /**
     * BasStu declares no toString, so when this is set, toString shows the default Object form of
     * it (class name and hash) rather than its fields; when it is null the text shows basStu=null.
     */
    public BasStu basStu;// 学生信息，可能为空
    public String birthday;// 生日
    public String caption;// 别名

    /** 联系人列表 */
    public List<Contact> contacts;
    public String desp;// 描述

    public int gender;// 性别
    public String guids;// 授权列表（通讯录）
    public String idcard;// 身份证号
    /**
     * The is* role fields are plain ints, not booleans, and toString prints them as numbers.
     */
    public int isAdmin;
    public int isOrg;
    public int isPar;
    public int isStu;
    public int isTech;
    public int isVisitor;
    public String nameChina;// 中文名称
    public String nameEng;// 英文名称
    public String nameNick;// 别名
    public String nameSpell;//本名拼音
    public String nameSpellf;//本名拼音首字母
    public String photoId;// 头像id
    public String photoUrl;// 头像url
    public String pwd;// 密码
    public String qq;
    public String regCity;// 注册城市
    public String regCode;// 区域编号
    public String regCounty;// 注册县
    public String regPath;// 注册路径
    public String regPro;// 注册省
    public int state;// 状态
    public String tel;// 电话号码
    public String timeRegist;// 注册时间
    public String timeUpdate;// 更新时间
    public String userCreate;// 创建用户
    /**
     * Although this is a long, toString wraps it in quotes like the string fields, for example
     * userId='42'.
     */
    public long userId;// 用户id
    public String userName;// 用户名称
    public String wxid;// 微信id
    /**
     * This token is the one field that toString leaves out.
     */
    public String tid;// 服务生产的token值

    /**
     * Concatenates every field except tid into one string, quoting string values; a null string
     * prints inside the quotes, so a missing email shows acEmail='null', and contacts prints
     * through List's own toString.
     */
    public String toString() {
        return "UserInfo{" +
                "acEmail='" + acEmail + '\'' +
                ", acMobile='" + acMobile + '\'' +
                ", acQq='" + acQq + '\'' +
                ", acWxmobile='" + acWxmobile + '\'' +
                ", acWxweb='" + acWxweb + '\'' +
                ", address='" + address + '\'' +
                ", basStu=" + basStu +
                ", birthday='" + birthday + '\'' +
                ", caption='" + caption + '\'' +
                ", contacts=" + contacts +
                ", desp='" + desp + '\'' +
                ", gender=" + gender +
                ", guids='" + guids + '\'' +
                ", idcard='" + idcard + '\'' +
                ", isAdmin=" + isAdmin +
                ", isOrg=" + isOrg +
                ", isPar=" + isPar +
                ", isStu=" + isStu +
                ", isTech=" + isTech +
                ", isVisitor=" + isVisitor +
                ", nameChina='" + nameChina + '\'' +
                ", nameEng='" + nameEng + '\'' +
                ", nameNick='" + nameNick + '\'' +
                ", nameSpell='" + nameSpell + '\'' +
                ", nameSpellf='" + nameSpellf + '\'' +
                ", photoId='" + photoId + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", pwd='" + pwd + '\'' +
                ", qq='" + qq + '\'' +
                ", regCity='" + regCity + '\'' +
                ", regCode='" + regCode + '\'' +
                ", regCounty='" + regCounty + '\'' +
                ", regPath='" + regPath + '\'' +
                ", regPro='" + regPro + '\'' +
                ", state=" + state +
                ", tel='" + tel + '\'' +
                ", timeRegist='" + timeRegist + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", userCreate='" + userCreate + '\'' +
                ", userId='" + userId + '\'' +
                ", wxid='" + wxid + '\'' +
                '}';
    }
}
