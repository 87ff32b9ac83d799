/*
 * Back button handler of the target-setting screen: it hides the soft keyboard, then closes the
 * screen without setting a result.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.util.UiHelper;

class TargetBackListener implements View.OnClickListener {

    final TargetSettingActivity activity;

    TargetBackListener(TargetSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(activity);
        activity.finish();
    }
}
