/*
 * Handles a click on the coupon list footer by passing a null coupon map to the adapter's
 * activity.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.View;

import com.valdeza.seat.ui.activity.cecewallet.PayCouponActivity;

import java.util.Map;

class CouponFooterClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponFooterClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The cast needs the adapter's activity to be a PayCouponActivity; any other activity makes it
     * throw ClassCastException.
     */
    @Override public void onClick(View v) {

        ((PayCouponActivity)adapter.activity).setResultCoupons((Map)null);
    }
}
