/*
 * Save button handler of the target-setting screen. It checks the latest score, the target score
 * and the optional exam date. If all pass, it fills the activity's stuInfo and passes the request
 * to TargetService. Progress is shown first, so each rejecting branch dismisses it before toasting
 * and returning.
 */
package com.valdeza.seat.ui.activity.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.account.TargetService;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.util.DateUtils;

import java.util.Calendar;

class TargetSaveListener implements View.OnClickListener {

    final TargetSettingActivity activity;

    TargetSaveListener(TargetSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        // A fresh request is made on every click, but the stuInfo it carries is the activity's own
        // object, edited in place.
        activity.targetRequest = new TargetReq();

        // 检测必填项
        if (TextUtils.isEmpty(activity.latestScoreEdit.getText().toString())) {
            activity.dismissProgress();
            ErrorUtil.makeToast(activity, R.string.target_last_score_compare);
        } else {
            try {
                // The latest score is rejected when it is between 1 and 599 or above 2400. Zero
                // and negative numbers pass, so "0" is accepted while "599" and "2401" are not.
                if (Integer.valueOf(activity.latestScoreEdit.getText().toString()) > 0
                        && Integer.valueOf(activity.latestScoreEdit.getText().toString()) < 600) {
                    activity.dismissProgress();
                    ErrorUtil.makeToast(activity, R.string.cannot_under);
                    activity.latestScoreEdit.requestFocus();
                    return;
                } else if (Integer.valueOf(activity.latestScoreEdit.getText().toString()) > 2400) {
                    activity.dismissProgress();
                    ErrorUtil.makeToast(activity, R.string.cannot_above);
                    activity.latestScoreEdit.requestFocus();
                    return;
                }
            } catch (Exception e) {
                // Text that Integer.valueOf cannot parse lands here, such as letters or a number
                // beyond int range, and the user is asked for a number.
                activity.dismissProgress();
                ErrorUtil.makeToast(activity, R.string.please_enter_num);
                activity.latestScoreEdit.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(activity.targetScoreEdit.getText().toString())) {
                activity.dismissProgress();
                ErrorUtil.makeToast(activity, R.string.target_score_compare);
            } else {
                try {
                    // The target score must lie in 600..2400 inclusive: "600" and "2400" pass,
                    // "599" and "2401" fail.
                    if (Integer.valueOf(activity.targetScoreEdit.getText().toString()) > 2400) {
                        activity.dismissProgress();
                        ErrorUtil.makeToast(activity, R.string.cannot_above);
                        activity.targetScoreEdit.requestFocus();
                        return;
                    } else if (Integer.valueOf(activity.targetScoreEdit.getText().toString()) < 600) {
                        activity.dismissProgress();
                        ErrorUtil.makeToast(activity, R.string.cannot_under);
                        activity.targetScoreEdit.requestFocus();
                        return;
                    }
                } catch (Exception e) {
                    activity.dismissProgress();
                    activity.targetScoreEdit.requestFocus();
                    ErrorUtil.makeToast(activity, R.string.please_enter_num);
                    return;
                }

                // The exam date is optional; when it is empty, timeExam keeps whatever stuInfo
                // already held.
                if (!TextUtils.isEmpty(activity.nextExamTimeView.getText().toString())) {
                    // A date at or before the current moment is rejected, so only a future exam
                    // time is stored.
                    if (Calendar.getInstance().getTimeInMillis() >= DateUtils.parseDateToMillis(activity.nextExamTimeView.getText().toString())) {
                        activity.dismissProgress();
                        ErrorUtil.makeToast(activity, R.string.target_next_time_compare, Toast.LENGTH_LONG);
                        return;
                    }
                    // timeExam is stored as the epoch milliseconds of the shown date, written as
                    // decimal text.
                    activity.stuInfo.timeExam = String.valueOf(DateUtils.parseDateToMillis(activity.nextExamTimeView.getText().toString()));
                }
                // 构造用户修改请求体
                activity.stuInfo.training = activity.trainingAgencyEdit.getText().toString();
                // Both scores are stored as the raw text already checked above, not as parsed
                // numbers.
                activity.stuInfo.scoreExpect = activity.targetScoreEdit.getText().toString();
                activity.stuInfo.scoreHis = activity.latestScoreEdit.getText().toString();
                // On this success path the listener does not dismiss progress itself; it stays
                // visible after the update is handed off.
                activity.targetRequest.stu = activity.stuInfo;
                // 请求修改
                TargetService.getInstance().updateTarget(activity.targetRequest);
            }
        }
    }
}
