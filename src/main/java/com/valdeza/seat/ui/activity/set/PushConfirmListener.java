/*
 * Confirm button of the stop-push dialog: it closes the dialog, then turns push off.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.PreferenceHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

class PushConfirmListener implements View.OnClickListener {

    final PushToggleListener parent;

    PushConfirmListener(PushToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.accountDialog.cancel();
        // The stored flag, the paused MiPush client and the deselected switch are changed together
        // so all three stay in step.
        PreferenceHelper.getInstance().putBoolean("is_receive_pushed", false);
        MiPushClient.pausePush(parent.activity.getApplicationContext(), "");
        parent.activity.pushSwitch.setSelected(false);
    }
}
