/*
 * Lazily created singleton for registration and QQ/WeChat login: each remote call goes through
 * user, which sends a blocking request to the "user" service and turns a null response into an
 * ExecWithErrorCode. The login path copies session tokens onto the returned User. Local user rows
 * are checked through the UserProvider content resolver, while adding, updating and saving login
 * details are passed on to UserDbWriter and AccountManager.
 */
package com.valdeza.seat.transaction.user;

import android.database.Cursor;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.UserDbWriter;
import com.valdeza.seat.db.provider.UserProvider;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.model.user.dto.LoginRes;
import com.valdeza.seat.model.user.dto.PersonValidateReq;
import com.valdeza.seat.model.user.dto.PersonValidateRes;
import com.valdeza.seat.model.user.dto.QQLoginReq;
import com.valdeza.seat.model.user.dto.RegisterReq;
import com.valdeza.seat.model.user.dto.UserRegisterInfoReq;
import com.valdeza.seat.util.ApiClient;

/**
 * 旧版注册、QQ/微信绑定页的账号调用：用户服务的同步请求（在工作线程中调用）和本地用户表
 */
public class UserBusiness {
    private static UserBusiness instance;

    public static UserBusiness getInstance() {
        if (instance == null) {
            instance = new UserBusiness();
        }
        return instance;
    }

    private static <T> T user(String method, Object req, Class<T> clazz) throws ExecWithErrorCode {
        T resp = ApiClient.getInstance().syncRequest("user", method, req, clazz);
        if (resp == null) {
            // Example: a failed register call throws code "network" with message "register
            // failed".
            throw new ExecWithErrorCode("network", method + " failed");
        }
        return resp;
    }

    /** 账号是否已注册 */
    public PersonValidateRes personValidate(PersonValidateReq req) throws ExecWithErrorCode {
        return user("personValidate", req, PersonValidateRes.class);
    }

    /**
     * Builds a plain registration from account and password and sends it through the same path as
     * qqRegister.
     */
    public LoginRes register(String account, String pwd, String token) throws ExecWithErrorCode {
        UserRegisterInfoReq info = new UserRegisterInfoReq();
        info.account = account;
        info.pwd = pwd;
        return qqRegister(info);
    }

    /** 注册（可带QQ openId或微信号） */
    public LoginRes qqRegister(UserRegisterInfoReq info) throws ExecWithErrorCode {
        RegisterReq req = new RegisterReq();
        req.user = info;
        return user("register", req, LoginRes.class);
    }

    public User qqLand(QQLoginReq req) throws ExecWithErrorCode {
        return land("qqLand", req);
    }

    public User wxLand(QQLoginReq req) throws ExecWithErrorCode {
        return land("wxLand", req);
    }

    private User land(String method, QQLoginReq req) throws ExecWithErrorCode {
        LoginRes res = user(method, req, LoginRes.class);
        // Only code "1" with a data block and a user counts as success; anything else gives null
        // rather than an exception, while a missing response still throws from user.
        if (!"1".equals(res.code) || res.data == null || res.data.user == null) {
            return null;
        }
        // tid and sid come back beside the user, not inside it, so they are copied onto it for the
        // caller.
        res.data.user.tid = res.data.tid;
        res.data.user.sid = res.data.sid;
        return res.data.user;
    }

    /** 本地用户表中的该用户，没有时为null */
    public User getUserFromDB(String userId) throws ExecWithErrorCode {
        Cursor cursor = null;
        try {
            cursor = ISATApplication.getInstance().getAppContext().getContentResolver()
                    .query(UserProvider.CONTENT_URI, null, "USER_ID = ?", new String[]{userId}, null);
            // Only whether a matching row exists is checked; the returned User carries just the
            // userId passed in.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            User user = new User();
            user.userId = userId;
            return user;
        } catch (Exception e) {
            // Any failure, including a query exception, becomes code "1" with the original message
            // and cause.
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        } finally {
            // Closed on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void addUserFromDB(User user) throws ExecWithErrorCode {
        UserDbWriter.getInstance().addUser(user);
    }

    public void updateUserFromDB(User user) throws ExecWithErrorCode {
        UserDbWriter.getInstance().updateUser(user);
    }

    public void saveUserInfo2SharedPreferences(String account, String pwd, String userId, String photoUrl) {
        AccountManager.getInstance().saveLoginInfo(account, pwd, userId, photoUrl);
    }
}
