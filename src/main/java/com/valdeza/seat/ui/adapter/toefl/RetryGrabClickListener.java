/*
 * Handles a tap on the retry-grab button by posting message 1002 through MessageCenter, with
 * argument 1 and boxed Integer data 0.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

import com.valdeza.seat.common.MessageCenter;

/**
* 重新抢
*/

class RetryGrabClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;

    RetryGrabClickListener(ToeflOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //重新抢
        MessageCenter.sendMessageWithData(1002, 1, Integer.valueOf(0));

    }
}
