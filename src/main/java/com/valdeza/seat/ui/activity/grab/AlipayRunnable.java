/*
 * Runs the Alipay SDK payment for an order string on whatever thread executes it, then hands the
 * raw result string to GrabConfirmOrderFragment.handlePayResult, which turns it into handler
 * messages.
 */
package com.valdeza.seat.ui.activity.grab;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

    final GrabConfirmOrderFragment fragment;
    final String orderString;

    AlipayRunnable(GrabConfirmOrderFragment grabConfirmOrderFragment, String orderString) {

        fragment = grabConfirmOrderFragment;
        this.orderString = orderString;
    }


    @Override
    public void run() {
        PayTask alipay = new PayTask(fragment.getActivity());
        String result = alipay.pay(orderString, true);

        fragment.handlePayResult(result);
    }
};
