/*
 * Error handler of the payment stream built in RechargeFragment.pay. Any throwable is reported
 * with the generic order-payment-failed toast, and its details are not shown.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

import rx.functions.Action1;

class PayErrorAction implements Action1 {
    final RechargeFragment fragment;

    PayErrorAction(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable throwable) {
        ErrorUtil.makeToast(fragment.getContext(), R.string.order_pay_failed);
    }
}
