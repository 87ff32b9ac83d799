/*
 * Stores the Weibo OAuth access token string in a private SharedPreferences file and rebuilds a
 * token object from it. Only the token string is saved, so the other fields of Oauth2AccessToken
 * are not restored by readToken.
 */
package com.valdeza.seat.wbapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 新浪微博授权后的token，保存在本地
 */
public class WeiboTokenStore {
    private static final String PREFS_NAME = "weibo_token";
    private static final String KEY_TOKEN = "access_token";

    // 保存授权得到的token
    public static void saveToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_TOKEN, token.getToken());
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    // 读取保存的token，没有时返回null
    public static Oauth2AccessToken readToken(Context context) {
        String token = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
        // A missing key returns the null default, which is passed on as "no token".
        if (token == null) {
            return null;
        }
        return new Oauth2AccessToken(token);
    }
}
