/*
 * Validates the college-board info form before saving. The checks run in a fixed order, and the
 * first failure shows its toast and returns, so the user sees one problem at a time. Most checks
 * read the text in the views; only the photo check reads cbUserInfo. When every check passes, it
 * shows progress and starts the activity's SaveInfoTask through runInThread.
 */
package com.valdeza.seat.ui.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class CollegeBoardSubmitListener implements View.OnClickListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardSubmitListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.birthdayView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_birth);
            return;
        }

        if (TextUtils.isEmpty(activity.emailEdit.getText().toString())) {
            //邮箱
            ErrorUtil.makeToast(activity, R.string.enter_email);
            return;
        }

        if (TextUtils.isEmpty(activity.graduationDateView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_graduation_date);
            return;
        }

        // School text is required only while the not-listed box is unchecked; checking that box
        // also fills in the text.
        if (activity.highschoolNotInCheck.isChecked() == false && TextUtils.isEmpty(activity.highschoolView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.please_choose_highschool);
            return;
        }

        if (TextUtils.isEmpty(activity.countryView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_country);
            return;
        }

        if (TextUtils.isEmpty(activity.cityEdit.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_city);
            return;
        }

        if (TextUtils.isEmpty(activity.streetAddress1Edit.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_street1);
            return;
        }

        if (TextUtils.isEmpty(activity.gpaView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.enter_gpa);
            return;
        }

        // A photo state of 0 blocks submission; CollegeBoardInfoHandler sets the state to 2 after
        // a successful head upload.
        if (activity.cbUserInfo.photo == 0) {
            ErrorUtil.makeToast(activity, R.string.upload_photo);
            return;
        }

        // Progress is shown before the task starts, and CollegeBoardInfoHandler hides it on each
        // message it handles.
        activity.showProgress();
        activity.runInThread(activity.new SaveInfoTask());
    }
}
