/*
 * Loads the order list for the current user and hands the outcome to the view. The constructor
 * registers this presenter with the view through onResult. loadOrders reports an empty result at
 * once when nobody is logged in; otherwise it sends an orderList request, and OrderListCallback
 * routes the reply back to the view.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.grab.dto.BaseCeceReq;
import com.valdeza.seat.model.grab.dto.OrderListResponse;
import com.valdeza.seat.util.ApiClient;

public class GrabOrderPresenterImpl implements GrabOrderContract.GrabOrderPresenter {

    GrabOrderContract.GrabOrderView view;

    public GrabOrderPresenterImpl(GrabOrderContract.GrabOrderView view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public void loadOrders() {
        if (!ISATApplication.isLoggedIn()) {
            view.showOrders(null);
        } else {
            BaseCeceReq param = new BaseCeceReq();
            param.ceceId = ISATApplication.getUserId_2();
            ApiClient.getInstance().requestQkt("orderList", param, new OrderListCallback(this), OrderListResponse.class);
        }
    }

    @Override
    public void onAction() {
        loadOrders();
    }

}
