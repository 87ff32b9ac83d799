/*
 * Declares the View2 and Presenter pair for the order detail page. The view reloads, reports a
 * cancel and shows errors. The presenter holds the current IstOrder, loads one by id and submits
 * it.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

/**
 * 抢考团订单详情页面的 View 与 Presenter
 */
public class GrabContract {
    interface View2 extends ResultCallback<Presenter> {
        void loadOrder();

        void onCancelSuccess();

        void showError(String error);

        void showToast(String error);
    }

    interface Presenter extends ActionCallback {
        void saveOrder(IstOrder order);

        IstOrder getOrder();

        void loadOrder(long orderId);

        void submitOrder();
    }
}
