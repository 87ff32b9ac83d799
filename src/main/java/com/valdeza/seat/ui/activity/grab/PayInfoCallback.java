/*
 * Receives the wallet account info requested by loadPayInfo and stores it in the presenter, where
 * the balance and password flag are read from. It then asks the view to refresh the amounts. A
 * null reply, a return code other than 1 or a missing result shows the same wallet-load error as a
 * transport error, and payInfo is left unchanged.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoCallback extends ResultHandler<PayInfoResp> {

    private final GrabPayPresenter presenter;

    PayInfoCallback(GrabPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(PayInfoResp result) {
        if (result == null || result.rtnCode != 1 || result.rtnResult == null) {
            presenter.view.showPayError(ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
            return;
        }
        presenter.payInfo = result.rtnResult;
        presenter.view.refreshPayAmount();
        
    }

    @Override
    protected void onError(String msg) {
        presenter.view.showPayError(ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
    }
}
