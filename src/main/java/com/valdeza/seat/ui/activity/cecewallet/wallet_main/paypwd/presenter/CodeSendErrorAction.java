/*
 * Rx error callback for the send request. The Throwable is dropped, and the view gets
 * onSendCodeFailed(null), which re-enables the button and shows the default send-failed text.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import rx.functions.Action1;

class CodeSendErrorAction implements Action1 {
    final CodeSendPresenterImpl presenter;

    CodeSendErrorAction(CodeSendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        handleSendError((Throwable)obj);
    }

    public void handleSendError(Throwable throwable) {
        presenter.view.onSendCodeFailed(null);
    }
}
