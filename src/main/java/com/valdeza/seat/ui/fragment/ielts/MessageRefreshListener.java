/*
 * Pull-to-refresh handler that reloads the user's own messages on the message fragment.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IeltsMessageFragment fragment;

    MessageRefreshListener(IeltsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOwnMessages();
    }
}
