/*
 * Handles the back button of the payment-password setup page, hiding the keyboard first so it does
 * not stay open once the page leaves.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.view.View;

class PayPwdBackClickListener implements View.OnClickListener {

    final PayPwdSetupFragment fragment;

    PayPwdBackClickListener(PayPwdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        // 返回栈为空时关闭页面，否则弹出上一个Fragment
        if (fragment.getFragmentManager().getBackStackEntryCount() == 0) {
            fragment.getActivity().finish();
        } else {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
