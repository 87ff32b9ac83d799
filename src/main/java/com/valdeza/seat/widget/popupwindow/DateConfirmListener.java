/*
 * Confirms the date popup: it dismisses the popup, builds a year-month-day string from the three
 * wheels and reports it through the popup's listener.
 */
package com.valdeza.seat.widget.popupwindow;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.UiHelper;

import java.util.Date;

class DateConfirmListener implements View.OnClickListener { 
	final DatePopupWindow popup; 

	DateConfirmListener(DatePopupWindow datePopupWindow) {
		this.popup = datePopupWindow;
	}

	@Override
	public void onClick(View arg0) {
		popup.dismiss();
		// The year is the wheel index plus minYear; month and day are their indexes plus one, each
		// passed through UiHelper.padTwoDigits. For example, minYear 1950 with indexes 40, 2 and 8
		// gives year 1990, month 3 and day 9.
		String date=(popup.yearWheel.getCurrentItem() + popup.minYear)+ "-"
				+UiHelper.padTwoDigits(popup.monthWheel.getCurrentItem() + 1)+ "-"
				+UiHelper.padTwoDigits(popup.dayWheel.getCurrentItem()+1);
		if (!TextUtils.isEmpty(date)) {
			popup.listener.onDateSelected(date);
		}else {
			popup.listener.onDateSelected(DateUtils.formatDateFromMillis(new Date().getTime()));
		}
		
		
	}

}
