/*
 * Result handler for a user-info request. On success with a non-null response that carries user
 * info, it stores that info on the activity and posts message 8, which makes the activity's
 * handler fill the phone field. Errors are ignored.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;

class CollegeBoardInfoCallback extends ResultHandler<UserInfoEvent> {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardInfoCallback(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UserInfoEvent response) {
        if (response != null && response.userInfos != null) {
            activity.userInfo = response.userInfos;
            activity.handler.sendEmptyMessage(8);
        }
    }

    @Override
    protected void onError(String error) {
    }
}
