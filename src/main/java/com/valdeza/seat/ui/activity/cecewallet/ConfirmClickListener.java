/*
 * Click handler that passes the coupons selected in the activity's adapter, keyed by id, back to
 * the same PayCouponActivity through setResultCoupons.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.view.View;

import com.valdeza.seat.entity.pay.CouponData;

import java.util.Map;

class ConfirmClickListener implements View.OnClickListener {

    final PayCouponActivity activity;

    ConfirmClickListener(PayCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before any adapter is set does nothing, so no result is set.
        if (activity.adapter == null) {
            return;
        }
        Map<Long, CouponData> selectedCoupons = activity.adapter.getSelectedCoupons();
        activity.setResultCoupons(selectedCoupons);
    }
}
