/*
 * Opens the share dialog from the order detail screen with the TOEFL share content, URL and title
 * strings; ToeflTestConfirmActivity opens the same dialog from its go_dese view.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.UiHelper;

class ToeflShareClickListener implements View.OnClickListener {

    final ToeflOrderDetailActivity activity;

    ToeflShareClickListener(ToeflOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showShareDialog(activity,
                R.string.go_dese_content_toefl,
                R.string.go_dese_url_toefl, R.string.share_grab);
    }
}
