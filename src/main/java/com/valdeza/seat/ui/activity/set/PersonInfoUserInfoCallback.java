/*
 * Result handler for a user-info request. On success, it stores the returned user infos in the
 * application under the current session id, reads them back into the activity's userInfo, and
 * redraws. Errors are ignored.
 */
package com.valdeza.seat.ui.activity.set;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;

class PersonInfoUserInfoCallback extends ResultHandler<UserInfoEvent> {
    final PersonInfoActivity activity;

    PersonInfoUserInfoCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UserInfoEvent result) {
        // A null response or body leaves the activity's current userInfo and screen untouched.
        if (result == null || result.userInfos == null) {
            return;
        }

        ISATApplication.updateUserInfo(result.userInfos,
                ISATApplication.getSessionId());
        activity.userInfo = ISATApplication.getUserInfo();
        if (activity.userInfo != null) {
            activity.showUserInfo(activity.userInfo);
        }
    }

    @Override
    protected void onError(String errorMsg) {
    }
}
