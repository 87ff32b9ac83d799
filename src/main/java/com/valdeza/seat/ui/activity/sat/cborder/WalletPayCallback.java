/*
 * Handles the reply to CborderPresenter.payByWallet. Return code 1 moves the view to the success
 * screen, and any other code shows the server message in a dialog. A null reply shows a dialog
 * with no text, and an error shows the error string as given.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class WalletPayCallback extends ResultHandler<BaseSeatResponse> {
    final CborderPresenter presenter;

    WalletPayCallback(CborderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse response) {
        if (response != null) {
            if (response.rtnCode == 1) {
                presenter.view.navigateToSuccess();
            } else {
                presenter.view.showMessageDialog(response.rtnMsg);
            }
        }else{
            presenter.view.showMessageDialog(null);
        }

    }

    @Override
    protected void onError(String ex) {
        presenter.view.showMessageDialog(ex);
    }
}
