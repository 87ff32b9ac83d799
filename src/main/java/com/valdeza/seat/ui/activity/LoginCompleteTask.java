/*
 * Background step of the login chain, queued through WelcomeActivity.runInThread. It syncs account
 * information, then posts PostLoginTask to the welcome activity's UI thread.
 */
package com.valdeza.seat.ui.activity;

import com.valdeza.seat.account.AccountManager;

class LoginCompleteTask implements Runnable {
    final LoginCallback loginCallback;

    LoginCompleteTask(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().syncAccountInfo();

        loginCallback.welcomeActivity.runOnUiThread(new PostLoginTask(this));
    }
}
