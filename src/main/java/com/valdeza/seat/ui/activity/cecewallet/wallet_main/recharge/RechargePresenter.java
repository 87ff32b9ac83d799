/*
 * Sends a recharge request to the pay/user/recharge endpoint and lets RechargeCallback route the
 * reply to the view. The constructor registers itself with the view through onResult.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.entity.pay.RechargeRequest;
import com.valdeza.seat.util.ApiClient;

// 充值
public class RechargePresenter implements RechargeContract.Presenter {

    RechargeContract.View2 view;

    public RechargePresenter(RechargeContract.View2 view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public void onAction() {

    }

    public void submitRecharge(RechargeRequest request) {
        ApiClient.getInstance().requestCece("pay/user/recharge", request, new RechargeCallback(this), BaseResponse.class);
    }

}
