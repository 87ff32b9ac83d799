/*
 * Links the recharge presenter with its view, which either starts payment with an order string or
 * shows an error.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface RechargeContract {

    interface Presenter extends ActionCallback {
    }

    interface View2 extends ResultCallback<Presenter> {
        void showError(String string);

        void pay(String string);

    }
}
