/*
 * Maps the pwdSet response to the view. rtnCode 1 calls onSetPwdSuccess and other codes show the
 * server's rtnMsg. A null response goes to showError with null, and a request error goes to
 * showError with the text ResultHandler supplies.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class PayPwdSetCallback extends ResultHandler<BaseSeatResponse> {
    final PayPwdSetPresenterImpl presenter;

    PayPwdSetCallback(PayPwdSetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse response) {
        if (response != null) {
            if (response.rtnCode == 1) {
                presenter.view.onSetPwdSuccess();
            } else {
                presenter.view.showError(response.rtnMsg);
            }

        } else {
            presenter.view.showError(null);
        }
    }

    @Override
    protected void onError(String errMsg) {
        presenter.view.showError(errMsg);
    }
}
