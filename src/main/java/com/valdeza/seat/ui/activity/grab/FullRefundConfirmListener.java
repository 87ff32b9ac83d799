/*
 * Confirm button of the full-refund dialog built by RefundConfirmListener: it shows progress,
 * sends the order-cancel request through the detail fragment's presenter, then closes the stored
 * two-button dialog if there is one.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class FullRefundConfirmListener implements View.OnClickListener {

    final RefundConfirmListener fullRefundConfirm;

    FullRefundConfirmListener(RefundConfirmListener refundConfirmListener) {
        this.fullRefundConfirm = refundConfirmListener;
    }

    @Override
    public void onClick(View v) {
        //full refund
        fullRefundConfirm.grabCancelFragment.showProgress();
        fullRefundConfirm.grabCancelFragment.presenter.submitOrder();
        if (fullRefundConfirm.grabCancelFragment.twoButtonDialog != null) {
            fullRefundConfirm.grabCancelFragment.twoButtonDialog.dismiss();
        }
    }
}
