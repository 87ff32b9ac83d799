/*
 * Routes the coupon-list response to the presenter's view. A return code of 1 shows the returned
 * coupons, any other code shows the server message, and request failures show their error text.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import com.valdeza.seat.entity.pay.CouponListResp;
import com.valdeza.seat.util.ResultHandler;

class CouponListCallback extends ResultHandler<CouponListResp> {

    final CouponPresenterImpl presenter;

    CouponListCallback(CouponPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(CouponListResp result) {
        if (result.rtnCode == 1) {
            presenter.view.showCoupons(result.rtnResult);
        } else {
            presenter.view.showError(result.rtnMsg);
        }
    }

    @Override
    protected void onError(String error) {
        presenter.view.showError(error);
    }
}
