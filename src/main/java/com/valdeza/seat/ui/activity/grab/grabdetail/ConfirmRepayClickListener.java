/*
 * Handles the confirm button of the pay-again dialog. It dismisses the dialog, then opens the
 * order screen through GrabActivity with the item and the presenter's detail, which is still null
 * if no detail reply has been stored.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.view.View;

import com.valdeza.seat.ui.activity.grab.GrabActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class ConfirmRepayClickListener implements View.OnClickListener {

    final Customized2ButtonsWindowDialog dialog;
    final GrabDetailActivity activity;

    ConfirmRepayClickListener(GrabDetailActivity activity,Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        GrabActivity.startKtDetail(activity, activity.istKt, activity.presenter.getDetail());
    }

}
