/*
 * Handles the withdraw request result for WithdrawFragment. Every outcome first dismisses the
 * progress shown by submitWithdraw. rtnCode 1 shows the success toast and leaves the page through
 * back(). Otherwise it shows the server message, or the generic failure text when the response is
 * null.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.withdraw;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class WithdrawCallback extends ResultHandler<BaseSeatResponse> {
    final WithdrawFragment fragment;

    WithdrawCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BaseSeatResponse response) {
        fragment.dismissProgress();
        if (response != null && response.rtnCode == 1) {
            ErrorUtil.makeToast(fragment.getContext(), R.string.withdraw_success);
            fragment.back();
        } else {
            ErrorUtil.makeToast(fragment.getContext(), response == null ? fragment.getString(R.string.withdraw_failed) : response.rtnMsg);
        }
    }

    @Override
    protected void onError(String errMsg) {
        fragment.dismissProgress();
        ErrorUtil.makeToast(fragment.getContext(), errMsg);
    }
}
