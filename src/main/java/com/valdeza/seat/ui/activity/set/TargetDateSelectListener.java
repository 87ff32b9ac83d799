/*
 * Receives the date picked in the DatePopupWindow and shows it as the next exam time;
 * TargetSaveListener later parses that text.
 */
package com.valdeza.seat.ui.activity.set;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class TargetDateSelectListener implements DatePopupWindow.DateSelectListener {

    final TargetSettingActivity activity;

    TargetDateSelectListener(TargetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String s) {
        activity.nextExamTimeView.setText(s);
    }
}
