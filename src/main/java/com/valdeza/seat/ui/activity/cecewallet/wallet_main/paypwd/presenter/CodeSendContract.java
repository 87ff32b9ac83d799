/*
 * Pairs the presenter and view for sending and checking a verification code. The presenter works
 * asynchronously and answers through the view. The key that onCodeSent supplies must later be
 * given to checkCode along with the user's code.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface CodeSendContract {

    interface CodeSendPresenter extends ActionCallback {
        /**
         * 异步发送验证码
         *
         * @param account 接收验证码的账户
         */
        void sendCode(String account);

        void checkCode(String key, String code);
    }

    interface CodeSendView extends ResultCallback<CodeSendPresenter> {

        void onCodeSent(String keyForCheck);

        void onSendCodeFailed(String errMsg);

        void onCheckSuccess();

        void onCheckFailed(String errMsg);
    }
}
