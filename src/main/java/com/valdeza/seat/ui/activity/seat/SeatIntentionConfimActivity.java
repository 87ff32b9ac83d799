/*
 * Shows the chosen intention test centres for a check before the sorting step. onCreate reads the
 * shared extras, shows the chosen count, and posts satTestTimes to the main-thread Handler. The
 * time case filters that list with refushTimeList and then posts the region case, which copies the
 * order's intention centres into the adapter. The pay button forwards the same order and region
 * data to SeatSortConfimActivity without finishing this screen. Registered users also see a
 * change-centre note with the selected test month.
 */
package com.valdeza.seat.ui.activity.seat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.testlocation.IntentionTestSeatAdapter;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.listview.NoScrollListView;
import com.valdeza.seat.widget.listview.RefreshListView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SeatIntentionConfimActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {
	public final static int EVENT__LOAD_TIME_SUCCESS = 102;
	public static final int EVENT__LOAD_REGION_SUCCESS = 202;
	protected static final int EVENT__FINISH_ACTIVITY = 280;
	private static final String TAG = SeatIntentionConfimActivity.class
			.getSimpleName();
	BaseDataInfo baseDataInfo;
	OrderInfo mOrderInfo;
	IntentionTestSeatAdapter mSeatAdapter;
	@ViewInject(R.id.layout_title)
	CustomTitleView mCustomTitleView;
	@ViewInject(R.id.listview_cent)
	NoScrollListView mCentListView;
	@ViewInject(R.id.tv_want_test_seat)
	TextView mSelectedSeatTv;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EVENT__LOAD_TIME_SUCCESS:
				if (msg.obj != null) {
					// msg.obj is cast to List<SatTestTime>; onCreate posts
					// baseDataInfo.satTestTimes as this payload.
					refushTimeList((List<SatTestTime>) msg.obj);
					mHandler.sendMessage(mHandler
							.obtainMessage(
									EVENT__LOAD_REGION_SUCCESS)
					);
				}
				break;
			case EVENT__LOAD_REGION_SUCCESS:
				// The centres are listed only when the order has a selected test time. Otherwise
				// the adapter keeps its earlier contents.
				if(mOrderInfo.selectSatTestTime != null){
					List<SatCent> satCents = new ArrayList<SatCent>();
					// Each element is cast to SatCent and added to a new list, so the adapter is
					// given a separate list object rather than the order's own list.
					for (int i = 0; i < mOrderInfo.intentionTestSatCents.size(); i++) {
						SatCent satCent = (SatCent) mOrderInfo.intentionTestSatCents.get(i);
						satCents.add(satCent);
					}
					mSeatAdapter.setList(satCents);
					mSeatAdapter.notifyDataSetChanged();
				}
				break;
			case EVENT__FINISH_ACTIVITY:
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	int RESULT_OK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_seat_intention_confim);
		ViewUtils.inject(this);
		baseDataInfo = (BaseDataInfo) getIntent().getParcelableExtra(
				"REGION_CENT");
		mOrderInfo = getIntent().getParcelableExtra("ORDER_DATA");
		mCustomTitleView.setTitleText(R.string.test_location_seat_confim);
		if(ISATApplication.getInstance().getRegistInfo()!=null)
		{
			this.<TextView>findViewById(R.id.order_change_seat_desc).setVisibility(View.VISIBLE);
			this.<TextView>findViewById(R.id.order_change_seat_desc).setText(
					getString(R.string.order_change_cent_desc,DateUtils.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		}
		mCustomTitleView.setLeftImgButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mSeatAdapter = new IntentionTestSeatAdapter(this);
		mCentListView.setAdapter(mSeatAdapter);
		// The count comes straight from the order, so it is set before the list finishes loading.
		mSelectedSeatTv.setText(getString(R.string.test_location_selected_want_seat_number,""+mOrderInfo.intentionTestSatCents.size()));
		// This message is handled after onCreate returns. If satTestTimes is null, both the
		// filtering and the list filling are skipped.
		mHandler.sendMessage(mHandler.obtainMessage(EVENT__LOAD_TIME_SUCCESS,
				baseDataInfo.satTestTimes));
	}

	@OnClick(R.id.btn_pay)
	public void onclick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.btn_pay:
			intent = new Intent();
			intent.setClass(SeatIntentionConfimActivity.this,
					SeatSortConfimActivity.class);
			// Both extras go on under the same keys that every screen in this flow reads.
			intent.putExtra("ORDER_DATA", mOrderInfo);
			intent.putExtra("REGION_CENT", baseDataInfo);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 传入基础考点时间信息，筛选出当月及以后的考试时间
	 */
	private void refushTimeList(List<SatTestTime> satTestTimes) {
		// Entries that pass the month test are collected here in input order.
		List<SatTestTime> mShowSatTestTimeList = new ArrayList<SatTestTime>();
		// The current time is read once, so every entry is compared against the same instant. The
		// second Calendar is reused and overwritten on each pass.
		Calendar currentCalendar = Calendar.getInstance();
		Calendar testMonthCalendar = Calendar.getInstance();
		for (int i = 0; i < satTestTimes.size(); i++) {
			SatTestTime mSatTestTime = satTestTimes.get(i);
			try {
				// testCode is parsed with DateUtils.getYearMonthFormat(). A code that cannot be
				// parsed throws ParseException, which is printed, and that entry is skipped.
				testMonthCalendar.setTime(DateUtils.getYearMonthFormat()
						.parse(mSatTestTime.testCode));
				// after() alone would drop the current month whenever its parsed instant falls
				// before now. For example, a code for this month that parses to the month's start
				// fails after(), but the year-and-month match keeps it. Entries from earlier
				// months fail both tests.
				if (testMonthCalendar.after(currentCalendar)
						|| (testMonthCalendar.get(Calendar.YEAR) == currentCalendar
								.get(Calendar.YEAR) && testMonthCalendar
								.get(Calendar.MONTH) == currentCalendar
								.get(Calendar.MONTH))) {
					LogUtil.i(TAG, "考试时间：" + mSatTestTime.testCode);
					mShowSatTestTimeList.add(mSatTestTime);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		LogUtil.i(TAG, "onItemClick");
	}

	@Override
	public void onRefresh() {
		// A refresh reruns the region step, which rebuilds the list from mOrderInfo rather than
		// from the regionCents payload.
		mHandler.sendMessage(mHandler.obtainMessage(EVENT__LOAD_REGION_SUCCESS,
				baseDataInfo.regionCents));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};

}
