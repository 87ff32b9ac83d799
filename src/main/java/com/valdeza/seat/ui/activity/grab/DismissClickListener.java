/*
 * Click listener that closes the dialog given at construction; GrabWriteOrderFragment.showError
 * puts it on its error dialog's confirm button, so a tap simply dismisses that dialog.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

/**
 * 关闭对话框的点击监听
 */
class DismissClickListener implements View.OnClickListener {
    final GrabWriteOrderFragment fragment;
    final CustomizedButtonsWindowDialog dialog;

    DismissClickListener(GrabWriteOrderFragment grabWriteOrderFragment, CustomizedButtonsWindowDialog customizedButtonsWindowDialog) {
        fragment = grabWriteOrderFragment;
        dialog = customizedButtonsWindowDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
