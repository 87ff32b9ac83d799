package com.valdeza.seat.model.user.dto;

public class UserRegisterInfoReq {
    public String acQq;//QQ
    public String account;//登录账号,微信号/手机
    public String pwd;//登陆密码
    public String qq;//QQ
    public String wxid;//用户微信唯一ID
    public String nameNick;//昵称
    public String photoUrl;//头像路径
    public String gender;//性别
}
