/*
 * Handles the regChangeCenter reply sent by CborderPresenter.payByCent. On return code 1 the
 * message field holds the registration id, which is stored on the presenter's registInfo before
 * the view moves to the success screen. Other codes show the server message in a dialog, and a
 * null reply or an error shows a generic submit failure.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.util.ResultHandler;

class RegChangeCallback extends ResultHandler<RegResp> {
    final CborderPresenter presenter;

    RegChangeCallback(CborderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(RegResp responseObj) {

        if (responseObj != null) {
            if (responseObj.rtnCode == 1) {
                // rtnMsg must be a numeric string here, or Long.valueOf throws
                // NumberFormatException.
                long id = Long.valueOf(responseObj.rtnMsg);
                presenter.registInfo.regID = id;
                presenter.view.navigateToSuccess();
            } else {
                presenter.view.showMessageDialog(responseObj.rtnMsg);
            }
        } else {
            presenter.view.showMessageDialog(ISATApplication.getInstance().getAppContext().getString(R.string.order_error_submit));
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.showMessageDialog(ISATApplication.getInstance().getAppContext().getString(R.string.order_error_submit));
    }
}
