/*
 * Handles the user-info response requested by MeFragment.refreshUserInfo and writes it into that
 * fragment's header, its userInfo field, the app-wide user state and the phone status row.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.util.ResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoCallback extends ResultHandler<UserInfoEvent> {
    final MeFragment fragment;

    UserInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(UserInfoEvent resp) {
        if(resp != null && resp.userInfos != null){
            // An empty photo URL or nickname leaves whatever the header already shows.
            if(!TextUtils.isEmpty(resp.userInfos.photoUrl)) {
                ImageLoader.getInstance().displayImage(resp.userInfos.photoUrl, fragment.headImage);
            }

            if(!TextUtils.isEmpty(resp.userInfos.nameNick)) {
                fragment.nickName.setText(resp.userInfos.nameNick);
            }

            fragment.userInfo = resp.userInfos;
            // Stores the new profile app-wide while keeping the current session id.
            ISATApplication.updateUserInfo(resp.userInfos, ISATApplication.getSessionId());
            fragment.updateContactStatus(resp.userInfos.contacts);
        }else{
            // A missing response or profile falls back to the logged-out header.
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, fragment.headImage);
            fragment.nickName.setText(R.string.login);
        }
    }

    @Override
    protected void onError(String s) {

    }

}
