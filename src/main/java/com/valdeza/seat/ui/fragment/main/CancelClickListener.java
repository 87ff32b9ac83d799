/*
 * Click handler that only closes the fragment's change dialog, leaving the selected test time and
 * registration info untouched.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TestLocationFragment fragment;

    CancelClickListener(TestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeDialog.dismiss();
    }
}
