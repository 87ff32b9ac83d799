/*
 * Performs the phone binding change off the main thread and reports the result back through the
 * activity's handler.
 */
package com.valdeza.seat.ui.activity.set;

import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.BindChangeRequest;

class ChangePhoneRequestRunnable implements Runnable {

    final ChangePhoneHandler handler;

    final BindChangeRequest request;

    ChangePhoneRequestRunnable(ChangePhoneHandler h, BindChangeRequest r) {
        handler = h;
        request = r;
    }

    @Override
    public void run() {
        // rtnCode 1 means success: the server message is shown and message 10 opens the success
        // dialog. Any other code only shows the message, and a null result is reported as a
        // network failure (message 6).
        BaseEvent baseEevent = AccountManager.getInstance().changeBinding(request);
        if (baseEevent != null) {
            if (baseEevent.rtnCode == 1) {
                handler.activity.showMessage(baseEevent.rtnMsg);
                handler.activity.handler.sendEmptyMessage(10);
            } else {
                handler.activity.showMessage(baseEevent.rtnMsg);
            }
        } else {
            handler.activity.handler.sendEmptyMessage(6);
        }
    }
}
