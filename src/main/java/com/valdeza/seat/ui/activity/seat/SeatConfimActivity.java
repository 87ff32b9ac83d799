/*
 * Shows a chosen SAT test date, region, preferred test centres and fees, then turns the confirm
 * tap into a registration, a payment and a result screen. The confirm button posts
 * EVENT__UPLOAD_REGIST_INFO to the static MainHandler, which runs RegistInfoThread off the main
 * thread; its outcome comes back as a success or failure message. Success starts
 * OrderBusiness.pay, and a later SDK_PAY_FLAG message hands the payment result string to
 * payResult. A successful payment either opens the success screen directly or, when the
 * application already holds a RegistInfo, first sends a centre-change request. The worker
 * runnables and the handler share the registInfo fields and the static mHandler, so onCreate must
 * create mHandler before any confirm tap.
 */
package com.valdeza.seat.ui.activity.seat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.util.Log;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.transaction.order.OrderBusiness;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;
import com.valdeza.seat.ui.activity.order.OrderAgreementActivity;
import com.valdeza.seat.ui.activity.order.OrderSuccessActivity;
import com.valdeza.seat.ui.activity.order.pay.PayResult;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;

/**
 * Lint's handler-leak warning is suppressed; MainHandler is a static nested class that holds the
 * activity only through a WeakReference.
 */
@SuppressLint("HandlerLeak")
public class SeatConfimActivity extends BaseActivity {

	private static final String TAG = SeatConfimActivity.class.getSimpleName();

	/**
	 * Rebuilt by initData on every onResume, keeping only regID from the previous instance; worker
	 * threads write regID into it, and it is passed to the success screen.
	 */
	RegistInfo registInfo;
	/**
	 * Read from the "REGION_CENT" extra and used here only to forward to the success screen.
	 */
	BaseDataInfo baseDataInfo;
	/**
	 * Read from the "ORDER_DATA" extra; it is the source of the test time, prices, region and
	 * preferred centres shown and submitted.
	 */
	OrderInfo mOrderInfo;
	/**
	 * 合作声明
	 */
	@ViewInject(R.id.cb_proxy_statement)
	TextView mPayProxyCb;

	@ViewInject(R.id.layout_title)
	CustomTitleView mCustomTitleView;

	@ViewInject(R.id.tv_total_money)
	TextView mOrderTotalFee;

	@ViewInject(R.id.tv_country_name)
	TextView mCountryNameTv;

	@ViewInject(R.id.tv_country_name_2)
	TextView mCountryNameTv2;

	@ViewInject(R.id.tv_cent_name_cn)
	TextView mCentNameCnTv;

	@ViewInject(R.id.tv_cent_name_en)
	TextView mCentNameEnTv;

	@ViewInject(R.id.tv_location_address_detail)
	TextView mLocationAddressTv;

	@ViewInject(R.id.tv_location_address_show)
	TextView mShowLocationTv;

	@ViewInject(R.id.tv_order_price)
	TextView mOrderPayTv;

	@ViewInject(R.id.tv_order_price_cross_border_payments_fee)
	TextView mOrderPaymentsFee;

	@ViewInject(R.id.tv_order_price_prepaid_regist_fee)
	TextView mOrderRegistFee;

	@ViewInject(R.id.btn_reset_chooice)
	Button mResetChooiceBtn;

	@ViewInject(R.id.btn_confirm)
	Button mConfigmBtn;

	@ViewInject(R.id.layout_has_seat_country)
	RelativeLayout mHasSeatLayout;

	@ViewInject(R.id.layout_not_seat_country)
	RelativeLayout mNotSeatLayout;

	@ViewInject(R.id.tv_test_content)
	TextView mTestContentTv;

	@ViewInject(R.id.tv_test_date)
	TextView mTestDateTv;
	@ViewInject(R.id.tv_test_type)
	TextView mTestTypeTv;

	@ViewInject(R.id.img_country)
	ImageView mCountryImg;
	
	@ViewInject(R.id.img_country_2)
	ImageView mCountryImg2;
	
	@ViewInject(R.id.line1)
	View mLine1;
	
