/*
 * Shows a full-width popup with three wheels for picking a year, month and day, and reports the
 * choice to a callback as year, month and day joined by hyphens. The constructor stores the start
 * date and year range, then initView fills the wheels. When the year or month wheel turns,
 * onChanged resizes the day wheel to match that month and the leap-year rule. Callers construct
 * the popup and then call show; the confirm button dismisses it and fires the callback.
 */
package com.valdeza.seat.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdeza.seat.R;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.wheel.OnWheelChangedListener;
import com.valdeza.seat.widget.wheel.WheelView;
import com.valdeza.seat.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TimePopupWindow extends PopupWindow implements OnWheelChangedListener {
     
    private Context context;  
	View viewTime;
	WheelView wheelviewYear;
	WheelView wheelviewMonth;
	WheelView wheelviewDay;
	Button btnConfirmTime;
	String[] months_big;
	String[] months_little;
	List<String> list_big;
	List<String> list_little;
	
	int year;
	int month;
	int day;
	private timeCallBack callBack;
	int startYear;
	int endYear;
    @SuppressLint("InflateParams")
    public TimePopupWindow(Context context,timeCallBack callback,int year,int month,int day, int startYear, int endYear) {  
    	super(context);
        this.context = context; 
    	viewTime = LayoutInflater.from(context).inflate(R.layout.popupwindow_time, null);
        // A click that reaches the root view closes the popup without calling the callback.
        viewTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TimePopupWindow.this.dismiss();				
			}
		});
        setContentView(viewTime); 
        setWidth(ViewGroup.LayoutParams.FILL_PARENT); 
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); 
        update();
        // An ARGB value of zero is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x0000);  
        setBackgroundDrawable(dw); 
        this.year = year;
        this.month = month;
        this.day = day;
        this.callBack = callback;
        this.startYear = startYear;
        this.endYear = endYear;
        // initView reads year, month, day, startYear and endYear, so it must run after they are
        // assigned.
        initView(viewTime); 
    }
    private void initView(View view) { 
    	wheelviewYear = (WheelView) view.findViewById(R.id.wheelview_year);
    	wheelviewMonth = (WheelView) view.findViewById(R.id.wheelview_month);
    	wheelviewDay = (WheelView) view.findViewById(R.id.wheelview_day);
    	// These list the 31-day and 30-day months; February is in neither and falls through to the
    	// leap-year test. The entries are strings, so month numbers are compared through
    	// String.valueOf.
    	months_big = new String[]{"1","3","5","7","8","10","12"};
    	months_little = new String[]{"4","6","9","11"};
    	list_big = Arrays.asList(months_big);
    	list_little = Arrays.asList(months_little);
    	
    	wheelviewYear.setViewAdapter(new NumericWheelAdapter(context, startYear, endYear));
    	// Wheel indices are offsets from startYear: with startYear 1950 and year 1990 the index is
    	// 40.
    	wheelviewYear.setCurrentItem(year-startYear);
    	
    	wheelviewMonth.setViewAdapter(new NumericWheelAdapter(context, 1, 12));
    	wheelviewMonth.setCurrentItem(month-1);

    	
    	wheelviewYear.addChangedListener(this);
    	wheelviewMonth.addChangedListener(this);
    	
    	wheelviewMonth.setCyclic(true);
    	btnConfirmTime = (Button) view.findViewById(R.id.userinfo_time_confirm);
    	btnConfirmTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimePopupWindow.this.dismiss();
				// Each index is turned back into a value. For example, startYear 1950 with indices
				// 40, 2 and 4 gives "1990-", then padTwoDigits(3), then "-", then padTwoDigits(5).
				String time = (wheelviewYear.getCurrentItem()+startYear)+"-"+ UiHelper.padTwoDigits(wheelviewMonth.getCurrentItem()+1)+"-"+UiHelper.padTwoDigits(wheelviewDay.getCurrentItem()+1);
				if(!TextUtils.isEmpty(time)) {
				callBack.changeTime(time);
				} else {
					callBack.changeTime(DateUtils.formatDateFromMillis(new Date().getTime()));
				}
			}
		});
    	// The initial day range uses the constructor's year. A year counts as leap if it is
    	// divisible by 4 but not by 100, or if it is divisible by 400. So 2000 gets 29 days and
    	// 1900 gets 28.
    	if(list_big.contains(String.valueOf(wheelviewMonth.getCurrentItem()+1))){
    		wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
    	}else if(list_little.contains(String.valueOf(wheelviewMonth.getCurrentItem()+1))){
    		wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
    	}else if((year%4==0&&year%100!=0)||year%400==0){
    		wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
    	}else{
    		wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
    	}
    	// Days are 1-based, so day 15 is index 14.
    	wheelviewDay.setCurrentItem(day-1);
    	wheelviewDay.setCyclic(true);

    }
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only February depends on the year, but the day adapter is rebuilt for every month. When
		// the range shrinks, an index past the new end is pulled back. For example, Feb 29 2000 is
		// index 28; moving to 2001 clamps it to 27, which is the 28th.
		if(wheel==wheelviewYear){
			int year_num = newValue+startYear;
			if(list_big.contains(String.valueOf(wheelviewMonth.getCurrentItem()+1))){
				// No clamp is needed here because 31 is the largest day.
				wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31)); 
			}else if(list_little.contains(String.valueOf(wheelviewMonth.getCurrentItem()+1))){
				wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
				if(wheelviewDay.getCurrentItem()>29){
					wheelviewDay.setCurrentItem(29);
				}
			}else if((year_num%4==0&&year_num%100!=0)||year_num%400==0){
					wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29));  
				if(wheelviewDay.getCurrentItem()>28){
					wheelviewDay.setCurrentItem(28);
				}
			}else{
				wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
				if(wheelviewDay.getCurrentItem()>27){
					wheelviewDay.setCurrentItem(27);
				}
			}
		
		}
		if(wheel==wheelviewMonth){
			int month_num = newValue+1;
			if(list_big.contains(String.valueOf(month_num))){
				wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
			}else if(list_little.contains(String.valueOf(month_num))){
				wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
				// For example, moving from the 31st of a long month (index 30) to April clamps the
				// day to index 29, the 30th.
				if(wheelviewDay.getCurrentItem()>29){
					wheelviewDay.setCurrentItem(29);
				}
			}else{
				if((wheelviewYear.getCurrentItem()+startYear)%4==0&&(wheelviewYear.getCurrentItem()+startYear)%100!=0 || (wheelviewYear.getCurrentItem()+startYear)%400==0){ 
				  wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
				  if(wheelviewDay.getCurrentItem()>28){
						wheelviewDay.setCurrentItem(28);
					}
				}else{
					wheelviewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
					if(wheelviewDay.getCurrentItem()>27){
						wheelviewDay.setCurrentItem(27);
					}
				}
			}
		}
	}  
	public void show()
	{
		// The popup is centered on screen, using its own content view as the parent.
		this.showAtLocation(viewTime,Gravity.CENTER,0,0);
	}
	/**
	 * changeTime receives the formatted date each time confirm is pressed.
	 */
	public interface timeCallBack{
		public void changeTime(String time);
	}
}
