/*
 * Turns the result of a permission request into a login request stored on the account manager.
 * When permission is granted, the request carries the app version name and the Android ID. When it
 * is denied, a fixed toast is shown and both device fields are passed as null, so login can still
 * go ahead without them.
 */
package com.valdeza.seat.account;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginRequest;

import rx.functions.Action1;

class PermissionLoginAction implements Action1 {
    final AccountManager accountManager;
    final String userName;
    final String pwd;

    PermissionLoginAction(AccountManager accountManager, String userName, String pwd) {
        this.accountManager = accountManager;
        this.userName = userName;
        this.pwd = pwd;
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Boolean; any other type makes this cast throw
        // ClassCastException.
        handlePermissionResult((Boolean) o);
    }


    public void handlePermissionResult(Boolean bPermissionRes) {
        if (bPermissionRes) {
            accountManager.loginRequest = LoginRequest.createLoginRequest(userName, pwd,
                    DeviceUtil.getVersionName(ISATApplication.getInstance().getAppContext()),
                    DeviceUtil.getAndroidId(ISATApplication.getInstance().getAppContext()));
        } else {
            ErrorUtil.makeToast(ISATApplication.getInstance().getApplicationContext(), "获取设备信息失败，无法为您提供更好的服务，请在设置>应用>权限中打开");
            accountManager.loginRequest = LoginRequest.createLoginRequest(userName, pwd, null, null);
        }
    }
}
