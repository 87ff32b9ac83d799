/*
 * Submits the entered and confirmed password fields to the setup fragment's presenter when the
 * confirm button is tapped, reading both as plain strings at click time.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.view.View;

class PayPwdConfirmClickListener implements View.OnClickListener {

    final PayPwdSetupFragment fragment;

    PayPwdConfirmClickListener(PayPwdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.setPayPwd(fragment.pwdEdit.getText().toString(), fragment.confirmPwdEdit.getText().toString());
    }
}
