/*
 * Opens the detail screen for a tapped message, then marks it read.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ui.activity.me.MessageDetailActivity;

class MessageItemClickListener implements OnRecyclerViewItemClickListener {
    private final IeltsMessageFragment fragment;

    MessageItemClickListener(IeltsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The message is fetched and passed to the detail screen before markRead runs. The detail
        // screen therefore receives the message as it was before being marked read.
        MessageDetailActivity.start(fragment.getContext(), fragment.adapter.getMessage(position));
        fragment.adapter.markRead(position);
    }
}
