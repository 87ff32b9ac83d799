/*
 * Click listener for the success screen's right title button; each click builds a new ShareDialog
 * on the activity and shows it.
 */
package com.valdeza.seat.ui.activity.order;

import android.view.View;

import com.valdeza.seat.widget.dialog.ShareDialog;

class OrderSuccessShareListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessShareListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show();
    }
}