	@ViewInject(R.id.ck_auto_cent)
	CheckBox mAutoCentCb;

	/**
	 * Holds the last dialog opened by registFail so that onPause can dismiss it.
	 */
	CustomizedButtonsWindowDialog buttonsWindowDialog;

	/**
	 * What a message with this code carries in obj: a result string, cast to String and parsed by
	 * PayResult in payResult.
	 */
	public static final int SDK_PAY_FLAG = 1;
	public static final int EVENT__ALIPAY_PAY_SUCCESS = 24;

	public static final int EVENT__CHANGE_CENT = 26;
	public static final int EVENT__CHANGE_CENT_FAILED = 27;

	/**
	 * Static so that the static RegistInfoThread and the change-centre runnable can post back to
	 * it; each onCreate replaces it with a handler bound to the newest activity.
	 */
	private static MainHandler mHandler;

	private static final int EVENT__SHOW_PROGRESS = 3;
	private static final int EVENT__CLOSE_PROGRESS = 4;

	private static final int EVENT__UPLOAD_REGIST_INFO = 21;
	private static final int EVENT__UPLOAD_REGIST_INFO_SUCCESS = 22;
	private static final int EVENT__UPLOAD_REGIST_INFO_FAILED = 23;

	/**
	 * Runs on the main thread because it is constructed in onCreate, so every view change in the
	 * order flow goes through it.
	 */
	private static class MainHandler extends Handler {
		WeakReference<SeatConfimActivity> activity = null;

