/*
 * Writes the string chosen in a SexPopupWindow into the activity's sex view exactly as received,
 * with no conversion.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.popupwindow.SexPopupWindow;

class CollegeBoardSingleFieldSetter implements SexPopupWindow.SexSelectListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardSingleFieldSetter(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSexSelected(String time) {
        activity.sexView.setText(time);
    }
}
