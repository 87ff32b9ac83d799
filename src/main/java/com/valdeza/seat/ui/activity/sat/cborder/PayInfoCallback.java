/*
 * Receives the wallet info requested by CborderPresenter.requestPayInfo. A non-null reply with
 * return code 1 and a result becomes the presenter's payInfo, which feeds getBalance and
 * hasWalletPassword, and the view then redraws its totals. Any other reply, or an error, shows the
 * wallet-load failure message.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoCallback extends ResultHandler<PayInfoResp> {
    final CborderPresenter presenter;

    PayInfoCallback(CborderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(PayInfoResp responseObj) {

        if (responseObj != null && responseObj.rtnCode == 1 && responseObj.rtnResult != null) {

            presenter.payInfo = responseObj.rtnResult;
            presenter.view.showTotal();
        } else {
            presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.download_cece_wallet_failed));
    }
}
