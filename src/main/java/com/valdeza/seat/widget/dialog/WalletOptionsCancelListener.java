/*
 * Click listener that closes the WalletOptionsDialog it was built for; that dialog attaches it to
 * its cancel view.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class WalletOptionsCancelListener implements View.OnClickListener {

    final WalletOptionsDialog owner;

    WalletOptionsCancelListener(WalletOptionsDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
