/*
 * Shows one exam-seat order. The registration and reference data arrive as intent extras, and the
 * registration is reloaded from OrderBusiness on a worker thread on every resume; the screen is
 * redrawn from the status RegStatusChecker derives from it. All UI work goes through mHandler, so
 * worker threads, the Timer and the dialogs post event codes instead of touching views. initView
 * sets labels, prices and which action buttons show for each status, and showTimeText fills the
 * elapsed-time or countdown text, refreshed each second while the timer runs. Cancelling posts a
 * request and then a reload, and a payment status of "9000" opens OrderSuccessActivity with the
 * same two extras.
 */
package com.valdeza.seat.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.util.Log;
import com.valdeza.seat.AppConstants;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegCancelReq;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.regstatus.RegStatusChecker;
import com.valdeza.seat.transaction.order.OrderBusiness;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.order.pay.PayResult;
import com.valdeza.seat.ui.fragment.main.TestLocationFragment;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.download.DownloadManager;
import com.valdeza.seat.util.download.DownloadService;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.ShareDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import org.xutils.ex.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:订单详情界面
 */
@SuppressLint("HandlerLeak")
public class OrderDetailActivity extends BaseActivity {

	/**
	 * Log tag, the simple class name.
	 */
	private static final String TAG = OrderDetailActivity.class.getSimpleName();

	/**
	 * INIT_VIEW redraws from the current mRegistInfo, while START_SYCH first reloads it on a
	 * worker thread.
	 */
	public static final int EVENT__INIT_VIEW = 0;

	/**
	 * Carries the raw payment result string in msg.obj, which the handler passes to payResult.
	 */
	public final static int SDK_PAY_FLAG = 1;// 支付宝支付结果

	public static final int EVENT__START_SYCH = 11;

	/**
	 * Posted by payResult on status "9000" and leads to OrderSuccessActivity.
	 */
	public static final int EVENT__ALIPAY_PAY_SUCCESS = 2;

	/**
	 * Cancel flow: CANCEL sends the request, SUCCESS toasts and reloads, and FAILED toasts the
	 * String carried in msg.obj.
	 */
	public static final int EVENT__ORDER_CANCEL = 21;

	public static final int EVENT__ORDER_CANCEL_SUCCESS = 22;

	public final static int EVENT__ORDER_CANCEL_FAILED = 23;// 取消订单失败

	/**
	 * Posted once per second by TimeTickTask so that showTimeText runs on the main thread.
	 */
	public final static int EVENT__REFUSH_TIME_TEXT = 24;// 刷新倒计时

	public static final int SDK_PAY__FAILED = 3;

	@ViewInject(R.id.layout_title)
	CustomTitleView customTitleView;

	private BaseDataInfo baseDataInfo;

	@ViewInject(R.id.img_country)
	ImageView mCountryImg;

	/**
	 * Injected from the same id as mTvDownloadTicket, so both fields refer to one view.
	 */
	@ViewInject(R.id.tv_order_download_ticket)
	TextView nTvOrderDownloadTicket;

	@ViewInject(R.id.tv_order_no)
	TextView nTvOrderNo;

	@ViewInject(R.id.tv_order_create_date)
	TextView nTvOrderCreateDate;

	@ViewInject(R.id.tv_order_state)
	TextView nTvOrderState;

	@ViewInject(R.id.tv_order_pay_remaing_time)
	TextView mTvPayRemainingTime;

	@ViewInject(R.id.tv_order_date)
	TextView nTvTestDate;

	@ViewInject(R.id.tv_order_name)
	TextView nTvTestName;

	@ViewInject(R.id.tv_order_download_ticket)
	TextView mTvDownloadTicket;

	/**
	 * Same view id as mCountryNameTv; initView writes the region name through this field.
	 */
	@ViewInject(R.id.tv_country_name)
	TextView nTvTestRegion;

	@ViewInject(R.id.tv_order_price)
	TextView mPayPriceTextView;

	@ViewInject(R.id.tv_cent_name_cn)
	TextView mCentNameCnTv;

	@ViewInject(R.id.tv_cent_name_en)
	TextView mCentNameEnTv;

	@ViewInject(R.id.tv_country_name)
	TextView mCountryNameTv;

	@ViewInject(R.id.tv_order_price_prepaid_regist_fee)
	TextView mPayPrepaidRegistFeeTextView;

	@ViewInject(R.id.tv_order_price_cross_border_payments_fee)
	TextView mPayCrossBorderPaymentsTextView;

