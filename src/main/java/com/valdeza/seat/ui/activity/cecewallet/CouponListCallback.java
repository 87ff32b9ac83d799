/*
 * Handles the coupon-list reply for PayCouponActivity. On a success code it keeps only coupons
 * whose status is 1 and whose rule type fits the page named by the activity's type field. It then
 * shows them in the activity's RecyclerView with a footer, or, when none remain, shows a toast and
 * closes the activity. The error path and the other success outcomes also stop the pull-to-refresh
 * spinner.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.CouponData;
import com.valdeza.seat.entity.pay.CouponResponse;
import com.valdeza.seat.ui.adapter.grab.CouponListAdapter;
import com.valdeza.seat.ui.activity.grab.GrabConfirmOrderFragment;
import com.valdeza.seat.ui.activity.sat.cborder.OrderConfirmFragment;
import com.valdeza.seat.util.ResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity so the response can set its adapter, list and refresh layout directly.
 */
class CouponListCallback extends ResultHandler<CouponResponse> {

    final PayCouponActivity activity;

    CouponListCallback(PayCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(CouponResponse result) {
        // Only rtnCode 1 counts as success; any other code shows the server's rtnMsg instead.
        if (result.rtnCode == 1) {
            List<CouponData> coupons = new ArrayList<CouponData>();
            // keep only usable coupons whose type fits the calling page
            for (int i = 0; i < result.rtnResult.size(); i++) {
                // Coupons whose status is not 1 are dropped whatever their type.
                if (result.rtnResult.get(i).status == 1) {
                    // The page is identified by comparing the activity's type extra to a
                    // fragment's simple class name. For example, a coupon of type 110002 is kept
                    // for OrderConfirmFragment but dropped for GrabConfirmOrderFragment, which
                    // takes 110003 instead. Type 110 passes for every page, including an unmatched
                    // or null type.
                    if (OrderConfirmFragment.class.getSimpleName().equals(activity.type)){
                        switch (result.rtnResult.get(i).payCouponRule.coupType) {
                            case 110:
                            case 110002:
                                coupons.add(result.rtnResult.get(i));
                                break;
                            default:
                                break;
                        }
                    }else if (GrabConfirmOrderFragment.class.getSimpleName().equals(activity.type)){
                        switch (result.rtnResult.get(i).payCouponRule.coupType) {
                            case 110:
                            case 110003:
                                coupons.add(result.rtnResult.get(i));
                                break;
                            default:
                                break;
                        }
                    }else {
                        switch (result.rtnResult.get(i).payCouponRule.coupType) {

                            case 110:
                                coupons.add(result.rtnResult.get(i));
                                break;
                            default:
                                break;
                        }
                    }



                }
            }

            // With nothing to show, the activity finishes and the method returns early, so the
            // spinner-stopping line below is skipped.
            if (coupons.size() == 0) {
                ErrorUtil.makeToast(activity, "没有可用的优惠卷");
                activity.finish();
                return;
            } else {
                // Each successful load builds a new adapter that replaces the previous one, so a
                // pull-to-refresh rebuilds the list rather than appending to it.
                activity.adapter = new CouponListAdapter(activity, coupons);
                View footerView = View.inflate(activity, R.layout.coupon_footer, null);
                activity.adapter.addFootView(footerView);
                activity.recyclerView.setAdapter(activity.adapter);
            }
        } else {
            ErrorUtil.makeToast(activity, result.rtnMsg);
        }
        // Reached after coupons are shown and after a non-success code, but not in the empty case.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onError(String errors) {
        ErrorUtil.makeToast(activity, errors);
        // Stops the spinner so a failed request does not leave it running.
        activity.refreshLayout.setRefreshing(false);
    }
}
