/*
 * Handles the check result on the main thread. rtnCode 1 means success, any other code passes the
 * server message to onCheckFailed, and a null event reports failure with no message so the view
 * falls back to its default text.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;

import rx.functions.Action1;

class CheckCodeSuccessAction implements Action1 {
    final CodeSendPresenterImpl presenter;

    CheckCodeSuccessAction(CodeSendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        handleCheckResult((CodeSendEvent)obj);
    }

    public void handleCheckResult(CodeSendEvent checkEvent) {
        if(checkEvent != null) {
            if(checkEvent.rtnCode == 1) {
                presenter.view.onCheckSuccess();
            } else {
                presenter.view.onCheckFailed(checkEvent.rtnMsg);
            }
        } else {
            presenter.view.onCheckFailed(null);
        }
    }
}
