/*
 * Feeds a user-info result into a MeFragment: with user data it shows any photo and nickname,
 * keeps the data on the fragment, updates app-wide user info under the current session id and
 * refreshes phone status from the contacts; without data it restores the default avatar and the
 * login label.
 */
package com.valdeza.seat.ui.fragment.main;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoSubscriber extends ResultHandler<UserInfoEvent> {
    final MeFragment fragment;

    UserInfoSubscriber(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    protected void onSuccess(UserInfoEvent event) {
        if (event != null && event.userInfos != null) {
            // An empty URL or nickname leaves the previous avatar or text showing.
            if (!TextUtils.isEmpty(event.userInfos.photoUrl)) {
                ImageLoader.getInstance().displayImage(
                        event.userInfos.photoUrl, fragment.headImage);
            }
            if (!TextUtils.isEmpty(event.userInfos.nameNick)) {
                fragment.nickNameText.setText(event.userInfos.nameNick);
            }
            fragment.userInfo = event.userInfos;
            //更新用户信息   如头像，昵称等
            ISATApplication.updateUserInfo(
                    event.userInfos, ISATApplication.getSessionId());

            fragment.updatePhoneStatus(event.userInfos.contacts);
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, fragment.headImage);
            fragment.nickNameText.setText(R.string.login);
        }
    }

    /**
     * Failures leave the fragment unchanged.
     */
    @Override
    protected void onError(String errorMsg) {
    }
}
