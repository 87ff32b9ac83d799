/*
 * On confirm, closes the prefix popup and reports the R.array.prefix entry at the wheel's current
 * index. The text is also stored in the popup's selected field.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

import com.valdeza.seat.R;

class PrefixConfirmListener implements View.OnClickListener {
    final PrefixPopupWindow popup;

    PrefixConfirmListener(PrefixPopupWindow datePopupWindow) {
        this.popup = datePopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
        popup.selected = popup.context.getResources()
                .getStringArray(R.array.prefix)[popup.wheelView
                .getCurrentItem()];
        popup.listener.onPrefixSelected(popup.selected);
    }

}
