/*
 * Closes the dialog that ToeflOrderListAdapter last stored in its dialog field. showErrorDialog
 * attaches it to the confirm button.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

/**
* 关闭对话框
*/

class DismissDialogClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;

    DismissDialogClickListener(ToeflOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //关闭对话框
        this.adapter.dialog.dismiss();
    }
}
