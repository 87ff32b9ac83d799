/*
 * Cancel button of the settings screen's logout dialog; it closes the dialog and does nothing
 * else.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class SettingDialogCancelListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingDialogCancelListener(SettingActivity a) {
        activity = a;
    }

    @Override public void onClick(View view) {
        activity.logoutDialog.cancel();
    }
}
