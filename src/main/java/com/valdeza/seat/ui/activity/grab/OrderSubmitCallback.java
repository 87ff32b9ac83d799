/*
 * Turns the orderSubmit response into a view call: rtnCode 1 passes the new order id to
 * showOrderId, any other code shows rtnMsg, and a null body or request error calls
 * showError(null), which falls back to the network-error text.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.grab.dto.GrabOrderResponse;
import com.valdeza.seat.util.ResultHandler;

class OrderSubmitCallback extends ResultHandler<GrabOrderResponse> {
    final GrabWriteOrderPresenter presenter;

    OrderSubmitCallback(GrabWriteOrderPresenter grabWriteOrderPresenter) {
        presenter = grabWriteOrderPresenter;
    }

    @Override
    protected void onSuccess(GrabOrderResponse data) {
        if (data != null) {
            if (data.rtnCode == 1) {
                presenter.view.showOrderId(data.orderId);
            } else {
                presenter.view.showError(data.rtnMsg);
            }
        } else {
            presenter.view.showError(null);
        }
    }

    @Override
    protected void onError(String error) {
        presenter.view.showError(null);
    }
}
