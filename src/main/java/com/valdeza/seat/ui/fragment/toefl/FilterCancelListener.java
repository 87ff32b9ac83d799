/*
 * Forwards a tap on the title's left button to the filter's callback as a cancel, without
 * validating or saving anything.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

class FilterCancelListener implements View.OnClickListener {
    private final ToeflFilterFragment fragment;

    FilterCancelListener(ToeflFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onFilterCancel();
    }
}
