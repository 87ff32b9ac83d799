/*
 * Runs the Alipay PayTask with the given order string and passes the raw result string to the
 * fragment. PayTask.pay blocks, so this belongs on a background thread.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final OrderConfirmFragment fragment;
    final String payInfo;
    PayRunnable(OrderConfirmFragment fragment,String payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }
    @Override
    public void run() {
        PayTask alipay = new PayTask(fragment.getActivity());
        String result = alipay.pay(payInfo, true);
        // handlePayResult runs on the same thread as pay, not the main thread.
        fragment.handlePayResult(result);
    }
}
