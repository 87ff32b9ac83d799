/*
 * Starts an order from the detail screen. A logged-out user is sent to the login screen. Otherwise
 * it shows progress and sends the repeat-order check for this user and item, and
 * OrderRepeatCallback dismisses that progress in both its success and error paths.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.grab.dto.OrderRepeatRequest;
import com.valdeza.seat.model.grab.dto.OrderRepeatResponse;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.util.ApiClient;

class OrderRepeatClickListener implements View.OnClickListener {
    final GrabDetailActivity activity;

    OrderRepeatClickListener(GrabDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ISATApplication.isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            OrderRepeatRequest req = new OrderRepeatRequest();
            // The user id comes from getUserId_2, not from the user info that the detail screen's
            // own requests read.
            req.ceceId = ISATApplication.getUserId_2();
            req.ktId = activity.istKt.ktId;
            activity.showProgress();
            ApiClient.getInstance().requestQkt("orderRepeat", req, new OrderRepeatCallback(this), OrderRepeatResponse.class);
        }

    }
}
