/*
 * Click listener that closes the owning MessageDetailActivity with finish() whenever its view is
 * tapped.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    MessageDetailBackListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
