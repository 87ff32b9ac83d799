package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.lib.util.ActivityUtils;

class BindingPhoneBackListener implements View.OnClickListener {

    final BindingPhone activity;

    BindingPhoneBackListener(BindingPhone a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.hiddenWindowSoft(activity);
        activity.finish();
    }
}
