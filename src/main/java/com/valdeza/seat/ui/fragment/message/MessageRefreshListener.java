/*
 * Handles the swipe gesture by showing the refresh indicator and reloading the fragment's messages
 * from page one; showMessages or showError later turns the indicator off.
 */
package com.valdeza.seat.ui.fragment.message;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.messageList.setRefreshing(true);
        fragment.presenter.loadMessages(true, fragment.messageType);
    }
}
