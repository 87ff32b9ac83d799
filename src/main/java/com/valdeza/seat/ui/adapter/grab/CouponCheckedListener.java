/*
 * Keeps a coupon list adapter's selectedCoupons map in step with a row's check box. Checking adds
 * the coupon under its coupId, unchecking removes that entry, and the holder's check box is set to
 * match. CouponClickListener toggles the same map entry from a row click, so both listeners share
 * that selection state.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.widget.CompoundButton;

import com.valdeza.seat.entity.pay.CouponData;

import org.xutils.common.util.LogUtil;

class CouponCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CouponListAdapter adapter;
    final CouponData coupon;
    final CouponListAdapter.CouponViewHolder holder;

    CouponCheckedListener(CouponListAdapter adapter, CouponData couponData, CouponListAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        coupon = couponData;
        this.holder = holder;
    }

    /**
     * The isChecked value decides the direction, so repeated events with the same value leave the
     * map unchanged.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.i(">>>>onCheckedChanged isChecked:" + isChecked);
        if (!isChecked) {
            adapter.selectedCoupons.remove(coupon.coupId);
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
            adapter.selectedCoupons.put(coupon.coupId, coupon);
        }
    }
}
