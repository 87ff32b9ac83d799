/*
 * Handles the confirm button of the prompt that WalletFragment shows when no checked contact
 * number exists. It opens BindPhoneActivity with the from_wallet extra set to true, then closes
 * the prompt it was given.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.account;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class BindPhoneClickListener implements View.OnClickListener {
    final WalletFragment fragment;
    final Customized2ButtonsWindowDialog dialog;

    BindPhoneClickListener(WalletFragment fragment, Customized2ButtonsWindowDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), BindPhoneActivity.class);
        intent.putExtra("from_wallet", true);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
