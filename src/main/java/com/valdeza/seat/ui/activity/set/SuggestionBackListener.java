/*
 * Back button handler of the suggestion screen; it finishes the activity without submitting
 * anything.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class SuggestionBackListener implements View.OnClickListener {

    final SuggestionActivity activity;

    SuggestionBackListener(SuggestionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
