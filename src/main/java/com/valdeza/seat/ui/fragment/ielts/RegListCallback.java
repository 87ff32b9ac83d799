/*
 * Handles the "regList" response for IeltsOrderListFragment. In both outcomes it stops the refresh
 * spinner and the progress view. On success it fills the adapter. On error it shows a
 * network-error text and, if there is a message, a toast.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.text.TextUtils;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.util.ResultHandler;

class RegListCallback extends ResultHandler<IeltsRegListResp> {

    final IeltsOrderListFragment fragment;

    RegListCallback(IeltsOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(IeltsRegListResp result) {
        fragment.orderList.setRefreshing(false);
        fragment.orderList.hideProgress();
        // A null response or null list leaves the previously shown rows in place.
        if (result != null && result.registList != null) {

            fragment.adapter.setDetails(result.registList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onError(String errorInfo) {
        fragment.orderList.hideProgress();
        fragment.orderList.setRefreshing(false);
        ((TextView) fragment.orderList.getEmptyView().findViewById(R.id.tv_empty_content1)).setText(R.string.error_network);
        if (!TextUtils.isEmpty(errorInfo)) {
            ErrorUtil.makeToast(fragment.getActivity(), errorInfo);
        }
    }
}
