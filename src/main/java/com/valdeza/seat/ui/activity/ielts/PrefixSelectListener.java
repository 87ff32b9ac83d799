/*
 * Receives the prefix chosen in the prefix popup and shows it in the registration screen's prefix
 * text view.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.widget.popupwindow.PrefixPopupWindow;

class PrefixSelectListener implements PrefixPopupWindow.PrefixSelectListener {
    final IeltsNeeaRegisterActivity activity;

    PrefixSelectListener(IeltsNeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrefixSelected(String prefix) {
        activity.prefixTv.setText(prefix);
    }
}
