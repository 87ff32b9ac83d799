/*
 * Click handler that opens UiHelper's share dialog in the adapter's context, passing the IELTS
 * content and URL string resources plus share_grab.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.UiHelper;

class ShareClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    ShareClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showShareDialog(adapter.context,
                R.string.go_dese_content_ietls,
                R.string.go_dese_url_ielts,
                R.string.share_grab);
    }
}
