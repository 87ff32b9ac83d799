/*
 * Maps the pwdCheck response to the view. rtnCode 1 calls onPwdCorrect and other codes send the
 * server message to onPwdCheckFailed. A null response or a request error goes to showError.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class PwdCheckCallback extends ResultHandler<BaseSeatResponse> {
    final PwdCheckPresenterImpl presenter;

    PwdCheckCallback(PwdCheckPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse response) {
        if (response != null) {
            if (response.rtnCode == 1) {
                presenter.view.onPwdCorrect();
            } else {
                // Concatenating with "" always produces a non-null argument, so a null rtnMsg
                // arrives as the text "null".
                presenter.view.onPwdCheckFailed("" + response.rtnMsg);
            }
        } else {
            presenter.view.showError(null);
        }
    }

    @Override
    protected void onError(String errMsg) {
        presenter.view.showError(errMsg);
    }
}
