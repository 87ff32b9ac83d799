/*
 * Click listener that dismisses the WalletChargeDialog passed to its constructor when the clicked
 * view is tapped.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class WalletChargeDismissListener implements View.OnClickListener {

    final WalletChargeDialog owner;

    WalletChargeDismissListener(WalletChargeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
