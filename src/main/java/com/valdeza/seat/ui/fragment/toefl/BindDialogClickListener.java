/*
 * Handles the confirm button of the bind-phone dialog that ToeflMeFragment shows. It opens
 * BindPhoneActivity from that fragment and then dismisses the dialog it was given.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class BindDialogClickListener implements View.OnClickListener {
    final ToeflMeFragment fragment;
    final Customized2ButtonsWindowDialog dialog;

    BindDialogClickListener(ToeflMeFragment fragment, Customized2ButtonsWindowDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 跳转到绑定手机的页面去
        Intent intent = new Intent(fragment.getContext(), BindPhoneActivity.class);
        // ToeflMeFragment's phone status row also sets from_wallet to true, so both paths open
        // BindPhoneActivity the same way.
        intent.putExtra("from_wallet", true);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
