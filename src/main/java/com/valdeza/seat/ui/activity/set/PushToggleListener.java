/*
 * Click handler for the push switch on the settings screen; the switch's selected state stands for
 * push being on.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

class PushToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    PushToggleListener(SettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // Turning push off needs confirmation. The dialog is built on the first such click, with
        // cancel wired to PushCancelListener and confirm to PushConfirmListener, and later clicks
        // reuse it.
        if (activity.pushSwitch.isSelected()) {
            if (activity.accountDialog == null) {
                activity.accountDialog = new Customized2ButtonsWindowDialog(activity);
                activity.accountDialog.setPrefixText(R.string.stop_recieve_message);
                activity.accountDialog.setMessageText(R.string.stop_recieve_message_hint);
                activity.accountDialog.setOrangeButton(R.string.cancel, new PushCancelListener(this));
                activity.accountDialog.setBlueButton(R.string.confirm, new PushConfirmListener(this));
            }
            activity.accountDialog.show();
        } else {
            // Turning push on happens at once, with no dialog: the flag is saved, MiPush resumes
            // and the switch is selected.
            PreferenceHelper.getInstance().putBoolean("is_receive_pushed", true);
            MiPushClient.resumePush(activity.getApplicationContext(), "");
            activity.pushSwitch.setSelected(true);
        }
    }
}
