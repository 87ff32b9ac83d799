package com.valdeza.seat.model.toefl;

/**
 * neea信息
 *
 */
public class NeeaInfo{

    /** 用户ID */
    public long userId;

    /** NEEA账号 */
    public String neeaId;

    /** 密码 */
    public String pwd;

    // 时间戳信息
    public String timeCreate;

    /** 201:未请求 202:请求中 非201、202：已请求 */
    // 报名状态
    public int infoStatus;

    /** 1：成功 -1：1 失败 */
    // 报名结果
    public int infoStatusExe;

    // 成功时间
    public String infoTimeSucc;

    // 余额状态
    public int balanceStatus;

    /** 状态为200的时候有效 */
    // 余额
    public String balance;

    /** 余额返回时间(保存到库里的时间) */
    public String balanceTime;

    /** 201:未获取 202:请求中200：已有 */
    public int pwdStatus;

    /** 密码返回时间(保存到库里的时间) */
    public String pwdTime;

    /** 0 证件 1护照 */
    // 证件类型
    public String idType = "1";

    /** 证件号 */
    public String idCard;

    /** 姓名 中文 */
    public String nameCn;

    /** 姓 中文) */
    public String nameCnXin;

    /** 中文名字 */
    public String nameCnMing;

    /** 地址 中文 */
    public String addrCn;

    /** 省 英文*/
    public String addrProvince;

    /** 城市 英文 */
    public String addrEnCity;

    /** 地址 英文1 */
    public String addrEn1;

    /** 地址 英文2 */
    public String addrEn2;

    /** 地址 英文3 */
    public String addrEn3;

    /** 地址 英文4 */
    public String addrEn4;

    /** 邮编 */
    public String zip;

    /** 电话1 */
    public String phone1;

    /** 电话2 */
    public String phone2;

    /** Email */
    public String email;

    /** 性别 */
    public String sex;

    /** 生日 */
    public String birthday;

    /** 国家 */
    public String country;

    /** 国家代码 */
    public String countryCode;

    /** CEC ID  CEC系统给出的用户ID */
    public long ceceId;


}
