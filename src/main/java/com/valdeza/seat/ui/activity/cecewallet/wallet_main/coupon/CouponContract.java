/*
 * Pairs the coupon presenter, which starts loading the user's coupons, with the view that receives
 * either a coupon list or an error message to display.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import com.valdeza.seat.entity.pay.Coupon;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.util.List;

public interface CouponContract {

    interface CouponPresenter extends ActionCallback {
        void loadCoupons();
    }

    interface CouponView extends ResultCallback<CouponPresenter> {
        void showError(String error);
        void showCoupons(List<Coupon> coupons);
    }
}
