/*
 * Click listener that closes the agreement screen it was built with; loadContent attaches it to
 * the title bar's left button.
 */
package com.valdeza.seat.ui.activity.order;

import android.view.View;

class OrderAgreementFinishListener implements View.OnClickListener {
    final OrderAgreementActivity activity;

    OrderAgreementFinishListener(OrderAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
