/*
 * Runs the bind request built by BindPhoneHandler's code 7 and shows the returned message on the
 * phone-binding screen, closing that screen only when the return code is 1.
 */
package com.valdeza.seat.ui.activity.user;

import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserBindRequest;

class BindRequestRunnable implements Runnable {

    final BindPhoneHandler handler;
    final UserBindRequest request;

    BindRequestRunnable(BindPhoneHandler handler, UserBindRequest request) {
        this.handler = handler;
        this.request = request;
    }


    @Override
    public void run() {
        // Runs on the thread started by the handler, not on the main thread.
        BaseEvent event = AccountManager.getInstance().bindUser(request);
        if (event.rtnCode == 1) {
            handler.activity.showMessage(event.rtnMsg);
            handler.activity.finish();
        } else {
            handler.activity.showMessage(event.rtnMsg);
        }
    }
}
