/*
 * Ends the session on a click: it dismisses the settings screen's logout dialog, logs the account
 * out, posts a message, disables the application, then finishes the settings screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.AccountManager;

class LogoutListener implements View.OnClickListener {

    /**
     * The settings screen whose logoutDialog is cancelled and which is finished on each click.
     */
    final SettingActivity activity;

    LogoutListener(SettingActivity a) {
        activity = a;
    }

    @Override public void onClick(View view) {
        activity.logoutDialog.cancel();
        AccountManager.getInstance().logout();
        MessageCenter.sendMessage(0, 2);
        ISATApplication.getInstance().setEnabled(false);
        activity.finish();
    }
}
