/*
 * Interprets the NEEA account lookup for DoCheckBindActivity. It caches the returned user and
 * signup info in ISATApplication and posts a result code to the activity's handler, which
 * BindResultHandler maps to a screen. A non-empty neeaId wins over any signup record; without it
 * the signup status decides; with neither the user counts as unregistered.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.util.ResultHandler;

class IeltsNeeaInfoCallback extends ResultHandler<IeltsNeeaInfoResp> {
    final DoCheckBindActivity activity;

    IeltsNeeaInfoCallback(DoCheckBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(IeltsNeeaInfoResp data) {
        if(data != null) {
            if (data.userInfo != null && !TextUtils.isEmpty(data.userInfo.neeaId)) {//正式
                ISATApplication.getInstance().setIeltsNeeaInfo(data.userInfo);
                activity.handler.sendEmptyMessage(0);
                if (data.userInfoSignup != null) {
                    ISATApplication.getInstance().setIeltsNeeaSignupInfo(data.userInfoSignup);
                }
            } else if (data.userInfoSignup != null){//注册还未到正式号
                ISATApplication.getInstance().setIeltsNeeaSignupInfo(data.userInfoSignup);
                //2-注册等待中 4-创建NEEA失败
                if(data.userInfoSignup.status == 2) {
                    activity.handler.sendEmptyMessage(2);
                }else if(data.userInfoSignup.status == 4){
                    activity.handler.sendEmptyMessage(3);
                }else {
                    activity.handler.sendEmptyMessage(0);
                }
            }else {//未注册
                activity.handler.sendEmptyMessage(1);
            }
        }else{//未成功
            // A null body and a request error both post 4, which only closes the check screen;
            // onError also shows the message as a toast first.
            activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    protected void onError(String enhancedMsg) {
        activity.showToast(enhancedMsg);
        activity.handler.sendEmptyMessage(4);
    }
}
