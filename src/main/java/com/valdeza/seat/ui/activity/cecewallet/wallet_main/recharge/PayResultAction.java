/*
 * Success handler of the payment stream. It receives the raw result string on the main thread and
 * passes it to RechargeFragment.handlePayResult for parsing.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import rx.functions.Action1;

class PayResultAction implements Action1 {
    final RechargeFragment fragment;

    PayResultAction(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onResult((String) o);
    }

    public void onResult(String result) {
        fragment.handlePayResult(result);
    }
}