	@ViewInject(R.id.tv_order_price_actually_paid)
	TextView mPayPriceActuallyTextView;

	/**
	 * Refund row, made visible for statuses 4 to 8 and when the unpaid countdown expires.
	 */
	@ViewInject(R.id.layout_refund_paid)
	LinearLayout mPayRefundPaidLayout;

	@ViewInject(R.id.tv_order_price_refund_paid)
	TextView mPayRefundPaidTextView;

	@ViewInject(R.id.btn_order_change_cent)
	Button mBtnChangeCent;

	@ViewInject(R.id.btn_order_cancel)
	Button mBtnOrderCancel;

	@ViewInject(R.id.btn_order_pay)
	Button mBtnOrderPay;

	@ViewInject(R.id.go_dese)
	Button btnGoDese;// 查看目的地

	@ViewInject(R.id.tv_location_address_show)
	TextView mShowLocationTv;

	@ViewInject(R.id.tv_location_address_detail)
	TextView mLocationAddressTv;

	/**
	 * Receives the ":"-prefixed duration text built by showTimeText.
	 */
	@ViewInject(R.id.tv_order_time_ing)
	TextView mOrderTimeIng; // 订单的倒计时

	/**
	 * Checked when mRegistInfo.autoCent is nonzero. It is shown in status 1, and in status 0 only
	 * when isTestStarted reports true.
	 */
	@ViewInject(R.id.ck_auto_cent)
	CheckBox mCkAutoCent;

	/**
	 * Current order. Each reload in LoadOrderDetailThread replaces it from a worker thread, and
	 * the main-thread handlers read it.
	 */
	RegistInfo mRegistInfo;
	/**
	 * Kept so that a new dialog can replace an open one and onPause can dismiss both.
	 */
	CustomizedButtonsWindowDialog mChangeCentButtonsWindowDialog;
	Customized2ButtonsWindowDialog mCancelButtonsWindowDialog;

	/**
	 * Created by startTimerTask, which only the unpaid status calls; it is cancelled and cleared
	 * in onDestroy.
	 */
	Timer timer;

	/**
	 * Main-thread dispatcher for every event code. It also receives the messages MessageCenter
	 * routes to key 52.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EVENT__INIT_VIEW:
				// Closes the progress shown by START_SYCH once the reload has posted INIT_VIEW.
				dismissProgress();
				initView();
				break;

			case EVENT__ALIPAY_PAY_SUCCESS://支付成功
				ErrorUtil.makeToast(OrderDetailActivity.this, R.string.order_pay_success);
				// Guarded so the success screen only starts with a registration to pass on;
				// finishing afterwards removes this screen from the back stack.
				if (mRegistInfo != null) {
					Intent intent = new Intent();
					intent.setClass(OrderDetailActivity.this, OrderSuccessActivity.class);
					intent.putExtra("REGIST_DATA", mRegistInfo);
					intent.putExtra("REGION_CENT", baseDataInfo);
					startActivity(intent);
					finish();
				}
				break;

			case EVENT__START_SYCH:
				// The reload runs off the main thread, and its thread posts INIT_VIEW when done,
				// even after a failure.
				showProgress();
				runInThread(new LoadOrderDetailThread());
				break;

			case EVENT__ORDER_CANCEL:
				// Clears the app-wide registration before the cancel request is sent, whatever the
				// request's result.
				ISATApplication.getInstance().setRegistInfo(null);
				showProgress(false);
				runInThread(new RegistCancelThread());
				break;

			case EVENT__ORDER_CANCEL_SUCCESS:
				dismissProgress();
				ErrorUtil.makeToast(OrderDetailActivity.this, R.string.order_cancel_success);
				// Reloads so the screen shows the status the server now reports.
				mHandler.sendEmptyMessage(EVENT__START_SYCH);
				break;

			case EVENT__ORDER_CANCEL_FAILED:
				dismissProgress();
				// msg.obj is always a String here: either the server's message or the default
				// failure text from RegistCancelThread.
				ErrorUtil.makeToast(OrderDetailActivity.this, (String) msg.obj);
				break;

			case SDK_PAY_FLAG: {
				String rawResult = (String) msg.obj;
				payResult(rawResult);
				break;
			}

			case EVENT__REFUSH_TIME_TEXT: {
				//倒计时刷新
				showTimeText();
			}
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_order_detail);
		// Binds the @ViewInject fields and the @OnClick handler; those views are null before this
		// call.
		ViewUtils.inject(this);
		// extract test date and cent info.
		mRegistInfo = this.getIntent().getParcelableExtra("REGIST_DATA");
		// initView and the pay click iterate this object's lists, so this extra must be present
		// along with REGIST_DATA.
		baseDataInfo = this.getIntent().getParcelableExtra("REGION_CENT");

		// Without a registration there is nothing to show, so the screen closes at once.
		if (mRegistInfo == null) {
			this.finish();
			return;
		} else {
			customTitleView = (CustomTitleView) findViewById(R.id.layout_title);
			customTitleView.setTitleText(R.string.order_detail);
			customTitleView.setLeftImgButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OrderDetailActivity.this.finish();
				}
			});
			customTitleView.setRightImageButtonRes(R.drawable.btn_general_share_selector);
			customTitleView.setRightImgButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareDialog share = new ShareDialog(OrderDetailActivity.this);
					share.show();
				}
			});

			// Messages posted to MessageCenter under 52 reach mHandler until onDestroy unregisters
			// it.
			MessageCenter.register(52, mHandler);

			// The first draw uses the registration from the intent, and onResume then queues a
			// reload.
			mHandler.sendEmptyMessage(EVENT__INIT_VIEW);
		}

	}

	/**
	 * Final "failed" view, used for status 8 and when the unpaid countdown reaches zero. It shows
	 * the refund amount and hides every action.
	 */
	private void orderTimeOut() {
		// 订单失败
		nTvOrderState.setText("" + getString(R.string.order_failure));
		mPayRefundPaidLayout.setVisibility(View.VISIBLE);
		mPayRefundPaidTextView.setText(this.getString(R.string.order_price_value,
			MoneyUtil.format(mRegistInfo.userRefundMoney)));
		mBtnOrderPay.setVisibility(View.GONE);
		mBtnChangeCent.setVisibility(View.GONE);
		mBtnOrderCancel.setVisibility(View.GONE);
		mTvDownloadTicket.setVisibility(View.GONE);
		btnGoDese.setVisibility(View.GONE);
	}

