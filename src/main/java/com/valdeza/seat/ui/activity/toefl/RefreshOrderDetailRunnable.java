/*
 * Reaches ToeflOrderDetailActivity through the FetchOrderRunnable's activity field, hides the
 * progress dialog and then redraws the order with showOrder.
 */
package com.valdeza.seat.ui.activity.toefl;

/**
 * A runnable which refresh the order ui.
 */
class RefreshOrderDetailRunnable implements Runnable {

    final ToeflOrderDetailActivity.FetchOrderRunnable callback;

    RefreshOrderDetailRunnable(ToeflOrderDetailActivity.FetchOrderRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgress();
        callback.activity.showOrder();
    }

}
