/*
 * Presenter for the order-detail screen. It registers itself with the view in its constructor,
 * fetches the order through orderInfoGet and cancels it through orderCancel. OrderInfoCallback
 * stores the fetched order with saveOrder before notifying the view, and OrderCancelCallback
 * reports the outcome of a cancel. Both callbacks reach the view through the package-private view
 * field.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.model.grab.dto.OrderCancelReq;
import com.valdeza.seat.model.grab.dto.OrderInfoResp;
import com.valdeza.seat.util.ApiClient;

public class GrabOrderPresenter implements GrabContract.Presenter {

    GrabContract.View2 view;
    IstOrder order;

    public GrabOrderPresenter(GrabContract.View2 statusView) {
        view = statusView;
        view.onResult(this);
    }

    @Override
    public void saveOrder(IstOrder order) {
        this.order = order;
    }

    @Override
    public IstOrder getOrder() {
        return order;
    }


    @Override
    public void submitOrder() {
        // Reads order.orderId, so loadOrder must already have delivered an order; otherwise order
        // is null here.
        OrderCancelReq req = new OrderCancelReq();
        req.orderId = order.orderId;
        ApiClient.getInstance().requestQkt("orderCancel", req, new OrderCancelCallback(GrabOrderPresenter.this), BaseSeatResponse.class);
    }

    @Override
    public void onAction() {

    }

    @Override
    public void loadOrder(long orderId) {
        OrderCancelReq orderCancelReq = new OrderCancelReq();
        // The cancel request type also serves as the lookup body, with only orderId filled in.
        orderCancelReq.orderId = orderId;
        ApiClient.getInstance().requestQkt("orderInfoGet", orderCancelReq,
                new OrderInfoCallback(GrabOrderPresenter.this), OrderInfoResp.class);
    }
}
