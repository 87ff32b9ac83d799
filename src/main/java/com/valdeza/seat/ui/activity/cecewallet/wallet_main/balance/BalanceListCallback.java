/*
 * Routes a balance-list result to the owning BalanceListFragment. A non-null response with rtnCode
 * 1 passes its rtnResult to onRecordsLoaded. Any other outcome goes to onLoadFailed.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance;

import com.valdeza.seat.model.pay.dto.BalanceListResp;
import com.valdeza.seat.util.ResultHandler;

class BalanceListCallback extends ResultHandler<BalanceListResp> {
    final BalanceListFragment fragment;

    BalanceListCallback(BalanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BalanceListResp response) {
        if (response != null && response.rtnCode == 1) {
            fragment.onRecordsLoaded(response.rtnResult);
        } else {
            // A null response passes null as the message, so onLoadFailed must accept null.
            fragment.onLoadFailed(response == null ? null : response.rtnMsg);
        }
    }

    @Override
    protected void onError(String errMsg) {
        fragment.onLoadFailed(errMsg);
    }
}
