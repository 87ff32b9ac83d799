/*
 * Toggles a coupon's selection when its row is clicked. Whether its coupId is already a key in the
 * adapter's selectedCoupons decides the direction, so a second click undoes the first. The map
 * entry and the row's check box always change together.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.View;

import com.valdeza.seat.entity.pay.CouponData;

class CouponClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponData coupon;
    final CouponListAdapter.CouponViewHolder holder;

    CouponClickListener(CouponListAdapter adapter, CouponData couponData, CouponListAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        coupon = couponData;
        this.holder = holder;
    }

    @Override public void onClick(View v) {

        if (adapter.selectedCoupons.containsKey(coupon.coupId)) {
            adapter.selectedCoupons.remove(coupon.coupId);
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
            adapter.selectedCoupons.put(coupon.coupId, coupon);
        }

    }
}
