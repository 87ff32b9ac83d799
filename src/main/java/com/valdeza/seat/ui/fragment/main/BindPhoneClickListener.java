/*
 * Opens the phone-binding screen from a two-button dialog shown by the profile fragment, then
 * closes that dialog.
 */
package com.valdeza.seat.ui.fragment.main;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class BindPhoneClickListener implements View.OnClickListener {
    final MeFragment fragment;
    final Customized2ButtonsWindowDialog dialog;

    BindPhoneClickListener(MeFragment meFragment, Customized2ButtonsWindowDialog dialog) {
        this.fragment = meFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), BindPhoneActivity.class);
        // Flags the launch with the boolean extra from_wallet set to true.
        intent.putExtra("from_wallet", true);
        fragment.startActivity(intent);
        // The dialog is dismissed only after the activity start is requested, so it closes once
        // the user picks this button.
        dialog.dismiss();
    }
}
