/*
 * Stores the record returned by the regInfo request on the presenter and then calls showLoading on
 * its view. A null reply or an error leaves both unchanged.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.util.ResultHandler;

class RegInfoCallback extends ResultHandler<RegistInfo> {
    final OrderDetailPresenter presenter;

    RegInfoCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(RegistInfo result) {
        if (result!= null) {
            presenter.registInfo = result;
            presenter.view.showLoading();
        }
    }

    @Override
    protected void onError(String errmsg) {

    }
}
