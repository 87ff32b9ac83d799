/*
 * Handles a click on the IELTS order detail screen by opening the shared go-dese dialog, built
 * from the IELTS content text, the IELTS URL and the share-grab string resources.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.CommonUtil;

class IeltsOrderDetailDescListener implements View.OnClickListener {
    final IeltsOrderDetailActivity activity;

    IeltsOrderDetailDescListener(IeltsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.showGoDeseDialog(activity, R.string.go_dese_content_ietls, R.string.go_dese_url_ielts, R.string.share_grab);
    }
}
