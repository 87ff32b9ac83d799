/*
 * Lets the user review the intention test centres already stored in the order, then either
 * continue or leave. onCreate reads the "REGION_CENT" and "ORDER_DATA" extras, attaches an
 * IntentionTestSeatAdapter, and posts a load message. The main-thread Handler turns that message
 * into a region message, which fills the adapter from the order's intention centres. Two counters
 * show how many centres are chosen and how many of three remain. "No thanks" forwards both extras
 * to SeatIntentionConfimActivity, while the other button finishes this screen.
 */
package com.valdeza.seat.ui.activity.seat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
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

public class SeatIntentionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		RefreshListView.OnRefreshListener {
	/**
	 * These are message codes for mHandler; SeatIntentionConfimActivity uses the same values for
	 * its own handler.
	 */
	public final static int EVENT__LOAD_TIME_SUCCESS = 102;
	public static final int EVENT__LOAD_REGION_SUCCESS = 202;
	public static final int EVENT__FINISH_ACTIVITY = 280;
	private static final String TAG = SeatIntentionActivity.class
			.getSimpleName();
	BaseDataInfo baseDataInfo;
	OrderInfo mOrderInfo;
	IntentionTestSeatAdapter mSeatAdapter;
	@ViewInject(R.id.layout_title)
	CustomTitleView mCustomTitleView;
	@ViewInject(R.id.listview_cent)
	NoScrollListView mCentListView;
	@ViewInject(R.id.btn_no_thanks)
	Button mBtnNoThanks;
	@ViewInject(R.id.btn_yes_i_want_choose)
	Button mBtnYesIChoose;
	@ViewInject(R.id.tv_can_choose_test_seat)
	TextView mCanSelectedSeatTv;
	@ViewInject(R.id.tv_want_test_seat)
	TextView mSelectedSeatTv;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Only a non-null satTestTimes payload leads on to the region step. If it is null, the
			// list stays empty. The payload is not read beyond this check.
			case EVENT__LOAD_TIME_SUCCESS:
				if (msg.obj != null) {
					mHandler.sendMessage(mHandler
							.obtainMessage(
									EVENT__LOAD_REGION_SUCCESS)
					);
				}
				break;
			case EVENT__LOAD_REGION_SUCCESS:
				// The adapter is given the order's own intention list. If that list is null, the
				// adapter keeps whatever it showed before.
				if(mOrderInfo.intentionTestSatCents != null){
					mSeatAdapter.setList(mOrderInfo.intentionTestSatCents);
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
		setContentView(R.layout.activity_test_seat_intention_order);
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
		// The message is posted rather than handled directly, so the list is filled on the main
		// looper after onCreate returns.
		mHandler.sendMessage(mHandler.obtainMessage(EVENT__LOAD_TIME_SUCCESS,
				baseDataInfo.satTestTimes));
		
		// The chosen count is turned into a string for the format argument. intentionTestSatCents
		// must be non-null here.
		mSelectedSeatTv.setText(getString(R.string.test_location_selected_want_seat_number,""+mOrderInfo.intentionTestSatCents.size()));
		// Remaining choices are three minus the chosen count. For example, two chosen centres show
		// 1 remaining.
		mCanSelectedSeatTv.setText(getString(R.string.test_location_can_select_want_seat_number,""+(3 - mOrderInfo.intentionTestSatCents.size())));
	}

	@OnClick({ R.id.btn_no_thanks, R.id.btn_yes_i_want_choose })
	public void onclick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_no_thanks:
			intent = new Intent();
			intent.setClass(SeatIntentionActivity.this,
					SeatIntentionConfimActivity.class);
			intent.putExtra("REGION_CENT", baseDataInfo);
			intent.putExtra("ORDER_DATA", mOrderInfo);
			// This screen is not finished, so Back from the next screen returns here.
			startActivity(intent);
			break;
		case R.id.btn_yes_i_want_choose:
			// Finishing returns to the activity below this one in the back stack.
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		LogUtil.i(TAG, "onItemClick");
	}

	@Override
	public void onRefresh() {
		// A refresh reruns the region step, which refills the list from mOrderInfo. That case does
		// not read the regionCents payload passed here.
		mHandler.sendMessage(mHandler.obtainMessage(EVENT__LOAD_REGION_SUCCESS,
				baseDataInfo.regionCents));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};

}
