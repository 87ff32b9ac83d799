/*
 * Finishes SendCountryAddressActivity on any click of the view it is set on, setting no result
 * first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class AddressBackClickListener implements View.OnClickListener {
    final SendCountryAddressActivity activity;

    AddressBackClickListener(SendCountryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
