package com.valdeza.seat.ui.activity.grab.grabdetail;

public class GrabDetailPresenter2 implements GrabDetailContract2.PresenterContract {

    private GrabDetailContract2.ViewContract view;
    long orderId;

    public GrabDetailPresenter2(GrabDetailContract2.ViewContract view) {
        this.view = view;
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
