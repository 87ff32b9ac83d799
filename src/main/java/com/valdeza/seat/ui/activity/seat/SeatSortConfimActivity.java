/*
 * Presents the chosen intention test centres as an ordered list for the user to confirm before
 * SeatConfimActivity. onCreate reads the shared "REGION_CENT" and "ORDER_DATA" extras. It turns
 * each SatCent into a SatCentDetail that also carries the selected test code and region name, and
 * hands the list to TestSeatSortAdapter. The auto-allocation checkbox is set from the order, and
 * an info icon opens an explanation dialog that onPause closes. Confirm forwards both extras and
 * leaves this screen in the back stack.
 */
package com.valdeza.seat.ui.activity.seat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.SatCentDetail;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.testlocation.IntentionTestSeatAdapter;
import com.valdeza.seat.ui.adapter.testlocation.TestSeatSortAdapter;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.listview.NoScrollListView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SeatSortConfimActivity extends BaseActivity {
	/**
	 * This is the handler's only case: a message with this code finishes the activity on the main
	 * thread.
	 */
	public static final int EVENT__FINISH_ACTIVITY = 280;
	BaseDataInfo baseDataInfo;
	OrderInfo mOrderInfo;
	IntentionTestSeatAdapter mSeatAdapter;
	@ViewInject(R.id.layout_title)
	CustomTitleView mCustomTitleView;
	@ViewInject(R.id.order_intention_seat_desc)
	TextView mIntentionSeatTextView;
	@ViewInject(R.id.tv_want_test_seat)
	TextView mSelectedSeatTv;
	@ViewInject(R.id.tv_order_please_give_seat_sort)
	TextView tv_order_please_give_seat_sort;
	
	@ViewInject(R.id.lv_intention_seat_order)
	NoScrollListView mCentListView;
	@ViewInject(R.id.btn_confirm)
	Button mConfirmButton;
	@ViewInject(R.id.ck_auto_cent)
	CheckBox mCkAutoCent;
	@ViewInject(R.id.order_change_seat_desc)
	TextView mTvChangeCent;
	CustomizedButtonsWindowDialog buttonsWindowDialog;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EVENT__FINISH_ACTIVITY:
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_seat_confim);
		ViewUtils.inject(this);
		baseDataInfo = (BaseDataInfo) getIntent().getParcelableExtra(
				"REGION_CENT");
		mOrderInfo = getIntent().getParcelableExtra("ORDER_DATA");

		if (ISATApplication.getInstance().getRegistInfo() != null) {
			this.<TextView> findViewById(R.id.order_change_seat_desc)
					.setVisibility(View.VISIBLE);
			this.<TextView> findViewById(R.id.order_change_seat_desc)
					.setText(
							getString(R.string.order_change_cent_desc, DateUtils
									.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		}
		// This line and the change-centre note both read selectSatTestTime, so the order must
		// carry a selected test time.
		mIntentionSeatTextView.setText(getString(
				R.string.order_intention_seat_desc, DateUtils
						.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		mCustomTitleView.setTitleText(R.string.test_location_seat_confim);
		mCustomTitleView.setLeftImgButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Each row copies the Chinese and English names and addresses from its centre. It also
		// adds fields shared by every row: the selected test code and the selected region's name.
		// For example, two chosen centres give two rows with the same test date and country.
		List<SatCentDetail> centDetails = new ArrayList<SatCentDetail>();
		for (int i = 0; i < mOrderInfo.intentionTestSatCents.size(); i++) {
			SatCentDetail mCentDetail = new SatCentDetail();
			SatCent mSatCent = mOrderInfo.intentionTestSatCents.get(i);
			mCentDetail.adrCN = mSatCent.adrCN;
			mCentDetail.adrEN = mSatCent.adrEN;
			mCentDetail.nameEN = mSatCent.nameEN;
			mCentDetail.nameCN = mSatCent.nameCN;
			mCentDetail.testDate = mOrderInfo.selectSatTestTime.testCode;
			mCentDetail.countryName = mOrderInfo.selectRegion.regName;
			centDetails.add(mCentDetail);
		}
		// With exactly one centre there is nothing to order, so the prompt asking for a sort is
		// hidden. With zero centres, or with several, the prompt stays visible.
		if(centDetails!=null&&centDetails.size()==1)
		{
			tv_order_please_give_seat_sort.setVisibility(View.GONE);
		}
		
		
		TestSeatSortAdapter mSeatOrderAdapter = new TestSeatSortAdapter(this);
		mSeatOrderAdapter.setList(centDetails);
		mCentListView.setAdapter(mSeatOrderAdapter);
		// The checkbox only reflects the order's stored flag here; confirming forwards the order
		// as it arrived.
		mCkAutoCent.setChecked(mOrderInfo.autoCent);

	}

	@OnClick({ R.id.btn_confirm, R.id.img_auto_cent_desc })
	public void onclick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_confirm:
			intent = new Intent();
			intent.setClass(this, SeatConfimActivity.class);
			intent.putExtra("REGION_CENT", baseDataInfo);
			intent.putExtra("ORDER_DATA", mOrderInfo);
			// Unlike the empty-centre screen, this one is not finished, so Back from
			// SeatConfimActivity returns here.
			startActivity(intent);
			break;
		case R.id.img_auto_cent_desc:
			buttonsWindowDialog = new CustomizedButtonsWindowDialog(this);
			buttonsWindowDialog
					.setTitle(R.string.test_location_auto_allocation_desc_title);
			buttonsWindowDialog
					.setMessageText(R.string.test_location_auto_allocation_sort_configm_desc);
			buttonsWindowDialog.setOrangeButton(R.string.i_know,
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							buttonsWindowDialog.dismiss();
						}
					});
			buttonsWindowDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The explanation dialog is closed if it is still open when the screen pauses, so it does
		// not outlive the visible window.
		if (buttonsWindowDialog != null && buttonsWindowDialog.isShowing()) {
			buttonsWindowDialog.dismiss();
		}
	}
}
