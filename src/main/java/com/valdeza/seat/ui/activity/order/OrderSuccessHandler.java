/*
 * Handler bound to OrderSuccessActivity; its handleMessage has only a default case, so every
 * message it receives is ignored.
 */
package com.valdeza.seat.ui.activity.order;

import android.os.Handler;
import android.os.Message;

class OrderSuccessHandler extends Handler {
    final OrderSuccessActivity activity;

    OrderSuccessHandler(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
