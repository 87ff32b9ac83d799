/*
 * Shows the confirmation screen for an order without intention test centres. It reads the order
 * and region data passed under "ORDER_DATA" and "REGION_CENT", lists the order's one selected
 * region, and restores the auto-allocation checkbox from the order. Confirming writes the checkbox
 * back into the order, then hands both extras on to SeatConfimActivity and closes this screen.
 * Registered users also see a change-centre note built from the selected test's month.
 */
package com.valdeza.seat.ui.activity.seat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.testlocation.IntentionTestSeatAdapter;
import com.valdeza.seat.ui.adapter.testlocation.TestSeatSequenceAdapter;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.listview.NoScrollListView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/***
 * 无意向考点
 */
public class SeatEmptyConfimActivity extends BaseActivity{
	BaseDataInfo baseDataInfo;
	OrderInfo mOrderInfo;
	IntentionTestSeatAdapter mSeatAdapter;
	@ViewInject(R.id.layout_title)
	CustomTitleView mCustomTitleView;
	@ViewInject(R.id.order_intention_seat_desc)
	TextView mIntentionSeatTextView;
	@ViewInject(R.id.tv_want_test_seat)
	TextView mSelectedSeatTv;
	@ViewInject(R.id.lv_intention_seat_order)
	NoScrollListView mCentListView;
	@ViewInject(R.id.btn_confirm)
	Button mConfirmButton;
	@ViewInject(R.id.ck_auto_cent)
	CheckBox mCkAutoCent;
	CustomizedButtonsWindowDialog buttonsWindowDialog;
	@ViewInject(R.id.order_change_seat_desc)
	TextView mTvChangeCent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat_empty_confim);
		ViewUtils.inject(this);
		// Both extras are expected, and the order must carry selectSatTestTime, because the text
		// setup below reads its testCode.
		baseDataInfo = (BaseDataInfo)getIntent().getParcelableExtra("REGION_CENT");
		mOrderInfo = getIntent().getParcelableExtra("ORDER_DATA");
		
		// A non-null registration record turns on the change-centre note, whose text embeds the
		// selected test month as formatted by DateUtils.formatYearMonth.
		if(ISATApplication.getInstance().getRegistInfo()!=null)
		{
			this.<TextView>findViewById(R.id.order_change_seat_desc).setVisibility(View.VISIBLE);
			this.<TextView>findViewById(R.id.order_change_seat_desc).setText(
					getString(R.string.order_change_cent_desc,
							DateUtils.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		}
		mIntentionSeatTextView.setText(getString(R.string.order_seat_empty_desc,DateUtils.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		mCustomTitleView.setTitleText(R.string.test_location_seat_confim);
		mCustomTitleView.setLeftImgButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		if(mOrderInfo != null){
			// The sequence adapter takes a list, so the single selected region is wrapped in a
			// one-element list.
			List<RegionCent> cents = new ArrayList<RegionCent>();
			cents.add(mOrderInfo.selectRegion);
			TestSeatSequenceAdapter mSeatOrderAdapter = new TestSeatSequenceAdapter(this);
			mSeatOrderAdapter.setCents(cents);
			
			mCentListView.setAdapter(mSeatOrderAdapter);
			// The checkbox starts from the order's stored flag, so returning to this screen shows
			// the earlier choice.
			mCkAutoCent.setChecked(mOrderInfo.autoCent);
		}

	}
	

	
	@OnClick(R.id.btn_confirm)
	public void onclick(View v)
	{
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The checkbox state is copied into the order before the order is parceled. Without
			// this step, the next screen would get the value loaded in onCreate.
			mOrderInfo.autoCent = mCkAutoCent.isChecked();
			Intent intent = new Intent();
			intent.setClass(SeatEmptyConfimActivity.this, SeatConfimActivity.class);
			intent.putExtra("REGION_CENT", baseDataInfo);
			intent.putExtra("ORDER_DATA", mOrderInfo);
			startActivity(intent);
			// Finishing takes this screen off the back stack, so Back from SeatConfimActivity
			// skips it.
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is closed on pause so a visible dialog does not stay attached to a paused
		// window.
		if(buttonsWindowDialog != null && buttonsWindowDialog.isShowing()){
			buttonsWindowDialog.dismiss();
		}
	}
}
