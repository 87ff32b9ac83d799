/*
 * Declares the MVP pair for the grab order success screen: a presenter that holds the order id,
 * and a view that receives the presenter.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public class GrabOrderSuccessContract {
    /*--------MVP Base---------*/
    interface PresenterContract extends ActionCallback {
        void setOrderId(long orderId);

        long getOrderId();
    }

    interface ViewContract extends ResultCallback<PresenterContract> {
    }
}
