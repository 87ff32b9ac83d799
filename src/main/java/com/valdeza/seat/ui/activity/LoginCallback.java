/*
 * Handles the automatic login reply for the welcome screen. Code 0 or a request error goes
 * straight to goToMain with the message. Code 1 stores the credentials and user profile, then
 * starts a background sync through LoginCompleteTask, which ends in enterMain on the UI thread.
 */
package com.valdeza.seat.ui.activity;

import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginEvent;
import com.valdeza.seat.util.ResultHandler;

class LoginCallback extends ResultHandler<LoginEvent> {
    final WelcomeActivity welcomeActivity;
    final String account;
    final String password;

    LoginCallback(WelcomeActivity welcomeActivity, String username, String password) {
        this.welcomeActivity = welcomeActivity;
        this.account = username;
        this.password = password;
    }

    @Override
    protected void onSuccess(LoginEvent obj) {
        // A return code other than 0 or 1 does nothing, so the welcome screen stays up.
        if(obj.rtnCode == 0) {
            welcomeActivity.goToMain(obj.rtnMsg);
        } else if(obj.rtnCode == 1) {
            AccountManager.getInstance().saveLoginInfo(
                    account,
                    password,
                    String.valueOf(obj.getUser().userId),
                    obj.tid);


            AccountManager.getInstance().saveUserInfo(obj.getUser(), obj.tid);
            // The fields stay package-visible because LoginCompleteTask and PostLoginTask reach
            // the activity through this callback.
            welcomeActivity.runInThread(new LoginCompleteTask(this));
        }
    }

    @Override
    protected void onError(String error) {
        welcomeActivity.goToMain(error);
    }
}
