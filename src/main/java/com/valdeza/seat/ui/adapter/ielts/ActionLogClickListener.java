/*
 * Click handler for order-list rows that ignores the clicked view and posts message 1003 with data
 * values 2 and 0 through MessageCenter.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.common.MessageCenter;

class ActionLogClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    ActionLogClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MessageCenter.sendMessageWithData(1003, 2, 0);
    }
}
