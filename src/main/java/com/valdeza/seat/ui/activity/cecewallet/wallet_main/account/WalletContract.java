/*
 * Pairs the wallet screen's presenter, which fetches account info, with its view, which shows that
 * info or an error message.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.account;

import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface WalletContract {
    interface Presenter extends ActionCallback {
        void loadPayInfo();

    }

    interface View2 extends ResultCallback<Presenter> {
        void showError(String error);


        void showPayInfo(PayInfo payInfo);
    }

}
