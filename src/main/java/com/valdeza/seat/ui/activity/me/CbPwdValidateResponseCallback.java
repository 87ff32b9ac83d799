/*
 * Maps the outcome of a validation request to message codes posted on the activity's handler,
 * reaching the activity through a weak reference so that nothing is posted once it has been
 * collected.
 */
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
        CbPwdValidateActivity activity = (CbPwdValidateActivity) activityRef.get();
        if (resp != null && activity != null) {
            // The checks run in order: status 1 with code 1 posts 11, status 0 posts 13 whatever
            // the code is, and status 2 with an empty rtnMsg posts nothing.
            if (resp.rtnOrgStatus == 1 && resp.rtnCode == 1)
                activity.handler.sendEmptyMessage(11);
            else if (resp.rtnOrgStatus == 0)
                activity.handler.sendEmptyMessage(13);
            else if (!TextUtils.isEmpty(resp.rtnMsg))
                activity.handler.sendMessage(activity.handler.obtainMessage(12, resp.rtnMsg));
        }
    }

    @Override
    protected void onError(String error) {
        CbPwdValidateActivity activity = (CbPwdValidateActivity) activityRef.get();
        // Any request failure posts 14 and carries no error text.
        if (activity != null)
            activity.handler.sendEmptyMessage(14);
    }
}
