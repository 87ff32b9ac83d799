/*
 * Passes a click to SendCountryAddressActivity.submitAddress, so all submit logic stays in the
 * activity; this class only keeps the reference.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class AddressContinueClickListener implements View.OnClickListener {
    final SendCountryAddressActivity activity;

    AddressContinueClickListener(SendCountryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAddress();
    }
}
