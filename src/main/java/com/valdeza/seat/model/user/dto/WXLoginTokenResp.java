/*
 * Mirrors WeChat's OAuth token reply, keeping its snake_case field names.
 */
package com.valdeza.seat.model.user.dto;

public class WXLoginTokenResp {
    public String access_token;
    public Integer expires_in;
    public String refresh_token;
    public String openid;
    public String scope;

}
