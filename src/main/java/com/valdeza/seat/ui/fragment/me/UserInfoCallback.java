/*
 * Handles the user-info response for MeFragment, writing the avatar, nickname, stored user record
 * and phone status straight into the fragment's fields.
 */
package com.valdeza.seat.ui.fragment.me;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoCallback extends ResultHandler<UserInfoEvent> {

    final MeFragment fragment;

    UserInfoCallback(MeFragment meFragment) {
        fragment = meFragment;
    }

    @Override
    protected void onSuccess(UserInfoEvent s) {
        // A missing body or record falls back to the default avatar and login text and leaves
        // userInfo unchanged.
        if ((s == null || s.userInfos == null)) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, fragment.avatarView);
            fragment.nickNameView.setText(R.string.login);
            return;
        }
        // An empty photo URL or nickname leaves what the fragment already shows.
        if (!TextUtils.isEmpty(s.userInfos.photoUrl)) {
            ImageLoader.getInstance().displayImage(s.userInfos.photoUrl, fragment.avatarView);
        }
        if (!TextUtils.isEmpty(s.userInfos.nameNick)) {
            fragment.nickNameView.setText(s.userInfos.nameNick);
        }

        // The record is also saved application-wide with the current session id before the phone
        // row is refreshed.
        fragment.userInfo = s.userInfos;
        ISATApplication.updateUserInfo(s.userInfos, ISATApplication.getSessionId());

        fragment.updatePhoneStatus(s.userInfos.contacts);
    }

    @Override
    protected void onError(String s) {

    }
}
