/*
 * Handles a tap on the grab-again button by posting message 1002 through MessageCenter, with
 * argument 1 and boxed Integer data 0.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

import com.valdeza.seat.common.MessageCenter;

/**
 * 重新抢
 */

class GrabAgainClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;

    GrabAgainClickListener(ToeflOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //发送查询全部的
        MessageCenter.sendMessageWithData(1002, 1, Integer.valueOf(0));

    }
}
