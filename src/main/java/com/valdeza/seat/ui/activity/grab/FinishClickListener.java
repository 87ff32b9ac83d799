/*
 * Listener for the write-order title's left button: a click finishes the activity that hosts the
 * given fragment.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GrabWriteOrderFragment fragment;

    FinishClickListener(GrabWriteOrderFragment grabWriteOrderFragment) {
        fragment = grabWriteOrderFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
