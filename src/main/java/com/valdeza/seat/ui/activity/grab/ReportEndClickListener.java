/*
 * Set on the grayed cancel button once registration has closed; a click only toasts that the
 * deadline has passed and the order cannot be cancelled.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;

/**
 * 报名截止后的提示
 */
class ReportEndClickListener implements View.OnClickListener {
    final GrabOrderDetailFragment fragment;

    ReportEndClickListener(GrabOrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        ErrorUtil.makeToast(fragment.getContext(), "报名截止日期已过，订单无法取消");
    }
}
