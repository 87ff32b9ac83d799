/*
 * Captures List<SatRegion> as a runtime type so Gson can parse the region asset into that list.
 */
package com.valdeza.seat.ui.adapter.order;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.entity.sat.bas.SatRegion;

import java.util.List;

class RegionListTypeToken extends TypeToken<List<SatRegion>> {
    final OrderListAdapter adapter;

    RegionListTypeToken(OrderListAdapter orderListAdapter) {
        adapter = orderListAdapter;
    }
}
