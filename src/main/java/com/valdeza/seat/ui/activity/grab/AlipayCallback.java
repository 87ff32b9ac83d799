/*
 * Turns the Alipay request result into GrabPayPresenter view actions. rtnCode 1 hands rtnResult to
 * startAlipay. Any other code, or a request error, shows the alipay_get_failed text in an error
 * dialog.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.util.ResultHandler;

class AlipayCallback extends ResultHandler<GetAlipayResp> {
    final GrabPayPresenter presenter;

    AlipayCallback(GrabPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(GetAlipayResp responseObj) {
        if (responseObj.rtnCode == 1) {
            presenter.view.startAlipay(responseObj.rtnResult);
        } else {
            // The text comes from the application context, so it does not depend on the
            // presenter's view being an attached context.
            presenter.view.showErrorDialog(ISATApplication.getInstance().getAppContext().getString(R.string.alipay_get_failed));
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.showErrorDialog(ISATApplication.getInstance().getAppContext().getString(R.string.alipay_get_failed));
    }
}
