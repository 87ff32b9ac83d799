/*
 * Handles the reply to the wallet password check. A null reply or any return code other than 1
 * shows an error dialog on the presenter's view. Only a code of 1 lets the presenter go on to pay
 * the order.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class CecePwdCallback extends ResultHandler<BaseSeatResponse> {

    private final GrabPayPresenter presenter;

    CecePwdCallback(GrabPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse baseResp) {
        if (baseResp == null) {
            presenter.view.showErrorDialog(null);
            return;
        }

        if (baseResp.rtnCode != 1) {
            presenter.view.showErrorDialog(baseResp.rtnMsg);
            return;
        }
        presenter.payOrder();
    }

    @Override
    protected void onError(String error) {
        presenter.view.showErrorDialog(error);
    }
}