	/**
	 * Cancels any earlier timer so only one TimeTickTask runs. The first tick comes after one
	 * second and then one every second.
	 */
	private void startTimerTask() {

		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimeTickTask(), 1000, 1000);
	}

	/**
	 * Redraws the whole screen from mRegistInfo and baseDataInfo. It returns with the views
	 * untouched if the registration or its orderTime is null, because showTimeText parses
	 * orderTime.
	 */
	private void initView() {

		if (mRegistInfo == null || mRegistInfo.orderTime == null) {//下单时间
			return;
		}
		OrderInfo mOrderInfo = new OrderInfo();
		for (int i = 0; i < baseDataInfo.satTestTimes.size(); i++) {
			// 选中的考试日期
			if (mRegistInfo.testCode.equals(baseDataInfo.satTestTimes.get(i).testCode)) {
				mOrderInfo.selectSatTestTime = baseDataInfo.satTestTimes.get(i);
			}
		}

		nTvOrderNo.setText("" + mRegistInfo.regID);
		nTvOrderCreateDate.setText("" + mRegistInfo.orderTime);
		//订单状态
		int orderState = RegStatusChecker.getInstance().getRegStatus(mRegistInfo);
		// Shows the centre whose id is centA. The loop has no break, so when several ids match,
		// the last one wins; status 4 later overwrites these fields with the centID centre.
		if (mRegistInfo.centA > 0 && baseDataInfo.satCents != null) {
			for (int i = 0; i < baseDataInfo.satCents.size(); i++) {
				//考试中心
				SatCent satCent = baseDataInfo.satCents.get(i);
				if (satCent.id == mRegistInfo.centA) {
					mCentNameCnTv.setText(satCent.nameCN);
					mCentNameEnTv.setText(satCent.nameEN);

					// English address first, then Chinese on the next line; for example, an empty
					// adrEN and an adrCN of "X" give "\nX". If both are empty, the address view
					// keeps its previous text.
					StringBuffer str = new StringBuffer();
					if (!TextUtils.isEmpty(satCent.adrEN)) {
						str.append(satCent.adrEN);
					}
					if (!TextUtils.isEmpty(satCent.adrCN)) {
						str.append("\n"+satCent.adrCN);
					}
					if(!TextUtils.isEmpty(str.toString())){
						mLocationAddressTv.setText(str.toString());
					}
				}
			}
		}
		// The status code picks the layout. Codes 0 to 8 are handled; any other value leaves the
		// buttons as they were, while the region and price rows below still update.
		switch (orderState) {
		// Unpaid: only Pay shows, and the timer drives the 30-minute countdown in showTimeText.
		case 0://未支付
			nTvOrderState.setText(R.string.order_alipay_state_unpaid);
			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mBtnOrderPay.setVisibility(View.VISIBLE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			btnGoDese.setVisibility(View.GONE);

			// The auto-cent checkbox is only made visible here when isTestStarted reports true for
			// this test code and type.
			boolean isGrab = RegStatusChecker.getInstance().isTestStarted(mRegistInfo.testCode, mRegistInfo.testType);
			if (isGrab) {
				mCkAutoCent.setVisibility(View.VISIBLE);
			}

			startTimerTask();
			break;

		// Statuses 1 and 2 show the same buttons (change centre and cancel) and differ only in
		// their label.
		case 1://注册中
			mCkAutoCent.setVisibility(View.VISIBLE);
			nTvOrderState.setText(R.string.order_ing);
			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.VISIBLE);
			mBtnOrderCancel.setVisibility(View.VISIBLE);
			btnGoDese.setVisibility(View.GONE);

			showTimeText();

			break;
		case 2://注册排队
			nTvOrderState.setText(R.string.order_queueing);
			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.VISIBLE);
			mBtnOrderCancel.setVisibility(View.VISIBLE);
			btnGoDese.setVisibility(View.GONE);

			showTimeText();
			break;
		// Cancellation in progress: no action buttons and no ticket link.
		case 3://取消中注册
			nTvOrderState.setText("" + getString(R.string.order_state_cent_change));

			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			mTvDownloadTicket.setVisibility(View.GONE);
			btnGoDese.setVisibility(View.GONE);

			showTimeText();

			break;
		// Registered: the ticket link and the destination button show, and the refund row shows
		// userRefundMoney.
		case 4:

			//已成功预约
			nTvOrderState.setText("" + getString(R.string.order_regist_success));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			mTvDownloadTicket.setVisibility(View.VISIBLE);
			mPayRefundPaidLayout.setVisibility(View.VISIBLE);
			btnGoDese.setVisibility(View.VISIBLE);

			mPayRefundPaidTextView.setText(this.getString(R.string.order_price_value,
				MoneyUtil.format(mRegistInfo.userRefundMoney)));

			// When centID is set, overrides the centA names with the centre actually assigned,
			// stopping at the first match.
			if (mRegistInfo.centID > 0) {
				for (int i = 0; i < baseDataInfo.satCents.size(); i++) {
					//考试中心
					SatCent satCent = baseDataInfo.satCents.get(i);

					if (satCent.id == mRegistInfo.centID) {
						mCentNameCnTv.setText(satCent.nameCN);
						mCentNameEnTv.setText(satCent.nameEN);

						StringBuffer str = new StringBuffer();
						if (!TextUtils.isEmpty(satCent.adrEN)) {
							str.append(satCent.adrEN);
						}
						if (!TextUtils.isEmpty(satCent.adrCN)) {
							str.append("\n"+satCent.adrCN);
						}
						if(!TextUtils.isEmpty(str.toString())){
							mLocationAddressTv.setText(str.toString());
						}
						break;

					}
				}
			}

			showTimeText();

			break;
		// Statuses 5 to 7 all show the refund row and hide every action. They differ in label and
		// in the start time showTimeText uses: the refund time for 5, the revoke time for 6 and 7.
		case 5:
			//订单取消退款成功
			mPayRefundPaidLayout.setVisibility(View.VISIBLE);
			mPayRefundPaidTextView.setText(this.getString(R.string.order_price_value,
				MoneyUtil.format(mRegistInfo.userRefundMoney)));
			nTvOrderState.setText("" + getString(R.string.order_cancel_refund_success));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			mTvDownloadTicket.setVisibility(View.GONE);
			btnGoDese.setVisibility(View.GONE);

			showTimeText();

			break;
		case 6:

			//订单取消退款进行中
			showTimeText();

			mPayRefundPaidLayout.setVisibility(View.VISIBLE);
			mPayRefundPaidTextView.setText(this.getString(R.string.order_price_value,
				MoneyUtil.format(mRegistInfo.userRefundMoney)));
			nTvOrderState.setText("" + getString(R.string.order_cancel_refund_in_progress));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			mTvDownloadTicket.setVisibility(View.GONE);
			btnGoDese.setVisibility(View.GONE);
			break;

		case 7:

			//报名截至订单取消退款进行中
			showTimeText();

			mPayRefundPaidLayout.setVisibility(View.VISIBLE);
			mPayRefundPaidTextView.setText(this.getString(R.string.order_price_value,
				MoneyUtil.format(mRegistInfo.userRefundMoney)));
			nTvOrderState.setText("" + getString(R.string.order_cancel_refund_in_progress_regist_deadline));
			mBtnOrderPay.setVisibility(View.GONE);
			mBtnChangeCent.setVisibility(View.GONE);
			mBtnOrderCancel.setVisibility(View.GONE);
			mTvDownloadTicket.setVisibility(View.GONE);
			btnGoDese.setVisibility(View.GONE);

			break;

		// Status 8 uses the same failed view as an expired countdown.
		case 8:

			orderTimeOut();

			break;

		default:
			break;
		}
		// testCode is formatted as a year-month; the pay description and the change-centre dialog
		// format it the same way.
		nTvTestDate.setText("" + DateUtils.formatYearMonth(mRegistInfo.testCode));
		nTvTestName.setText(R.string.order_test_sat);
		// The first region whose regCode equals centCountryCode sets the name and flag image. Null
		// entries and a null country code are skipped, which leaves the old region text in place.
		for (int i = 0; i < baseDataInfo.satRegions.size(); i++) {
			SatRegion mSatRegion = baseDataInfo.satRegions.get(i);
			if (mSatRegion == null || mSatRegion.regCode == null || mRegistInfo.centCountryCode == null) {
				continue;
			}
			if (mSatRegion.regCode.equals(mRegistInfo.centCountryCode)) {

				nTvTestRegion.setText(mSatRegion.regName);

				// Placeholder while loading, logo for an empty URL, and caching in both memory and
				// disk.
				ImageLoader.getInstance().displayImage(mSatRegion.imgUrl, mCountryImg, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.bg_city_loading).showImageForEmptyUri(R.drawable.logo)
					.cacheInMemory(true).cacheOnDisk(true).build());
				break;
			}
		}

		String regMoney = MoneyUtil.formatAmount(mRegistInfo.userPayMTotal);
		String regServerMoney = MoneyUtil.formatAmount(mRegistInfo.userPayMTotalSer);
		// Prepaid fee equals the total minus the service fee; for example, a total of 300.00 and a
		// service fee of 20.00 give 280.00. The cancel dialog quotes the same difference.
		String regRealMoney = MoneyUtil.formatAmount(mRegistInfo.userPayMTotal.subtract(mRegistInfo.userPayMTotalSer));
		String userPayMReal = MoneyUtil.format(mRegistInfo.userPayMReal);

		//费用信息
		mPayPriceTextView.setText(this.getString(R.string.order_price_value, regMoney));
		mPayPrepaidRegistFeeTextView.setText(this.getString(R.string.order_price_value, regRealMoney));
		mPayCrossBorderPaymentsTextView.setText(this.getString(R.string.order_price_value, regServerMoney));
		mPayPriceActuallyTextView.setText(this.getString(R.string.order_price_value, userPayMReal));
		// Any nonzero autoCent counts as checked.
		mCkAutoCent.setChecked(mRegistInfo.autoCent!=0);

	}

	/**
	 * Writes the duration text for the current status, recomputed from mRegistInfo on each call so
	 * that ticks follow reloads. The elapsed branches pass seconds to formatDayHourMinute, while
	 * the unpaid branch passes milliseconds to formatHourMinuteSecond.
	 */
	private void showTimeText() {
		int orderState = RegStatusChecker.getInstance().getRegStatus(mRegistInfo);
		
		long time = 0;
		Calendar nowC = Calendar.getInstance();
		Calendar orderTime = DateUtils.parseDateTimeToCalendar(mRegistInfo.orderTime);

		// Registering or queueing: time since the order was placed. Values under 60 seconds are
		// raised to 60, so 25 seconds elapsed becomes 60.
		if ((2 == orderState) || (orderState == 1)) {

			time = nowC.getTimeInMillis() - orderTime.getTimeInMillis();
			time = time / 1000;
			if (time < 60) {
				time = 60;
			}
			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mOrderTimeIng.setTextColor(this.getResources().getColor(R.color.text_red));
			mOrderTimeIng.setText(":" + this.getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(time)));

		} else if ((6 == orderState) || (orderState == 7) || (3 == orderState)) {

			// Statuses 3, 6 and 7 count from the revoke time instead, with the same 60-second
			// floor.
			Calendar mRevokeTime = DateUtils.parseDateTimeToCalendar(mRegistInfo.userRevokeTime);
			time = (nowC.getTimeInMillis() - mRevokeTime.getTimeInMillis()) / 1000;
			if (time < 60) {
				time = 60;
			}
			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mOrderTimeIng.setTextColor(this.getResources().getColor(R.color.text_red));
			mOrderTimeIng.setText(":" + this.getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(time)));

		} else if (orderState == 0) {

			// Unpaid orders expire 30 minutes after orderTime. For example, an order at 10:00
			// viewed at 10:12 leaves 1,080,000 ms; at zero or below, the failed view replaces the
			// countdown.
			orderTime.add(Calendar.MINUTE, 30);

			time = orderTime.getTime().getTime() - nowC.getTime().getTime();

			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_red));
			mOrderTimeIng.setTextColor(this.getResources().getColor(R.color.text_red));
			if (time > 0) {
				mOrderTimeIng.setText(":" + this.getString(R.string.string_value_bold, DateUtils.formatHourMinuteSecond(time)));
			} else {
				orderTimeOut();
			}

		} else if (4 == orderState) {

			// Fixed span rather than a live count: from the order to success, shown in green.
			Calendar c2 = DateUtils.parseDateTimeToCalendar(mRegistInfo.successTime);
			time = (c2.getTimeInMillis() - orderTime.getTimeInMillis()) / 1000;// 订单过去的时间

			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_green));
			mOrderTimeIng.setTextColor(this.getResources().getColor(R.color.text_green));
			mOrderTimeIng.setText(":" + this.getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(time)));

		} else if (5 == orderState) {

			// Fixed span from the order to the refund, also shown in green.
			Calendar c2 = DateUtils.parseDateTimeToCalendar(mRegistInfo.userRefundTime);
			time = (c2.getTimeInMillis() - orderTime.getTimeInMillis()) / 1000;// 订单退款花的时间

			nTvOrderState.setTextColor(this.getResources().getColor(R.color.text_green));
			mOrderTimeIng.setTextColor(this.getResources().getColor(R.color.text_green));
			mOrderTimeIng.setText(":" + this.getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(time)));

		}
	}

	@OnClick({ R.id.btn_order_change_cent, R.id.btn_order_cancel, R.id.btn_order_pay, R.id.tv_order_download_ticket,
              R.id.go_dese, R.id.tv_location_address_show })
	public void click(View v) {
		switch (v.getId()) {
		// Tapping the "show location" label swaps it for the address text set by initView.
		case R.id.tv_location_address_show:
			mShowLocationTv.setVisibility(View.GONE);
			mLocationAddressTv.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_order_download_ticket:
			this.downloadTicket();
			break;
		case R.id.btn_order_change_cent:
			this.showChangeCentDialog();
			break;
		case R.id.btn_order_cancel:
			this.showCancelDialog();
			break;
		case R.id.btn_order_pay: {

			// 支付SAT
			String orderDes = null;
			// The description is the year-month plus the region name plus a fixed suffix. It stays
			// null if testCode is empty or no region matches, and null is then passed to pay.
			if (!TextUtils.isEmpty(mRegistInfo.testCode)) {

				for (int i = 0; i < baseDataInfo.satRegions.size(); i++) {
					SatRegion mSatRegion = baseDataInfo.satRegions.get(i);
					if (mSatRegion == null || mSatRegion.regCode == null || mRegistInfo.centCountryCode == null) {
						continue;
					}

					if (mSatRegion.regCode.equals(mRegistInfo.centCountryCode)) {
						orderDes = DateUtils.formatYearMonth(mRegistInfo.testCode)
							+ mSatRegion.regName + "SAT考试考位";
						break;
					}

				}

			}

			// The amount charged is userPayMMust, not the total or the actually-paid figure shown
			// in the price rows.
			OrderBusiness.getInstance().pay(String.valueOf(mRegistInfo.regID), OrderDetailActivity.this,
				String.valueOf(mRegistInfo.userPayMMust), orderDes);

		}
			
			break;

		case R.id.go_dese:
			CommonUtil.showGoDeseDialog(this, R.string.go_dese_content_sat, R.string.go_dese_url_sat, R.string.share_grab);

			break;
		default:
			break;
		}
	}

	/**
	 * Opens the ticket PDF, downloading it first if no copy exists. The file name joins the test
	 * code and user id, so each user and test keep their own copy and later taps open it directly.
	 */
	private void downloadTicket() {
		if (mRegistInfo != null && !TextUtils.isEmpty(mRegistInfo.ticketUrl)) {
			String target = AppConstants.downloadDir + "collegeboard_ticket" + mRegistInfo.testCode
				+ ISATApplication.getUserId_2() + ".pdf";
			File mFile = new File(target);
			if (mFile.exists()) {
				String mimeType = FileUtil.getMIMEType(target);
				LogUtil.i(TAG, "target:" + target + " mimeType:" + mimeType);
				FileUtil.openLocalFile(mFile, OrderDetailActivity.this);
			} else {
				// Download path: toasts on start, success and failure, and opens the downloaded
				// file on success.
				LogUtil.i(TAG, "url:" + mRegistInfo.ticketUrl + " mimeType:");
				DownloadManager downloadManager = DownloadManager.getInstance();

				try {
					downloadManager.addNewDownload(mRegistInfo.ticketUrl, "collegeboard_ticket", target, true, false,
						new RequestCallBack<File>() {

							@Override
							public void onStart() {
								super.onStart();
								ErrorUtil.makeToast(OrderDetailActivity.this, getString(R.string.download_start));
							}

							@Override
							public void onSuccess(ResponseInfo<File> arg0) {
								LogUtil.i(TAG, "onSuccess");
								ErrorUtil.makeToast(OrderDetailActivity.this, getString(R.string.download_success)
									+ target);
								FileUtil.openLocalFile(arg0.result, OrderDetailActivity.this);
							}

							@Override
							public void onFailure(HttpException arg0, String arg1) {

								ErrorUtil.makeToast(OrderDetailActivity.this, getString(R.string.download_failed)
									+ arg1);
								LogUtil.i(TAG, "onFailure:" + arg1 + " exception:" + arg0.getMessage());
							}
						});
				} catch (DbException e) {
					// A failure to register the download is only logged, and no toast is shown.
					e.printStackTrace();
				}
			}

		} else {
			// No ticket URL, or no registration: the user is told instead of a download starting.
			ErrorUtil.makeToast(this, R.string.ticket_url_is_empty);
		}
	}

	/**
	 * Rebuilds the dialog on each call, dismissing any open one first, so the message holds the
	 * current figures.
	 */
	private void showCancelDialog() {

		// 关闭之前的弹窗
		if (mCancelButtonsWindowDialog != null && mCancelButtonsWindowDialog.isShowing()) {
			mCancelButtonsWindowDialog.dismiss();
		}
		mCancelButtonsWindowDialog = new Customized2ButtonsWindowDialog(this);
		// The quoted amount is the total minus the service fee, the same value as the prepaid fee
		// row.
		mCancelButtonsWindowDialog.setMessageText(this.getString(R.string.order_cancel_dialog_text,
			"" + mRegistInfo.userPayMTotal.subtract(mRegistInfo.userPayMTotalSer)));
		mCancelButtonsWindowDialog.setOrangeButton(R.string.order_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCancelButtonsWindowDialog.dismiss();
				// The actual cancellation runs through the handler, where EVENT__ORDER_CANCEL
				// clears the app registration and starts RegistCancelThread.
				mHandler.sendEmptyMessage(EVENT__ORDER_CANCEL);
			}
		});

		mCancelButtonsWindowDialog.setBlueButton(R.string.order_continue_wait, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCancelButtonsWindowDialog.dismiss();
			}
		});

		mCancelButtonsWindowDialog.show();
	}

	/**
	 * Offers to pick another centre for this test month. Confirming hands the registration to the
	 * app and closes this screen.
	 */
	private void showChangeCentDialog() {

		if (mChangeCentButtonsWindowDialog != null && mChangeCentButtonsWindowDialog.isShowing()) {
			mChangeCentButtonsWindowDialog.dismiss();
		}
		mChangeCentButtonsWindowDialog = new CustomizedButtonsWindowDialog(this);
		mChangeCentButtonsWindowDialog.setMessageText(this.getString(R.string.order_change_cent_dialog_text, ""
			+ DateUtils.formatYearMonth(mRegistInfo.testCode)));
		mChangeCentButtonsWindowDialog.setOrangeButton(R.string.confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 考位页按 ISATApplication.getRegistInfo() 的考试代码选中考试日期
				ISATApplication.getInstance().setRegistInfo(mRegistInfo);
				// Posted after setRegistInfo, so the registration is already stored when the
				// message goes out.
				MessageCenter.sendMessageWithData(0, 1, Integer.valueOf(0));
				mChangeCentButtonsWindowDialog.dismiss();
				OrderDetailActivity.this.finish();
			}
		});
		mChangeCentButtonsWindowDialog.show();
	}

	/**
	 * Reloads mRegistInfo by regID, and on ExecWithErrorCode the old value stays. INIT_VIEW is
	 * posted either way, which also dismisses the progress.
	 */
	class LoadOrderDetailThread implements Runnable {

		@Override
		public void run() {

			try {
				mRegistInfo = OrderBusiness.getInstance().regInfo(mRegistInfo.regID);
			} catch (ExecWithErrorCode e) {
				LogUtil.e(TAG, Log.getStackTraceString(e));
			}

			mHandler.sendEmptyMessage(EVENT__INIT_VIEW);
		}
	}

	/**
	 * Sends the cancel request with this regID, the test code and the current user's id. An
	 * rtnCode of 1 is success; any other code, or an exception, posts FAILED with a message.
	 */
	class RegistCancelThread implements Runnable {

		@Override
		public void run() {
			String keepStr;
			RegCancelReq myReq = new RegCancelReq();
			myReq.regid = mRegistInfo.regID;
			myReq.userid = ISATApplication.getInstance().getCbUserInfo().userid;
			myReq.testCode = mRegistInfo.testCode;
			try {
				RegResp mResp = OrderBusiness.getInstance().registoCancel(myReq);

				if (mResp.rtnCode == 1) {
					mHandler.sendEmptyMessage(EVENT__ORDER_CANCEL_SUCCESS);
				} else {

					// Prefers the server's message and falls back to the generic text when it is
					// empty.
					if (!TextUtils.isEmpty(mResp.rtnMsg)) {
						keepStr = mResp.rtnMsg;
						mHandler.sendMessage(mHandler.obtainMessage(EVENT__ORDER_CANCEL_FAILED, keepStr));
					} else {
						mHandler.sendMessage(mHandler.obtainMessage(EVENT__ORDER_CANCEL_FAILED,
							OrderDetailActivity.this.getString(R.string.order_cancel_failed)));
					}

				}
			} catch (ExecWithErrorCode e) {
				LogUtil.e(TAG, Log.getStackTraceString(e));
				mHandler.sendMessage(mHandler.obtainMessage(EVENT__ORDER_CANCEL_FAILED,
					OrderDetailActivity.this.getString(R.string.order_cancel_failed)));
			}
		}

	}

	/**
	 * 支付宝支付结果处理
	 * 
	 * @param rawResult
	 */
	private void payResult(String rawResult) {

		// Made clickable whatever the result, so the user can tap Pay again.
		mBtnOrderPay.setClickable(true);
		PayResult payResult = new PayResult(rawResult);
		dismissProgress();
		// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档

		String resultInfo = payResult.getResult();// 同步返回需要验证的信息

		String resultStatus = payResult.getResultStatus();

		// 判断resultStatus 为9000则代表支付成功
		Log.i("pay", "getResult:" + resultInfo + " resultStatus:" + resultStatus + " getMemo:" + payResult.getMemo());

		if (TextUtils.equals(resultStatus, "9000")) {
			// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
			mHandler.sendEmptyMessage(EVENT__ALIPAY_PAY_SUCCESS);
		} else {
			// 判断resultStatus 为非"9000"则代表可能支付失败
			// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
			if (TextUtils.equals(resultStatus, "8000")) {
				ErrorUtil.makeToast(this, R.string.order_pay_configming);
			} else {
				ErrorUtil.makeToast(this, R.string.order_pay_failed);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from payment or another screen shows the current
		// server status.
		mHandler.sendEmptyMessage(EVENT__START_SYCH);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Open dialogs are closed when the screen leaves the foreground.
		if (mCancelButtonsWindowDialog != null && mCancelButtonsWindowDialog.isShowing()) {
			mCancelButtonsWindowDialog.dismiss();
		}

		if (mChangeCentButtonsWindowDialog != null && mChangeCentButtonsWindowDialog.isShowing()) {
			mChangeCentButtonsWindowDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so MessageCenter stops delivering to this
		// handler.
		MessageCenter.unregister(52, mHandler);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Ticks already queued by the timer thread would otherwise still call showTimeText after
		// destruction.
		mHandler.removeMessages(EVENT__REFUSH_TIME_TEXT);
	}

	/**
	 * Runs on the Timer's own thread, so it only posts a message; the view update happens in
	 * mHandler on the main thread.
	 */
	class TimeTickTask extends TimerTask {

		@Override
		public void run() {
			mHandler.sendEmptyMessage(EVENT__REFUSH_TIME_TEXT);

		}

	}
}
