/*
 * Handles the reply to the regCancel request. A return code of 1 calls hideLoading on the view,
 * and any other outcome shows either the server's message or the cancellation-failed string.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class RegCancelCallback extends ResultHandler<BaseSeatResponse> {
    final OrderDetailPresenter presenter;

    RegCancelCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        if (result!= null) {
            // Only rtnCode 1 counts as success; every other code falls through to the message
            // branches.
            if (result.rtnCode == 1) {
                presenter.view.hideLoading();
            } else if (!TextUtils.isEmpty(result.rtnMsg)) {
                presenter.view.showToast(result.rtnMsg);
            } else {
                presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.order_cancel_failed));
            }
        } else {
            presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.order_cancel_failed));
        }
    }

    @Override
    protected void onError(String errmsg) {
        // Request errors ignore errmsg and show the same generic failure string.
        presenter.view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.order_cancel_failed));

    }
}
