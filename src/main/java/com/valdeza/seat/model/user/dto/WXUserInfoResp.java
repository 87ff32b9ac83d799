/*
 * Mirrors the WeChat user info reply fields, with sex as a nullable Integer.
 */
package com.valdeza.seat.model.user.dto;

public class WXUserInfoResp {
    public String openid;
    public String nickname;
    public Integer sex;
    public String headimgurl;
    public String unionid;

}
