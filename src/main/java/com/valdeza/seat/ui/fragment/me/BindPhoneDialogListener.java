/*
 * Click handler for the "go set" button of MeFragment's phone-binding prompt: it opens
 * BindPhoneActivity with the same "from_wallet" flag that the phone status row uses, then closes
 * the dialog it was built with.
 */
package com.valdeza.seat.ui.fragment.me;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class BindPhoneDialogListener implements View.OnClickListener {

    final MeFragment fragment;
    final Customized2ButtonsWindowDialog dialog;

    BindPhoneDialogListener(MeFragment fragment, Customized2ButtonsWindowDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(fragment.getContext(), BindPhoneActivity.class);
        intent.putExtra("from_wallet", true);
        fragment.startActivity(intent);
        // The dialog is dismissed only after the activity has been started.
        dialog.dismiss();
    }
}
