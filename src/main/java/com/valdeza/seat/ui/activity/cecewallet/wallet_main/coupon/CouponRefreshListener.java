/*
 * Receives swipe-refresh events for the coupon list fragment it holds.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CouponListFragment fragment;

    CouponRefreshListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }
}
