/*
 * Confirm button of the change-phone success dialog: it closes the dialog, posts a
 * PhoneChangeEvent on the default EventBus so its subscribers are notified, then finishes the
 * change-phone screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.model.pay.dto.PhoneChangeEvent;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWithoutTitleWindowDialog;

import org.greenrobot.eventbus.EventBus;

class ChangePhoneSuccessListener implements View.OnClickListener {

    final ChangePhoneHandler handler;

    final CustomizedButtonsWithoutTitleWindowDialog dialog;

    ChangePhoneSuccessListener(ChangePhoneHandler h, CustomizedButtonsWithoutTitleWindowDialog d) {
        handler = h;
        dialog = d;
    }

    @Override public void onClick(View view) {
        dialog.dismiss();
        EventBus.getDefault().post(new PhoneChangeEvent());
        handler.activity.finish();
    }
}
