/*
 * Receives the regList response for the order list fragment and routes it to onOrdersLoaded, or to
 * showError on a null body or a request error.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.model.reg.dto.RegListResp;
import com.valdeza.seat.util.ResultHandler;

class RegListSubscriber extends ResultHandler<RegListResp> {
    final OrderListFragment fragment;

    RegListSubscriber(OrderListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    protected void onSuccess(RegListResp data) {
        if (data != null) {
            fragment.onOrdersLoaded(data.registList);
        } else {
            // The null message makes showError fall back to the generic network error text.
            fragment.showError(null);
        }
    }

    @Override
    protected void onError(String errorMsg) {
        fragment.showError(errorMsg);
    }
}
