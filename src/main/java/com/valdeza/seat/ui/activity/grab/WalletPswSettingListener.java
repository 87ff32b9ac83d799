/*
 * Go-to-setting button of the missing wallet-password dialog. It dismisses
 * fragment.twoButtonDialog, which showTwoButtonDialog set, and then opens the wallet-password
 * page.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class WalletPswSettingListener implements View.OnClickListener {
    final GrabConfirmOrderFragment fragment;

    WalletPswSettingListener(GrabConfirmOrderFragment grabConfirmOrderFragment) {
        
        fragment = grabConfirmOrderFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.twoButtonDialog.dismiss();
        fragment.openWalletPassword();
    }
}
