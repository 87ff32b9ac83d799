/*
 * Presenter and view pair for checking the current payment password. checkPwd is asynchronous, and
 * the view hears back through onPwdCorrect, through onPwdCheckFailed with the server message, or
 * through showError.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface PwdCheckContract {
    interface PwdCheckPresenter extends ActionCallback {

        /**
         * 异步检查支付密码
         *
         * @param pwd 支付密码
         */
        void checkPwd(String pwd);
    }

    interface PwdCheckView extends ResultCallback<PwdCheckPresenter> {

        void onPwdCheckFailed(String errMsg);

        void showError(String errMsg);

        void onPwdCorrect();
    }

}
