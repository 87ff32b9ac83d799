/*
 * Runs the payment for one order string when subscribed. RechargeFragment.pay subscribes it on an
 * io thread, and the raw result string from PayTask.pay is passed to the subscriber through
 * onNext.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import com.alipay.sdk.app.PayTask;

import rx.Observable;
import rx.Subscriber;

class PayOnSubscribe implements Observable.OnSubscribe {
    final RechargeFragment fragment;
    final String orderInfo;

    PayOnSubscribe(RechargeFragment fragment, String orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void call(Object o) {
        doPay((Subscriber<? super String>) o);
    }

    public void doPay(Subscriber<? super String> subscriber) {
        PayTask aliPay = new PayTask(fragment.getActivity());
        String result = aliPay.pay(orderInfo, true);
        subscriber.onNext(result);
    }
}
