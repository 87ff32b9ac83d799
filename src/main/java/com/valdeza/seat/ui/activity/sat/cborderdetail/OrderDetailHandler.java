/*
 * Message handler for the order detail fragment: code 1 shows the String payload as a toast, code
 * 24 refreshes the countdown, and any other code is ignored.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;

/**
 * No Looper is passed, so under the no-argument Handler constructor messages are handled on the
 * thread that created this handler.
 */
class OrderDetailHandler extends Handler {
    final OrderDetailFragment view;

    OrderDetailHandler(OrderDetailFragment fragment) {
        view = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null payload is skipped so no empty toast appears; the payload must be a
                // String for the cast to succeed.
                if (msg.obj != null) {
                    ErrorUtil.makeToast(view.getContext(), (String) msg.obj);
                }
                break;
            case 24:
                // A countdown message that arrives after the fragment is detached is dropped
                // instead of touching a view that is gone.
                if (view.isAttached()) {
                    view.updateCountdown();
                }
                break;
        }
    }
}
