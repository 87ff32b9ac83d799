/*
 * Handles the filter screen's Cancel button by passing the click to the parent fragment's onCancel
 * callback.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.view.View;

class FilterCancelClickListener implements View.OnClickListener {

    final MonthFilterListener fragment;

    FilterCancelClickListener(MonthFilterListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onCancel();
    }

}
