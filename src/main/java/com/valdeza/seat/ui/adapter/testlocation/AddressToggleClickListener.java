/*
 * Toggles a location row between its summary and its address detail. The clicked view must carry a
 * Boolean expanded flag under R.id.about_title and the detail view under
 * R.id.tv_location_address_detail. Expanding hides the clicked view and shows the detail;
 * collapsing reverses both and flips the flag.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.seat.R;

class AddressToggleClickListener implements View.OnClickListener {
    final SeatSelectAdapter adapter;

    AddressToggleClickListener(SeatSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Boolean isExpand = (Boolean) v.getTag(R.id.about_title);
        View addressDetail = ((View) v.getTag(R.id.tv_location_address_detail));
        if (!isExpand) {
            v.setVisibility(View.INVISIBLE);
            addressDetail.setVisibility(View.VISIBLE);
            v.setTag(R.id.about_title, true);
        } else {
            v.setVisibility(View.VISIBLE);
            addressDetail.setVisibility(View.INVISIBLE);
            v.setTag(R.id.about_title, false);
        }
    }
}
