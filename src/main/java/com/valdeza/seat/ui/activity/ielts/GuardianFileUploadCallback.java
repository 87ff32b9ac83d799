/*
 * Handles the guardian file upload result for YoungStudentActivity, dismissing progress in every
 * case. On rtnCode 1 the returned file name and size go into neeaInfo, neeaInfo is saved on the
 * application object, and the activity closes with result code 10. Otherwise it toasts the server
 * message, or the network error text when the response is null or its message is empty, and the
 * page stays open.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.dto.IeltsUploadFileResp;
import com.valdeza.seat.util.ResultHandler;

class GuardianFileUploadCallback extends ResultHandler<IeltsUploadFileResp> {
    final YoungStudentActivity activity;

    GuardianFileUploadCallback(YoungStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(IeltsUploadFileResp result) {
        activity.dismissProgress();
        if (result != null && result.rtnCode == 1) {
            activity.neeaInfo.guardianFile = result.fileName;
            activity.neeaInfo.guardianFileSize = result.fileSize;
            ISATApplication.getInstance().setIeltsNeeaInfo(activity.neeaInfo);
            // The result must be set before finish so that the starting screen receives code 10.
            activity.setResult(10);
            activity.finish();
        } else if (result != null && !TextUtils.isEmpty(result.rtnMsg)) {
            ErrorUtil.makeToast(activity, result.rtnMsg);
        } else {
            ErrorUtil.makeToast(activity, R.string.error_network);
        }
    }

    @Override
    protected void onError(String error) {
        activity.dismissProgress();
        ErrorUtil.makeToast(activity, error);
    }
}
