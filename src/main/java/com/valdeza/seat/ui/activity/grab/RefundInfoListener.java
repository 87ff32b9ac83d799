/*
 * Shows the order's refund rules through fragment.showErrorDialog. The text comes from the
 * refund_info string, filled with the registration end date, the full-refund end date and the
 * refund rate.
 */
package com.valdeza.seat.ui.activity.grab;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.DateUtils;

import java.util.Calendar;

class RefundInfoListener implements View.OnClickListener {

    final GrabOrderDetailFragment fragment;

    RefundInfoListener(GrabOrderDetailFragment grabOrderDetailFragment) {
        fragment = grabOrderDetailFragment;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onClick(View v) {
        // An empty regEndTime or fullRefundTime is not parsed, and its date stays an empty string
        // in the message.
        String signUpEnd = "";
        if (!TextUtils.isEmpty(fragment.order.regEndTime)) {
            Calendar regEnd = DateUtils.parseIsoDateToCalendar(fragment.order.regEndTime);
            signUpEnd = DateUtils.formatIsoDate(regEnd);
        }
        String allRefundEnd = "";
        if (!TextUtils.isEmpty(fragment.order.fullRefundTime)) {
            Calendar allRefundCal = DateUtils.parseIsoDateToCalendar(fragment.order.fullRefundTime);
            allRefundEnd = DateUtils.formatIsoDate(allRefundCal);
        }

        // The arguments are positional: the sign-up end twice, the full-refund end twice, the
        // sign-up end again, then refundRate. They must stay in step with the placeholders of
        // refund_info.
        fragment.showErrorDialog(fragment.getString(R.string.refund_info, signUpEnd, signUpEnd,
                allRefundEnd, allRefundEnd, signUpEnd, fragment.order.refundRate));
    }
}
