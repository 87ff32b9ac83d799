/*
 * Presenter and view pair for setting a payment password. setPayPwd checks and submits both
 * entries, and the view then receives either onSetPwdSuccess or showError with a message.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface PayPwdSetContract {
    interface PayPwdSetPresenter extends ActionCallback {
        /**
         * 异步设置支付密码
         *
         * @param pwd 支付密码
         * @param confirmPwd 确认的支付密码
         */
        void setPayPwd(String pwd, String confirmPwd);
    }

    interface PayPwdSetView extends ResultCallback<PayPwdSetPresenter> {
        void showError(String errorString);

        void onSetPwdSuccess();
    }

}
