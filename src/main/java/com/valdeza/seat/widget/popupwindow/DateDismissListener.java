/*
 * Dismisses the date popup on any click; the popup attaches it to its root view, so a tap on that
 * backdrop closes it without reporting a date.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

class DateDismissListener implements View.OnClickListener {
    final DatePopupWindow popup;

    DateDismissListener(DatePopupWindow datePopupWindow) {
        this.popup = datePopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
    }

}
