/*
 * Asks the fragment's presenter for the next page when the list reaches its end; passing refresh
 * false keeps the current page number and the loaded messages.
 */
package com.valdeza.seat.ui.fragment.message;

import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;

class MessageLoadMoreListener implements SuperRecyclerView.OnLoadMoreListener {
    private final MessageFragment fragment;

    MessageLoadMoreListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMessages(false, fragment.messageType);
    }
}
