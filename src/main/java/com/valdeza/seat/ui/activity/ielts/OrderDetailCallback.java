/*
 * Receives the IELTS registration list response for the success screen. If the list has at least
 * one entry, it opens the order detail activity with the first entry as the "detail" extra.
 * Otherwise it shows a toast.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.util.ResultHandler;

class OrderDetailCallback extends ResultHandler<IeltsRegListResp> {
    final IeltsSuccessActivity activity;

    OrderDetailCallback(IeltsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(IeltsRegListResp result) {
        // Only the first registration is passed on. An empty list counts as a failed lookup rather
        // than an empty detail screen.
        if (result != null && result.registList != null && !result.registList.isEmpty()) {
            Intent intent = new Intent(activity, IeltsOrderDetailActivity.class);
            intent.putExtra("detail", result.registList.get(0));
            activity.startActivity(intent);
        } else if (result != null && !TextUtils.isEmpty(result.rtnMsg)) {
            ErrorUtil.makeToast(activity, result.rtnMsg);
        } else {
            ErrorUtil.makeToast(activity, R.string.did_not_get_the_order_info);
        }
    }

    @Override
    protected void onError(String error) {
        ErrorUtil.makeToast(activity, error);
    }
}
