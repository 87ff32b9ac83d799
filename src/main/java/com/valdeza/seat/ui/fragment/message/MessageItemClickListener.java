/*
 * Opens the detail screen for a tapped message and then marks that row read in the fragment's
 * adapter. The message is looked up by its adapter position, so the position must index
 * MessageAdapter's own items.
 */
package com.valdeza.seat.ui.fragment.message;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.ui.activity.me.MessageDetailActivity;

class MessageItemClickListener implements OnRecyclerViewItemClickListener {
    private final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MessageCenter messageCenter = fragment.adapter.getMessage(position);
        MessageDetailActivity.start(fragment.getContext(), messageCenter);
        fragment.adapter.markRead(position);
    }
}
