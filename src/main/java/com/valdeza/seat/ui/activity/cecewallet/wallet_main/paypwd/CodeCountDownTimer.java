/*
 * Drives the send-code button of a PhoneValidationFragment while a countdown runs. Each tick shows
 * the whole seconds left and keeps the button disabled. Finishing restores the verification-code
 * label and enables the button again.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.os.CountDownTimer;

import com.valdeza.seat.R;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneValidationFragment phoneFragment;

    CodeCountDownTimer(PhoneValidationFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        phoneFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,400 ms left shows as 59.
        phoneFragment.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
        phoneFragment.sendCodeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        phoneFragment.sendCodeButton.setText(R.string.verification_code);
        phoneFragment.sendCodeButton.setEnabled(true);
    }
}
