/*
 * Shows a year, month and day picker that keeps the day wheel's length consistent with the chosen
 * month and year. Year wheel indexes map to minYear through maxYear, and the month and day wheels
 * map to 1-based values. Whenever the year or month wheel changes, the day wheel gets a new
 * adapter of 31, 30, 29 or 28 entries, and its current index is clamped to fit.
 * DateConfirmListener reads the three indexes back, which is why the fields are package-visible.
 */
package com.valdeza.seat.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.wheel.OnWheelChangedListener;
import com.valdeza.seat.widget.wheel.WheelView;
import com.valdeza.seat.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Arrays;
import java.util.List;

public class DatePopupWindow extends PopupWindow implements
                                                OnWheelChangedListener {
    WheelView              yearWheel;
    WheelView              monthWheel;
    WheelView              dayWheel;
    Button                 confirmButton;
    /**
     * Month numbers stored as strings, matched against String.valueOf(month index + 1); a month in
     * neither list is February.
     */
    String[]               longMonths;
    String[]               shortMonths;
    List<String>           longMonthList;
    List<String>           shortMonthList;
    private Context        context;
    View                   contentView;
    /**
     * The initial selection, with month and day 1-based; these values seed the wheels in initView
     * and are not updated afterwards.
     */
    int                    selectedYear;
    int                    selectedMonth;
    int                    selectedDay;
    DateSelectListener     listener;
    /**
     * Inclusive year range of the year wheel; index i stands for year minYear + i.
     */
    int                    minYear;
    int                    maxYear;

    @SuppressLint("InflateParams")
    public DatePopupWindow(Context context, DateSelectListener listener,
            int selectedYear, int selectedMonth, int selectedDay, int minYear,
            int maxYear) {
        super(context);

        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_time, null);
        contentView.setOnClickListener(new DateDismissListener(this));
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.listener = listener;
        this.minYear = minYear;
        this.maxYear = maxYear;
        // Every field is assigned before this call because initView reads minYear, maxYear,
        // selectedYear, selectedMonth and selectedDay.
        initView(contentView);

    }

    private void initView(View contentView) {

        yearWheel = (WheelView) contentView.findViewById(R.id.wheelview_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.wheelview_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.wheelview_day);
        longMonths = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        shortMonths = new String[] { "4", "6", "9", "11" };
        longMonthList = Arrays.asList(longMonths);
        shortMonthList = Arrays.asList(shortMonths);
        yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear,
                maxYear));
        // Example: selectedYear 1990 with minYear 1950 selects index 40.
        yearWheel.setCurrentItem(selectedYear - minYear);

        monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12));

        monthWheel.setCurrentItem(selectedMonth - 1);
        yearWheel.addChangedListener(this);
        monthWheel.addChangedListener(this);

        // The month and day wheels wrap around; the year wheel does not.
        monthWheel.setCyclic(true);
        confirmButton = (Button) contentView
                .findViewById(R.id.userinfo_time_confirm);
        confirmButton.setOnClickListener(new DateConfirmListener(this));
        if (longMonthList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(
                    context, 1, 31));
        } else if (shortMonthList.contains(String.valueOf(monthWheel
                .getCurrentItem() + 1))) {

            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30));

        } else {
            // Gregorian leap rule: a year is leap if it is divisible by 4 and not by 100, or if it
            // is divisible by 400. So 2000 is leap and 1900 is not. At this point the rule uses
            // the constructor's year.
            if (selectedYear % 4 == 0 && selectedYear % 100 != 0
                    || selectedYear % 400 == 0) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
            } else {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
            }
        }
        dayWheel.setCurrentItem(selectedDay - 1);
        dayWheel.setCyclic(true);
    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {
        // A year change only alters February's length, but the day adapter is rebuilt whatever the
        // month; the 31-day case needs no clamp because every index still fits.
        if (wv == yearWheel) {
            // This local shadows the field, which keeps its constructor value.
            int selectedYear = minYear + newValue;
            if (longMonthList.contains(String.valueOf(monthWheel
                    .getCurrentItem() + 1))) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(
                        context, 1, 31));
            } else if (shortMonthList.contains(String.valueOf(monthWheel
                    .getCurrentItem() + 1))) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                if (dayWheel.getCurrentItem() > 29) {
                    dayWheel.setCurrentItem(29);
                }
            } else {
                if (selectedYear % 4 == 0 && selectedYear % 100 != 0
                        || selectedYear % 400 == 0) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1,
                            29));
                    if (dayWheel.getCurrentItem() > 28) {
                        dayWheel.setCurrentItem(28);
                    }
                } else {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(
                            context, 1, 28));
                    if (dayWheel.getCurrentItem() > 27) {
                        dayWheel.setCurrentItem(27);
                    }
                }
            }

        }
        if (wv == monthWheel) {
            int selectedMonth = newValue + 1;
            if (longMonthList.contains(String.valueOf(selectedMonth))) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(
                        context, 1, 31));
            } else if (shortMonthList.contains(String.valueOf(selectedMonth))) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                // Clamps to the last day of the new month: moving from March 31 (index 30) to
                // April leaves index 29, which is April 30.
                if (dayWheel.getCurrentItem() > 29) {
                    dayWheel.setCurrentItem(29);
                }
            } else {
                // The year is read from the year wheel here, since only the month changed.
                if ((yearWheel.getCurrentItem() + minYear) % 4 == 0
                        && (yearWheel.getCurrentItem() + minYear) % 100 != 0
                        || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1,
                            29));
                    // A leap February ends at index 28 (day 29) and a common one at index 27 (day
                    // 28), so January 31 becomes February 29 or 28.
                    if (dayWheel.getCurrentItem() > 28) {
                        dayWheel.setCurrentItem(28);
                    }
                } else {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(
                            context, 1, 28));
                    if (dayWheel.getCurrentItem() > 27) {
                        dayWheel.setCurrentItem(27);
                    }
                }
            }
        }

    }

    /**
     * Centers the popup with no offset, passing contentView to showAtLocation.
     */
    public void show() {
        this.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    public interface DateSelectListener {
        public void onDateSelected(String date);
    }
}
