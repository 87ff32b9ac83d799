/*
 * Maps message codes from OrderConfirmFragment to UI actions on the thread whose looper the
 * handler was created on. Code 1 shows the String in obj as a toast when obj is non-null, 2 opens
 * the success screen, and 3 starts the change-center request through the fragment's presenter.
 * Other codes are ignored.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;

class OrderConfirmHandler extends Handler {
    final OrderConfirmFragment activity;

    OrderConfirmHandler(OrderConfirmFragment orderConfirmFragment) {
        this.activity = orderConfirmFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // show the message text as a toast
                if (msg.obj != null) {

                    ErrorUtil.makeToast(activity.getContext(), (String) msg.obj);
                }
                break;
            case 2:
                activity.navigateToSuccess();
                break;
            case 3:
                activity.presenter.payByCent();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
