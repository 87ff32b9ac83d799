/*
 * Handles the registration list response for the location tracking fragment. It stops the refresh
 * indicator, then hands the list to the adapter or shows a toast for a non-empty error.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.util.ResultHandler;

/**
 * 考点追踪：报名订单列表
 */
class TrackListCallback extends ResultHandler<IeltsRegListResp> {

    final IeltsLocationTrackFragment fragment;

    TrackListCallback(IeltsLocationTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(IeltsRegListResp result) {
        fragment.orderListView.setRefreshing(false);
        // A null response or a null list leaves the adapter's current data in place. An empty list
        // replaces it with no rows.
        if (result != null && result.registList != null) {
            fragment.adapter.setDetails(result.registList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onError(String errorInfo) {
        fragment.orderListView.setRefreshing(false);
        if (!TextUtils.isEmpty(errorInfo)) {
            ErrorUtil.makeToast(fragment.getActivity(), errorInfo);
        }
    }
}
