/*
 * Click handler that opens this app's store listing through a market: URI using the adapter's
 * context, doing nothing if no activity can handle it.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    RateAppClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=com.valdeza.seat");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required when startActivity is called from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the store link.
        }
    }
}
