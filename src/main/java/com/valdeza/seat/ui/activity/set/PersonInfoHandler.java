/*
 * Routes status messages for PersonInfoActivity by what. A 0 redraws the activity's stored
 * userInfo, 1 and 2 report success or failure of setting the head image, and 5 shows progress. Any
 * other code is ignored.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class PersonInfoHandler extends Handler {
    final PersonInfoActivity activity;

    PersonInfoHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showUserInfo(activity.userInfo);
                break;
            case 1:
                activity.dismissProgress();
                ErrorUtil.makeToast(activity,
                        R.string.settings_userinfo_set_head_success);
                // After a successful change, the profile is fetched again so the screen reflects
                // the server's data rather than the cached userInfo.
                activity.requestUserInfo();
                break;
            case 2:
                ErrorUtil.makeToast(activity,
                        R.string.settings_userinfo_set_head_fail);
                activity.dismissProgress();
                break;
            case 5:
                activity.showProgress();
                break;
        }
    }
}
