/*
 * Shows a centered popup with a wheel for picking one entry from the relation string array, and
 * reports the confirmed choice through a callback. The constructor inflates the layout, makes the
 * window full width and focusable, and calls initView. initView fills the wheel, preselects the
 * entry equal to the given string, and wires the confirm button. Tapping the root view dismisses
 * without reporting, while confirm dismisses and passes the chosen string and its index to the
 * callback.
 */
package com.valdeza.seat.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.wheel.OnWheelChangedListener;
import com.valdeza.seat.widget.wheel.OnWheelSelectedListener;
import com.valdeza.seat.widget.wheel.WheelView;
import com.valdeza.seat.widget.wheel.adapter.ArrayWheelAdapter;

@SuppressLint("InflateParams")
public class RelPopupWindow extends PopupWindow implements OnWheelChangedListener, OnWheelSelectedListener{
	Context context;
	View viewSex;
	WheelView wheelviewSex;
	Button btnConfirmSex;
	SexChangeCallback callback;
	String sex;
	/**
	 * selectsex must be non-null, because initView calls equals on it; if it matches no entry, the
	 * wheel keeps its default position.
	 */
	public RelPopupWindow(Context context, SexChangeCallback callback, String selectsex) {
		super(context);
		this.context=context;
		this.callback=callback;
		this.sex=selectsex;
		
		viewSex = LayoutInflater.from(context).inflate(R.layout.popupwindow_sex, null);
		viewSex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(viewSex);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.update();
		// Color 0 is fully transparent, so only the inflated layout is visible.
		this.setBackgroundDrawable(new ColorDrawable(0));
		initView(viewSex);
	}
	
	private void initView(View v) {
		wheelviewSex = (WheelView) viewSex.findViewById(R.id.wheelview_sex);
		wheelviewSex.setViewAdapter(new ArrayWheelAdapter<String>(context,
				context.getResources().getStringArray(R.array.relation)));
		wheelviewSex.addChangedListener(this);
		wheelviewSex.addSelectedListener(this);
		for(int i=0;i<context.getResources().getStringArray(R.array.relation).length;i++){
			if(sex.equals(context.getResources().getStringArray(R.array.relation)[i])){
				wheelviewSex.setCurrentItem(i);
				break;
			}
		}
		btnConfirmSex=(Button) viewSex.findViewById(R.id.userinfo_sex_confirm);
		btnConfirmSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// sex is set to the confirmed entry, so index 2 gives the array's third string.
				sex=context.getResources().getStringArray(R.array.relation)[wheelviewSex.getCurrentItem()];
				callback.changePrefix(sex,wheelviewSex.getCurrentItem());
			}
		});
	}
	public void show(){
		this.showAtLocation(this.viewSex, Gravity.CENTER, 0, 0);
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
	}

	@Override
	public void onSelected(WheelView wheel, int itemIndex) {
		 // Passing true animates the wheel as it scrolls to the tapped item.
		 wheelviewSex.setCurrentItem(itemIndex, true);
	}
	
	/**
	 * Receives the confirmed relation text and its index in the relation array.
	 */
	public interface SexChangeCallback{
		public void changePrefix(String relation,int itemIndex);
	}
}
