/*
 * Confirm button of the partial-refund dialog from RefundConfirmListener. It takes the same steps
 * as the full-refund case: show progress, send the cancel request, then dismiss the stored
 * two-button dialog if there is one.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class PartialRefundConfirmListener implements View.OnClickListener {

    final RefundConfirmListener refundConfirm;

    PartialRefundConfirmListener(RefundConfirmListener refundConfirmListener) {

        this.refundConfirm = refundConfirmListener;
    }

    @Override
    public void onClick(View v) {
        refundConfirm.grabCancelFragment.showProgress();
        refundConfirm.grabCancelFragment.presenter.submitOrder();
        if (refundConfirm.grabCancelFragment.twoButtonDialog != null) {
            refundConfirm.grabCancelFragment.twoButtonDialog.dismiss();
        }
    }
}
