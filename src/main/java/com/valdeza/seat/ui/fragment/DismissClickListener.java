/*
 * Closes the owning BaseFragment's confirmDialog when the attached view is clicked, whatever that
 * view is.
 */
package com.valdeza.seat.ui.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final BaseFragment fragment;

    DismissClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
    }
}
