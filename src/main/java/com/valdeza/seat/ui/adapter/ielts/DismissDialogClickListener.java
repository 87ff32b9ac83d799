/*
 * Click handler that closes the dialog held in the order list adapter's dialog field.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    DismissDialogClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
