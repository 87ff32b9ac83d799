/*
 * Back button handler of the settings screen; it finishes the activity and sets no result.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackListener(SettingActivity it) {
        activity = it;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
