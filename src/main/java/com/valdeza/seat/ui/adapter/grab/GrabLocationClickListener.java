/*
 * Posts a GrabLocationEvent on the default EventBus when a filter row is clicked. The event
 * carries the row's string and the adapter's filterType. The string is read from the adapter's
 * items at click time, using the position fixed at bind time.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.View;

import com.valdeza.seat.entity.satgrab.bas.GrabLocationEvent;

import org.greenrobot.eventbus.EventBus;

class GrabLocationClickListener implements View.OnClickListener {
    private final FilterContentAdapter adapter ;
    private final int position;
    GrabLocationClickListener(FilterContentAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        EventBus.getDefault().post(new GrabLocationEvent(adapter.items.get(position), adapter.filterType));
    }
}
