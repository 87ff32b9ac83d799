/*
 * Continues submitRegistration once regSubmit replies. On return code 1 it saves the new regId on
 * the presenter's registInfo, so a later submit goes straight to payment, and then pays through
 * payOrder. Other codes show the server message, a null reply shows a dialog with no text, and an
 * error only hides the loading indicator.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.util.ResultHandler;

class RegSubmitCallback extends ResultHandler<RegResp> {
    final CborderPresenter presenter;

    RegSubmitCallback(CborderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(RegResp response) {

        if (response != null) {
            if (response.rtnCode == 1) {
                presenter.registInfo.regID = response.regId;
                presenter.payOrder(response.regId);
            } else {
                presenter.view.showMessageDialog(response.rtnMsg);
            }
        }else{
            presenter.view.showMessageDialog(null);
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.hideLoading();
    }
}
