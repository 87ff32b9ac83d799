/*
 * Receives the reply to the account-info request sent by WalletPresenter.loadPayInfo. A usable
 * reply is cached on the presenter and pushed to the view. An unusable reply or a request error
 * shows the same download-failed message.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.account;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoCallback extends ResultHandler<PayInfoResp> {
    final WalletPresenter presenter;

    PayInfoCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(PayInfoResp response) {
        // The reply counts only when the body exists, rtnCode is 1 and rtnResult is non-null; for
        // example, rtnCode 0 or a missing result falls to the else branch.
        if (response != null && response.rtnCode == 1 && response.rtnResult != null) {
            // A failed reply never reaches this line, so the presenter keeps the last good value.
            presenter.payInfo = response.rtnResult;
            presenter.view.showPayInfo(presenter.payInfo);
        } else {
            presenter.view.showError(
                    ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
        }
    }

    @Override
    protected void onError(String msg) {
        presenter.view.showError(
                ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
    }
}
