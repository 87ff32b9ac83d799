/*
 * Turns main-activity message codes into screen actions: 0 shows the login-expired prompt, 2 logs
 * out, and 3 opens the drag layout's left menu.
 */
package com.valdeza.seat.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.xutils.common.util.LogUtil;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 1 and every other value fall to the default branch and are ignored.
        switch (msg.what) {
            case 0: // login expired
                activity.showUserTimeOut();
                break;
            case 2: // logout
                activity.logout();
                break;
            case 3: // open the left menu
                LogUtil.i("EVENT_MAIN_OPEN_LEFT_MENU");
                activity.dragLayout.open();
                break;
            default:
                break;
        }
    }
}
