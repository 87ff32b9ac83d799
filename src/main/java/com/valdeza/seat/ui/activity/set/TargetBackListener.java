package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.lib.util.ActivityUtils;

class TargetBackListener implements View.OnClickListener {

    final TargetSettingActivity activity;

    TargetBackListener(TargetSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.hiddenWindowSoft(activity);
        activity.finish();
    }
}
