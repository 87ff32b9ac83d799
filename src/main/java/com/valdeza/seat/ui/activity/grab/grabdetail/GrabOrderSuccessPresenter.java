/*
 * Stores the order id for the success screen and registers itself with its view when it is
 * constructed.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

public class GrabOrderSuccessPresenter implements GrabOrderSuccessContract.PresenterContract {

    private GrabOrderSuccessContract.ViewContract view;
    long orderId;

    public GrabOrderSuccessPresenter(GrabOrderSuccessContract.ViewContract view) {
        this.view = view;
        // The view gets its presenter reference through this call.
        this.view.onResult(this);
    }

    @Override
    public void onAction() {
    }

    @Override
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public long getOrderId() {
        return this.orderId;
    }
}
