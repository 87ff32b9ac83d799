/*
 * Handles the orderInfoGet response. When the response carries orderInfo, the order is saved in
 * the presenter before view.loadOrder runs, so the view can already read it through getOrder. A
 * response without orderInfo shows rtnMsg as a toast, a null response shows a toast with null, and
 * a request error shows the error text.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.grab.dto.OrderInfoResp;
import com.valdeza.seat.util.ResultHandler;

class OrderInfoCallback extends ResultHandler<OrderInfoResp> {

    final GrabOrderPresenter presenter;

    OrderInfoCallback(GrabOrderPresenter grabOrderPresenter) {

        presenter = grabOrderPresenter;
    }

    @Override
    protected void onSuccess(OrderInfoResp result) {
        if (result != null) {
            if (result.orderInfo != null) {
                presenter.saveOrder(result.orderInfo);
                presenter.view.loadOrder();
            } else {
                presenter.view.showToast(result.rtnMsg);
            }
        } else {
            presenter.view.showToast(null);
        }
    }

    @Override
    protected void onError(String error) {
        presenter.view.showToast(error);
    }
}
