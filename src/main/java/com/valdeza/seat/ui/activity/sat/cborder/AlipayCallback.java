/*
 * Handles the reply to the Alipay parameter request sent by CborderPresenter.payByAlipay. On
 * return code 1 it stores the returned string as the presenter's alipayParam and passes it to the
 * view to start payment. Any other code, or a transport error, shows the same Alipay failure
 * message.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.util.ResultHandler;

class AlipayCallback extends ResultHandler<GetAlipayResp> {
    final CborderPresenter presenter;

    AlipayCallback(CborderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(GetAlipayResp responseObj) {
        if (responseObj.rtnCode == 1) {
            presenter.alipayParam = responseObj.rtnResult;
            presenter.view.pay(presenter.alipayParam);

        } else {
            presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.alipay_get_failed));
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.alipay_get_failed));
    }
}
