package com.valdeza.seat.ui.activity.me;

import android.text.TextUtils;

import com.valdeza.seat.model.reg.dto.ValidateCBResp;
import com.valdeza.seat.util.ResultHandler;

import java.lang.ref.WeakReference;

class CbPwdValidateResponseCallback extends ResultHandler<ValidateCBResp> {
    final CbPwdValidateActivity.ValidateHandler owner;
    final WeakReference activityRef;

    CbPwdValidateResponseCallback(CbPwdValidateActivity.ValidateHandler owner, WeakReference activityRef) {
        this.owner = owner;
        this.activityRef = activityRef;
    }

    @Override
    protected void onSuccess(ValidateCBResp resp) {
        if (resp != null) {
            if (resp.rtnOrgStatus == 1 && resp.rtnCode == 1)
                ((CbPwdValidateActivity) activityRef.get()).handler.sendEmptyMessage(11);
            else if (resp.rtnOrgStatus == 0)
                ((CbPwdValidateActivity) activityRef.get()).handler.sendEmptyMessage(13);
            else if (!TextUtils.isEmpty(resp.rtnMsg))
                ((CbPwdValidateActivity) activityRef.get()).handler.sendMessage(((CbPwdValidateActivity) activityRef.get()).handler.obtainMessage(12, resp.rtnMsg));
        }
    }

    @Override
    protected void onError(String error) {
        ((CbPwdValidateActivity) activityRef.get()).handler.sendEmptyMessage(14);
    }
}
