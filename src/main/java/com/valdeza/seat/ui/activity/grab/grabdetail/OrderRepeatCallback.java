/*
 * Decides what the order button does once the server answers the repeat-order check. Return code 0
 * shows the server message, and code 1 with isRepeat 1 asks for confirmation through
 * showRepayDialog. Every other reply opens the order screen with the item and the loaded detail. A
 * null reply does nothing else but, like a transport error, still dismisses the progress shown by
 * the click listener.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.grab.dto.OrderRepeatResponse;
import com.valdeza.seat.ui.activity.grab.GrabActivity;
import com.valdeza.seat.util.ResultHandler;

class OrderRepeatCallback extends ResultHandler<OrderRepeatResponse> {
    final OrderRepeatClickListener listener;

    OrderRepeatCallback(OrderRepeatClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(OrderRepeatResponse result) {
        if (result != null) {
            if (result.rtnCode == 0) {
                ErrorUtil.makeToast(listener.activity, result.rtnMsg);
            }else if (result.rtnCode ==1 && result.isRepeat == 1){
                listener.activity.showRepayDialog();
            }else {
                GrabActivity.startKtDetail(listener.activity, listener.activity.istKt, listener.activity.presenter.getDetail());
            }
        }
        listener.activity.dismissProgress();
    }

    @Override
    protected void onError(String msg) {
        ErrorUtil.makeToast(listener.activity, msg);
        listener.activity.dismissProgress();
    }
}
