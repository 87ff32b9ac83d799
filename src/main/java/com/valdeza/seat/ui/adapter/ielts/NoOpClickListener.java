/*
 * Click handler whose taps have no effect; it only keeps a reference to the order list adapter.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    NoOpClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
