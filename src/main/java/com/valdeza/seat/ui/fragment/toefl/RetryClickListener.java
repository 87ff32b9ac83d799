/*
 * Retries loading orders when the network-error view is tapped, by sending message 2 to the
 * fragment's handler, which shows the refresh indicator and syncs in the background. Nothing is
 * sent once the weakly held fragment has been collected.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.os.Message;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final ToeflOrderListFragment.OrderHandler handler;

    RetryClickListener(ToeflOrderListFragment.OrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (handler.fragmentRef != null && handler.fragmentRef.get() != null) {
            ToeflOrderListFragment fragment = handler.fragmentRef.get();
            if (fragment != null) {
                Message message = fragment.handler.obtainMessage();
                message.what = 2;
                fragment.handler.sendMessage(message);
            }
        }
    }
}
