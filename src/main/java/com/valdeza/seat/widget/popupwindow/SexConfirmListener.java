/*
 * On confirm, closes the sex popup and reports the R.array.sex entry at the wheel's current index.
 * The text is also stored in the popup's selected field.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

import com.valdeza.seat.R;

class SexConfirmListener implements View.OnClickListener {
    final SexPopupWindow popup;

    SexConfirmListener(SexPopupWindow datePopupWindow) {
        this.popup = datePopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
        popup.selected = popup.context.getResources()
                .getStringArray(R.array.sex)[popup.wheelView
                .getCurrentItem()];
        popup.listener.onSexSelected(popup.selected);
    }

}
