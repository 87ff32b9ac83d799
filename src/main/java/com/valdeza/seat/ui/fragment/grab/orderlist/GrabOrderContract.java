/*
 * Pairs a view that shows a loaded order list or an error message with a presenter that loads
 * orders; the view receives its presenter through onResult.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.util.List;

public class GrabOrderContract {

    interface GrabOrderView extends ResultCallback<GrabOrderPresenter> {

        void showOrders(List<IstOrder> orders);

        void showError(String msg);

    }

    interface GrabOrderPresenter extends ActionCallback {

        void loadOrders();

    }

}
