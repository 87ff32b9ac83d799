/*
 * Receives the messages posted by handlePayResult and runs them on this handler's looper: what 1
 * shows the text in obj as a toast, and what 2 calls onPaySuccess.
 */
package com.valdeza.seat.ui.activity.grab;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;

class PayResultHandler extends Handler {

    final GrabConfirmOrderFragment fragment;

    PayResultHandler(GrabConfirmOrderFragment grabConfirmOrderFragment) {

        fragment = grabConfirmOrderFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 错误信息
                if (msg.obj != null) {
                    ErrorUtil.makeToast(fragment.getContext(), (String) msg.obj);
                }
                break;
            case 2:
                // 成功
                fragment.onPaySuccess();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
};
