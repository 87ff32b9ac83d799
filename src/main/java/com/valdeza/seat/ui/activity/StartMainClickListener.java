/*
 * Guide-screen button handler that picks the next screen from the saved test type, then finishes
 * the guide. With no test type saved it opens the chooser, otherwise the main screen.
 */
package com.valdeza.seat.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.PreferenceHelper;

class StartMainClickListener implements View.OnClickListener {
    final GuideActivity activity;

    StartMainClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TestTypeClickListener writes this preference, and once it is non-empty launches go
        // straight to MainActivity.
        if(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("test_type"))) {
            activity.startActivity(new Intent(activity, MainChooseActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
