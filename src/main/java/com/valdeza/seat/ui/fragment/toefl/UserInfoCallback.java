/*
 * Receives the user-info response requested by ToeflMeFragment.refreshUserInfo and applies it to
 * that fragment's avatar, nickname, userInfo field and phone status row, and also to the
 * application-wide user info.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoCallback extends ResultHandler<UserInfoEvent> {
    final ToeflMeFragment fragment;

    UserInfoCallback(ToeflMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(UserInfoEvent data) {
        // With no response data, the fragment falls back to the default avatar and the login text.
        if (data == null || data.userInfos == null) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, fragment.avatar);
            fragment.nickName.setText(R.string.login);
        } else {
            //使用图片加载器
            if (!TextUtils.isEmpty(data.userInfos.photoUrl)) {
                ImageLoader.getInstance().displayImage(data.userInfos.photoUrl, fragment.avatar);
            }
            if (!TextUtils.isEmpty(data.userInfos.nameNick)) {
                fragment.nickName.setText(data.userInfos.nameNick);
            }
            fragment.userInfo = data.userInfos;
            //更新到Application中
            ISATApplication.updateUserInfo(data.userInfos, ISATApplication.getSessionId());
            // 更新手机号码的状态.
            fragment.updatePhoneStatus(data.userInfos.contacts);
        }
    }

    /**
     * Errors are ignored, so the screen keeps the login text set before the request.
     */
    @Override
    protected void onError(String error) {
    }
}
