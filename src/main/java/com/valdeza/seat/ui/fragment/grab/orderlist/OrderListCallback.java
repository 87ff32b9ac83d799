/*
 * Turns the orderList reply into a view update. A body with return code 1 passes its order list to
 * showOrders, and any other code passes its message to showError. A null body or a failed request
 * also ends in showError.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import com.valdeza.seat.model.grab.dto.OrderListResponse;
import com.valdeza.seat.util.ResultHandler;

import org.xutils.common.util.LogUtil;

class OrderListCallback extends ResultHandler<OrderListResponse> {

    final GrabOrderPresenterImpl presenter;

    OrderListCallback(GrabOrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(OrderListResponse data) {
        if (data != null) {
            if (data.rtnCode == 1) {
                presenter.view.showOrders(data.IstOrder);
            } else {
                presenter.view.showError(data.rtnMsg);
            }
        } else {
            presenter.view.showError(null);
        }
    }

    @Override
    protected void onError(String msg) {
        LogUtil.i(">>>>>onFailed");
        presenter.view.showError(msg);
    }
}
