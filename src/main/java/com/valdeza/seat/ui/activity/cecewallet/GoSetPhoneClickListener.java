/*
 * Click handler for the dialog shown when no checked contact phone is found. It opens
 * BindPhoneActivity with from_wallet set to true, then dismisses the dialog that was passed in.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class GoSetPhoneClickListener implements View.OnClickListener {

    final WalletPswActivity activity;

    final Customized2ButtonsWindowDialog dialog;

    GoSetPhoneClickListener(WalletPswActivity activity, Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("from_wallet", true);
        activity.startActivity(intent);
        // The dialog is supplied at construction, so the same instance that was shown is the one
        // closed.
        dialog.dismiss();
    }
}
