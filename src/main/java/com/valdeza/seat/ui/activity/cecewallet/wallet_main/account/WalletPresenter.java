/*
 * Fetches the logged-in user's wallet account info for a WalletContract.View2. The constructor
 * hands itself to the view through onResult. loadPayInfo posts a request whose PayInfoCallback
 * stores payInfo here and then calls back the view.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.account;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoRequest;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ApiClient;

// 钱包
public class WalletPresenter implements WalletContract.Presenter {

    WalletContract.View2 view;
    PayInfo payInfo;

    public WalletPresenter(WalletContract.View2 view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public void onAction() {

    }


    /**
     * 获取钱包账户信息
     */
    public void loadPayInfo() {
        // No request is sent when there is no user id, so the view keeps its previous state. When
        // an id is present, it must parse as a long.
        if (!TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            PayInfoRequest payRequest = new PayInfoRequest();
            payRequest.payType = 1;
            payRequest.userId = Long.valueOf(ISATApplication.getUserIdString());
            ApiClient.getInstance().requestCece("pay/account/payInfo", payRequest, new PayInfoCallback(
                    this), PayInfoResp.class);
        }
    }
}
