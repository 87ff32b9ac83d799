/*
 * Writes the date string picked in a DatePopupWindow into the activity's graduation date view,
 * exactly as received and without reformatting.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class CollegeBoardGraduationDateSetter implements DatePopupWindow.DateSelectListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardGraduationDateSetter(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String time) {
        activity.graduationDateView.setText(time);
    }
}
