/*
 * Dismisses the prefix popup on any click; the popup attaches it to its root view, so a tap there
 * closes it without a selection.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

class PrefixDismissListener implements View.OnClickListener {
    final PrefixPopupWindow popup;

    PrefixDismissListener(PrefixPopupWindow datePopupWindow) {
        this.popup = datePopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
    }

}
