/*
 * Loads the coupon list for the current user with a GET request whose query carries the
 * application's user id. The response goes to CouponListCallback, which reports back to the stored
 * view.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.pay.CouponListResp;
import com.valdeza.seat.util.ApiClient;

public class CouponPresenterImpl implements CouponContract.CouponPresenter {

    CouponContract.CouponView view;

    public CouponPresenterImpl(CouponContract.CouponView view) {
        this.view = view;
    }

    @Override
    public void loadCoupons() {
        ApiClient.getInstance().requestCeceGet("pay/user/payCoupon?userId=" + ISATApplication.getUserIdString(), null, new CouponListCallback(this), CouponListResp.class);
    }

    @Override
    public void onAction() {

    }

}
