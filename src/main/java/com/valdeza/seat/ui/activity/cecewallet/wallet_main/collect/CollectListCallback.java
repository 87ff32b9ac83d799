/*
 * Forwards the collectList response to CollectFragment. rtnCode 1 delivers the response's IstKt
 * list to showCollects. Any other code, a null response or a request error goes to showError, with
 * the server message, null or the error text.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect;

import com.valdeza.seat.model.grab.dto.CollectListRes;
import com.valdeza.seat.util.ResultHandler;

class CollectListCallback extends ResultHandler<CollectListRes> {
    final CollectFragment fragment;

    CollectListCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(CollectListRes response) {
        if (response != null && response.rtnCode == 1) {
            fragment.showCollects(response.IstKt);
        } else {
            fragment.showError(response == null ? null : response.rtnMsg);
        }
    }

    @Override
    protected void onError(String errMsg) {
        fragment.showError(errMsg);
    }
}
