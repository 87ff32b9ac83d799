/*
 * Rx error callback for the code-check request. The Throwable is dropped, and the view gets
 * onCheckFailed(null), which shows its network-error text.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import rx.functions.Action1;

class CheckCodeErrorAction implements Action1 {
    final CodeSendPresenterImpl presenter;

    CheckCodeErrorAction(CodeSendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        handleCheckError((Throwable)obj);
    }

    public void handleCheckError(Throwable throwable) {
        presenter.view.onCheckFailed(null);
    }
}
