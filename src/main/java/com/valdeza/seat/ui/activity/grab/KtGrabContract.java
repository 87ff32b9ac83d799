/*
 * Declares the View2 and Presenter pair for writing an order. The presenter keeps the chosen IstKt
 * and KtInfoDet, checks them with isValid and submits a GrabOrderSubmitInfoRequest. The view
 * receives the new order id or an error message.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitInfoRequest;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

/**
 * 填写抢考团订单页面的 View 与 Presenter
 */
public class KtGrabContract {
    interface View2 extends ResultCallback<Presenter> {
        void showOrderId(long orderId);

        void showError(String rtnMsg);
    }

    interface Presenter extends ActionCallback {
        void setKtMainInfo(IstKt ktInfo);

        IstKt getKtMainInfo();

        void setKtInfoDet(KtInfoDet subinfo);

        KtInfoDet getKtInfoDet();

        boolean isValid();

        void submitOrder(GrabOrderSubmitInfoRequest requestData);
    }
}
