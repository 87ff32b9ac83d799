/*
 * Handles the reply to the recharge order request. When rtnCode is 1, rtnResult holds the order
 * string handed to the view's pay step. Otherwise the server's rtnMsg, or the request error text,
 * goes to showError.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.util.ResultHandler;

class RechargeCallback extends ResultHandler<BaseResponse> {
    final RechargePresenter presenter;

    RechargeCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        if (response.rtnCode == 1) {
            presenter.view.pay(response.rtnResult);
        } else {
            presenter.view.showError(response.rtnMsg);
        }
    }

    @Override
    protected void onError(String msg) {
        presenter.view.showError(msg);
    }
}