		public MainHandler(SeatConfimActivity target) {
			this.activity = new WeakReference<SeatConfimActivity>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the activity has been collected, a generic error toast is shown through the
			// application context and the message is dropped.
			if (activity == null || activity.get() == null) {
				ErrorUtil.makeToast(ISATApplication.getInstance()
						.getAppContext(), R.string.errcode_unknown);
				return;
			}

			switch (msg.what) {
			case SDK_PAY_FLAG: {
				activity.get().payResult((String) msg.obj);
				break;
			}
			case EVENT__ALIPAY_PAY_SUCCESS: {
				ErrorUtil.makeToast(activity.get(), R.string.order_pay_success);
				MessageCenter.sendMessage(801, 201);

				// The success screen receives registInfo with the regID set by registration or by
				// the centre change; finish() removes this screen from the back stack.
				Intent intent = new Intent();
				intent.putExtra("REGIST_DATA", activity.get().registInfo);
				intent.putExtra("REGION_CENT", activity.get().baseDataInfo);
				intent.setClass(activity.get(),
						OrderSuccessActivity.class);
				activity.get().startActivity(intent);
				activity.get().finish();
				break;
			}
			case EVENT__SHOW_PROGRESS: {
				activity.get().showProgress(false);
				break;
			}
			case EVENT__CLOSE_PROGRESS: {
				activity.get().dismissProgress();
				break;
			}
			case EVENT__UPLOAD_REGIST_INFO: {
				// Progress is shown before the worker starts; registFail or payResult closes it
				// again through EVENT__CLOSE_PROGRESS.
				sendEmptyMessage(EVENT__SHOW_PROGRESS);
				activity.get().runInThread(
						new RegistInfoThread(activity.get()));
				break;
			}

			case EVENT__UPLOAD_REGIST_INFO_SUCCESS: {

				BigDecimal changePrice = BigDecimal.ZERO;//计算需要支付的费用，如果是变更考位，需要减去原先支付的费用
				
				// With a stored registration that paid 1500 and a new total of 1600, the charge
				// becomes 1600 − 1500 = 100; for a new order changePrice stays zero and the whole
				// total is charged.
				if (ISATApplication.getInstance().getRegistInfo() != null) {
					changePrice = ISATApplication.getInstance().getRegistInfo().userPayMTotal;
				}
				
				String orderDesc = null;
				// orderDesc stays null when testCode is empty; otherwise it is the test's
				// year-month, then the region name, then a fixed suffix.
				if (!TextUtils
						.isEmpty(activity.get().registInfo.testCode)) {
					orderDesc = DateUtils.formatYearMonth(activity.get().registInfo.testCode) + activity.get().mOrderInfo.selectRegion.regName + "SAT考试考位";
				}
				// The order id is registInfo.regID as text; for a centre change RegistInfoThread
				// sets no regID, so the value carried over in registInfo is used.
				OrderBusiness.getInstance().pay(
						String.valueOf(activity.get().registInfo.regID),
						activity.get(), String.valueOf(activity.get().registInfo.userPayMTotal.subtract(changePrice)),
						orderDesc);
				break;
			}
			case EVENT__UPLOAD_REGIST_INFO_FAILED: {
				// Re-enables the button that onClick disabled, so the user can submit again after
				// reading the error dialog.
				activity.get().mConfigmBtn.setClickable(true);
				activity.get().registFail((String) msg.obj);
				break;
			}
			case EVENT__CHANGE_CENT: {
				// The centre-change request is a blocking call, so it runs off the main thread and
				// reports back only through mHandler messages.
				activity.get().runInThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							RegistInfo oldRegistInfo = ISATApplication.getInstance().getRegistInfo();
							// The request carries the stored registration's id, not the id of the
							// current registInfo.
							activity.get().registInfo.regID = Long.valueOf(oldRegistInfo.regID);
							RegResp resp = OrderBusiness.getInstance()
									.regChangeCenter(activity.get().registInfo);
							if (resp != null && resp.rtnCode==1) {
								// On rtnCode 1 the response's rtnMsg holds the new id as decimal
								// text; it replaces regID before the success screen is opened.
								activity.get().registInfo.regID = Long.valueOf(resp.rtnMsg);
								mHandler.sendEmptyMessage(EVENT__ALIPAY_PAY_SUCCESS);
							}else {
								// A server reply with any other code shows its rtnMsg, and a null
								// reply shows the generic submit error.
								if (resp!=null) {
									mHandler.sendMessage(mHandler.obtainMessage(
											EVENT__UPLOAD_REGIST_INFO_FAILED,
											resp.rtnMsg));
								} else {
									mHandler.sendMessage(mHandler.obtainMessage(
											EVENT__UPLOAD_REGIST_INFO_FAILED,
											activity.get().getString(R.string.order_error_submit)));
								}
								
							}
							
							
						} catch (ExecWithErrorCode e) {
							LogUtil.i(TAG,Log.getStackTraceString(e));
							mHandler.sendMessage(mHandler.obtainMessage(
									EVENT__UPLOAD_REGIST_INFO_FAILED,
									ISATApplication.getInstance().getAppContext().getString(R.string.order_error_submit)));
						}
					}
				});
				break;
			}
			}
			// Passed on after the switch for every code; codes not listed above reach only this
			// call.
			super.handleMessage(msg);
		}
	}

	/**
	 * Worker for the confirm step; it decides between a new registration and a centre change and
	 * posts exactly one success or failure message.
	 */
	static class RegistInfoThread implements Runnable {
		WeakReference<SeatConfimActivity> activity;

		public RegistInfoThread(SeatConfimActivity target) {
			this.activity = new WeakReference<SeatConfimActivity>(target);
		}

		@Override
		public void run() {
			try {
				// No stored registration means a new order, registered before payment; otherwise
				// payment starts at once and the change itself is sent only after payment
				// succeeds, through EVENT__CHANGE_CENT.
				if (ISATApplication.getInstance().getRegistInfo() == null) {
					RegResp resp = OrderBusiness.getInstance().registoOrder(
							activity.get().registInfo);
					if (resp != null && resp.rtnCode==1) {
						// This server-issued id becomes the order id passed to OrderBusiness.pay.
						activity.get().registInfo.regID = resp.regId;
						mHandler.sendMessage(mHandler
								.obtainMessage(EVENT__UPLOAD_REGIST_INFO_SUCCESS));
					} else if (resp != null) {
						mHandler.sendMessage(mHandler.obtainMessage(
								EVENT__UPLOAD_REGIST_INFO_FAILED,
								resp.rtnMsg));
					} else {
						mHandler.sendMessage(mHandler.obtainMessage(
								EVENT__UPLOAD_REGIST_INFO_FAILED,
								ISATApplication.getInstance().getAppContext().getString(R.string.order_error_submit)));
					}

				}else {
					//修改考位，
					mHandler.sendEmptyMessage(EVENT__UPLOAD_REGIST_INFO_SUCCESS);
				}
				
			} catch (ExecWithErrorCode e) {
				// Any ExecWithErrorCode is logged and reported with the generic submit message,
				// which re-enables the button.
				LogUtil.e(TAG, Log.getStackTraceString(e));
				mHandler.sendMessage(mHandler.obtainMessage(
						EVENT__UPLOAD_REGIST_INFO_FAILED,
						ISATApplication.getInstance().getAppContext().getString(R.string.order_error_submit)));
			}
		}

	}

	/**
	 * Builds a fresh RegistInfo from the stored user info and mOrderInfo; when there is no user
	 * info, the new object is left with only its default field values.
	 */
	private void initData() {
		registInfo = new RegistInfo();

		CBUserInfo userInfo = ISATApplication.getInstance().getCbUserInfo();

		if (userInfo != null) {
			registInfo.email = userInfo.email;
			registInfo.dateGrad = userInfo.dateGrad;
			registInfo.adrA = userInfo.adrA;
			registInfo.adrB = userInfo.adrB;
			registInfo.adrC = userInfo.adrC;
			registInfo.adrCity = userInfo.adrCity;
			registInfo.adrCountryCode = userInfo.adrCountryCode;
			registInfo.adrProvince = userInfo.adrProvince;
			registInfo.phone = userInfo.phone;
			registInfo.schCode = userInfo.schCode;
			registInfo.gpa = userInfo.gpa;
			LogUtil.i(TAG, " AutoCentCb.isChecked():" + mAutoCentCb.isChecked());
			// Reads the checkbox's current state, so a choice made before leaving the screen
			// survives the rebuild in onResume.
			registInfo.autoCent = mAutoCentCb.isChecked() ? 1 : 0;
			registInfo.testCode = mOrderInfo.selectSatTestTime.testCode;
			registInfo.centCountryCode = mOrderInfo.selectRegion.regCode;
			// Only the first three preferred centres are copied into centA, centB and centC;
			// further ones are ignored, and an empty list leaves all three unset.
			if (mOrderInfo.intentionTestSatCents.size() > 0) {
				SatCent item = mOrderInfo.intentionTestSatCents.get(0);
				registInfo.centA = item.id;

				if (mOrderInfo.intentionTestSatCents.size() > 1) {

					item = mOrderInfo.intentionTestSatCents.get(1);
					registInfo.centB = item.id;

					if (mOrderInfo.intentionTestSatCents.size() > 2) {
						item = mOrderInfo.intentionTestSatCents.get(2);
						registInfo.centC = item.id;
					}
				}
			}

			// This total, moneyCCReg, is also the amount shown as the order total, and
			// EVENT__UPLOAD_REGIST_INFO_SUCCESS uses it to compute the charge.
			registInfo.userPayMTotal = MoneyUtil.toBigDecimal(mOrderInfo.selectSatTestTime.moneyCCReg);

			try {
				// The pay time is stamped when the screen resumes, not at confirm; a
				// ParseException is logged and leaves the field unset.
				registInfo.userPayTime = DateUtils.formatDateTimeOrThrow(Calendar
						.getInstance().getTime());
			} catch (ParseException e) {
				LogUtil.e(TAG, Log.getStackTraceString(e));
			}
			registInfo.registMoneyCN=MoneyUtil.formatMoney(mOrderInfo.selectSatTestTime.moneyCCReg,mOrderInfo.selectSatTestTime.moneyCCServer);
			registInfo.userPayMTotalSer = MoneyUtil.toBigDecimal(mOrderInfo.selectSatTestTime.moneyCCServer);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_seat_confim2);
		ViewUtils.inject(this);

		// baseDataInfo and mOrderInfo are read after injection, but the change banner below
		// already uses mOrderInfo before the null check.
		baseDataInfo = getIntent().getParcelableExtra("REGION_CENT");
		mOrderInfo = getIntent().getParcelableExtra("ORDER_DATA");

		mCustomTitleView.setTitleText(R.string.order_configm);

		mCustomTitleView
				.setLeftImgButtonClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// A stored registration means this order changes an existing booking; the banner then
		// shows the test's year-month.
		if (ISATApplication.getInstance().getRegistInfo() != null) {
			((TextView) findViewById(R.id.order_change_seat_desc)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.order_change_seat_desc)).setText(getString(R.string.order_change_cent_desc,DateUtils.formatYearMonth(mOrderInfo.selectSatTestTime.testCode)));
		} 
		// Without both extras the screen closes with a network error toast, before mHandler is
		// replaced or registered.
		if (baseDataInfo == null || mOrderInfo == null) {
			finish();
			ErrorUtil.makeToast(this, R.string.error_network);
			return;
		}

		mHandler = new MainHandler(this);

		// The handler is registered with MessageCenter under this id and removed under the same id
		// in onDestroy.
		MessageCenter.register(53, mHandler);

		// Calls the click handler directly so the date tab starts selected and the content line
		// shows the test's year-month.
		onClick(findViewById(R.id.tv_test_date));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The previous regID is kept so that an order registered before leaving the screen keeps
		// its id after initData rebuilds registInfo.
		RegistInfo previousRegistInfo = registInfo;
		initData();
		if (previousRegistInfo != null) {
			registInfo.regID = previousRegistInfo.regID;
		}
		initOrderView();
	}

	/**
	 * Fills the fee lines, region, centre and proxy statement text from mOrderInfo. For moneyCCReg
	 * 1600 and moneyCCServer 100, the registration fee shows 1500, the payment fee 100, and the
	 * total and pay lines both show 1600.
	 */
	private void initOrderView() {

		if (mOrderInfo.selectSatTestTime != null) {
			mOrderRegistFee
					.setText(getString(
							R.string.order_price_value,
							String.valueOf(mOrderInfo.selectSatTestTime
									.getMoneyCCReg()-mOrderInfo.selectSatTestTime.getMoneyCCServer())));

			mOrderPaymentsFee.setText(getString(R.string.order_price_value,
					String.valueOf(mOrderInfo.selectSatTestTime
							.getMoneyCCServer())));

			mOrderTotalFee.setText(getString(R.string.order_price_value,
					String.valueOf(mOrderInfo.selectSatTestTime.moneyCCReg)));

			mOrderPayTv.setText(getString(R.string.order_price_value, String
					.valueOf(mOrderInfo.selectSatTestTime.moneyCCReg)));
		}

		if (mOrderInfo.selectRegion != null) {
			mCountryNameTv.setText(String.valueOf(mOrderInfo.selectRegion.regName));
			mCountryNameTv2.setText(String.valueOf(mOrderInfo.selectRegion.regName));
			
			// Both flag images load the same URL with 20-pixel rounded corners, a loading
			// placeholder, the logo for an empty URL, and memory and disk caching.
			ImageLoader.getInstance().displayImage(
					mOrderInfo.selectRegion.imgUrl,
					mCountryImg,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.bg_city_loading)
							.showImageForEmptyUri(R.drawable.logo)
							.displayer(new RoundedBitmapDisplayer(20))
							.cacheInMemory(true).cacheOnDisk(true).build());
			
			ImageLoader.getInstance().displayImage(
					mOrderInfo.selectRegion.imgUrl,
					mCountryImg2,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.bg_city_loading)
							.showImageForEmptyUri(R.drawable.logo)
							.displayer(new RoundedBitmapDisplayer(20))
							.cacheInMemory(true).cacheOnDisk(true).build());
		}
		
		// Keeps autoCent in step with later checkbox changes; initData has already copied the
		// state at resume time.
		mAutoCentCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				registInfo.autoCent = isChecked ? 1 : 0;
			}
		});

		// Only the first preferred centre is displayed; a null or empty list switches to the
		// no-seat layout.
		if (mOrderInfo.intentionTestSatCents != null
				&& mOrderInfo.intentionTestSatCents.size() > 0) {
			mHasSeatLayout.setVisibility(View.VISIBLE);
			mNotSeatLayout.setVisibility(View.GONE);

			mCentNameCnTv.setText(mOrderInfo.intentionTestSatCents.get(0).nameCN);
			mCentNameEnTv.setText(mOrderInfo.intentionTestSatCents.get(0).nameEN);

			StringBuffer address = new StringBuffer();
			if (!TextUtils
					.isEmpty(mOrderInfo.intentionTestSatCents.get(0).adrEN)) {
				address.append(
						mOrderInfo.intentionTestSatCents.get(0).adrEN);
			}

			if (!TextUtils
					.isEmpty(mOrderInfo.intentionTestSatCents.get(0).adrCN)) {
				// The Chinese address goes on a new line even when the English one is empty, so an
				// empty adrEN with adrCN "X" gives "\nX".
				address.append("\n"
						+ mOrderInfo.intentionTestSatCents.get(0).adrCN);
			}

			// When both address parts are empty, the detail view keeps its previous text.
			if (!TextUtils.isEmpty(address.toString()))
				mLocationAddressTv.setText(address.toString());

		} else {
			mHasSeatLayout.setVisibility(View.GONE);
			mNotSeatLayout.setVisibility(View.VISIBLE);

		}

		// The statement text must contain 《, because indexOf would return -1 and setSpan rejects a
		// negative start; the span colours and underlines everything from that mark to the end.
		String str1 = mPayProxyCb.getText().toString();
		SpannableString ss = new SpannableString(str1);
		ss.setSpan(new ForegroundColorSpan(Color.BLUE),
				str1.indexOf("《"), str1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new UnderlineSpan(), str1.indexOf("《"), str1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mPayProxyCb.setText(ss);

	}

	/**
	 * Bound to these views by xUtils injection; onCreate also calls it directly for the date tab.
	 */
	@OnClick({ R.id.layout_order_desc, R.id.ck_auto_cent_help,
			R.id.btn_reset_chooice, R.id.btn_reset_chooice_not,
			R.id.layout_register_info, R.id.btn_confirm,
			R.id.tv_location_address_show,
			R.id.cb_proxy_statement,
			R.id.tv_test_date,R.id.tv_test_type
	})
	private void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		// The two tabs toggle: the tapped one gets red text on the white border, the other gets
		// the gray border and title colour, and the content line shows the matching text and icon.
		case R.id.tv_test_type:
			((TextView)v).setTextColor(getResources().getColor(R.color.text_red));
			v.setBackgroundResource(R.drawable.bg_border_dialog_while_default);
			mTestDateTv.setBackgroundResource(R.drawable.bg_border_dialog_gray_default);
			mTestDateTv.setTextColor(getResources().getColor(R.color.global_title));
			mTestContentTv.setText(R.string.sat);
			
			Drawable changeTypeDrawable = getResources().getDrawable(R.drawable.ic_test_type);
			// Bounds must be set by hand because setCompoundDrawables draws the drawable with
			// whatever bounds it already has.
			changeTypeDrawable.setBounds(0, 0,changeTypeDrawable.getMinimumWidth(),changeTypeDrawable.getMinimumHeight()); 
			mTestContentTv.setCompoundDrawables(changeTypeDrawable, null, null, null);
			break;
		case R.id.tv_test_date:
			((TextView)v).setTextColor(getResources().getColor(R.color.text_red));
			v.setBackgroundResource(R.drawable.bg_border_dialog_while_default);
			mTestTypeTv.setBackgroundResource(R.drawable.bg_border_dialog_gray_default);
			mTestTypeTv.setTextColor(getResources().getColor(R.color.global_title));
			mTestContentTv.setText(DateUtils.formatYearMonth(mOrderInfo.selectSatTestTime.testCode));
			Drawable changeDateDrawable = getResources().getDrawable(R.drawable.ic_test_date);
			changeDateDrawable.setBounds(0, 0,changeDateDrawable.getMinimumWidth(),changeDateDrawable.getMinimumHeight()); 
			mTestContentTv.setCompoundDrawables(changeDateDrawable, null, null, null);
			
			break;
		case R.id.tv_location_address_show:
			mShowLocationTv.setVisibility(View.GONE);
			mLocationAddressTv.setVisibility(View.VISIBLE);
			
			  // Once the address is revealed, the divider is moved below the address view instead
			  // of the hidden show link.
			  RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLine1.getLayoutParams();
			  lp.addRule(RelativeLayout.BELOW, R.id.tv_location_address_detail);
			  mLine1.setLayoutParams(lp);
			break;
		case R.id.layout_register_info:
			intent.setClass(this, CollegeBoardInfoAcitivity.class);
			startActivity(intent);
			break;
		case R.id.btn_reset_chooice:
		case R.id.btn_reset_chooice_not:
			finish();
			break;
		case R.id.btn_confirm:
			// Disabled until a failure message or payResult re-enables it, so a second tap cannot
			// start a second registration.
			mConfigmBtn.setClickable(false);
			mHandler.sendEmptyMessage(EVENT__UPLOAD_REGIST_INFO);
			break;
		case R.id.ck_auto_cent_help:
			// Reuses the error dialog to show help text; the progress-close message it also sends
			// has no effect when no progress is showing.
			registFail(getString(R.string.test_location_auto_allocation_sort_configm_desc));
			break;
		case R.id.layout_order_desc:
			intent.setClass(this,
					OrderAgreementActivity.class);
			// This entry passes type 2 to the agreement screen; the proxy statement below opens
			// the same screen without that extra.
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.cb_proxy_statement:
			intent.setClass(this,
					OrderAgreementActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The dialog is closed when the screen pauses so that it does not stay attached to a
		// window that is going away.
		if (buttonsWindowDialog != null && buttonsWindowDialog.isShowing())
			buttonsWindowDialog.dismiss();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageCenter.unregister(53, mHandler);
	}

	/**
	 * Closes any progress and shows the message in a dialog with one confirm button; the reference
	 * is kept for onPause.
	 */
	private void registFail(String errorMessage) {
		mHandler.sendEmptyMessage(EVENT__CLOSE_PROGRESS);
		final CustomizedButtonsWindowDialog buttonsWindowDialog = new CustomizedButtonsWindowDialog(
				SeatConfimActivity.this);
		this.buttonsWindowDialog = buttonsWindowDialog;
		buttonsWindowDialog.setPrefixText(R.string.order_desc);
		buttonsWindowDialog.setMessageText(errorMessage);
		buttonsWindowDialog.setOrangeButton(R.string.confirm,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						buttonsWindowDialog.dismiss();
					}
				});

		buttonsWindowDialog.show();
	}

	/**
	 * Parses the result string passed with SDK_PAY_FLAG, re-enables the confirm button and closes
	 * the progress before acting on the status.
	 */
	private void payResult(String obj) {

		mConfigmBtn.setClickable(true);

		final PayResult payResult = new PayResult(obj);
		final String resultInfo = payResult.getResult();
		final String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为“9000”则代表支付成功
		Log.i("pay", "getResult:" + resultInfo + " resultStatus:" + resultStatus
				+ " getMemo:" + payResult.getMemo());

		mConfigmBtn.setClickable(true);

		mHandler.sendEmptyMessage(EVENT__CLOSE_PROGRESS);
		if (TextUtils.equals(resultStatus, "9000")) {
			// A new order goes straight to the success screen; a centre change first runs
			// EVENT__CHANGE_CENT, which posts the same success message only if the server accepts
			// the change.
			if (ISATApplication.getInstance().getRegistInfo() == null) {
				mHandler.sendEmptyMessage(EVENT__ALIPAY_PAY_SUCCESS);
			} else {
				mHandler.sendEmptyMessage(EVENT__CHANGE_CENT);
			}
		} else {
			// “8000” 代表支付结果还在等待确认
			if (TextUtils.equals(resultStatus, "8000")) {
				ErrorUtil.makeToast(this, R.string.order_pay_configming);
			} else {
				// 其他值判断为支付失败
				ErrorUtil.makeToast(this, R.string.order_pay_failed);
			}

		}

	}

}
