/*
 * Handles the send result on the main thread. rtnCode 1 hands the event's key to onCodeSent, other
 * codes pass rtnMsg to onSendCodeFailed, and a null event fails with no message.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;

import rx.functions.Action1;

class CodeSendSuccessAction implements Action1 {
    final CodeSendPresenterImpl presenter;

    CodeSendSuccessAction(CodeSendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        handleSendResult((CodeSendEvent)obj);
    }

    public void handleSendResult(CodeSendEvent sendEvent) {
        if(sendEvent != null) {
            if(sendEvent.rtnCode == 1) {
                // This key must be passed to checkCode together with the code the user types.
                presenter.view.onCodeSent(sendEvent.key);
            } else {
                presenter.view.onSendCodeFailed(sendEvent.rtnMsg);
            }
        } else {
            presenter.view.onSendCodeFailed(null);
        }
    }
}
