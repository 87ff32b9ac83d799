/*
 * Shows the details of one registration order (status, prices, test centre, countdown) and the
 * actions allowed in that status, using a presenter that supplies the RegistInfo record.
 * onCreateView injects the views, builds the presenter and calls showLoading. showLoading either
 * renders the record the presenter already holds or, when only the regId from the arguments is
 * known, asks the presenter to fetch it; a zero regId closes the screen. Rendering runs
 * updateInfoViews, updateStateView, updateSubjectTitle and updatePriceViews in that order, and the
 * status code from RegStatusChecker (0 to 8) decides which buttons, colours and countdown text
 * appear. Clicks go through one xUtils-bound click method to dialogs, payment, ticket download or
 * sharing. In unpaid status a one-second Timer posts ticks to a Handler until the view is
 * destroyed.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.AppConstants;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.regstatus.RegStatusChecker;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.util.download.DownloadService;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新注册详情（用于显示订单，准考证）
 * Use the {@link OrderDetailFragment#newInstance(long)} factory method to
 * create an instance of this fragment.
 */
public class OrderDetailFragment extends BaseFragment implements CbOrderDetailContract.CbOrderDetailView {

    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;

    @ViewInject(R.id.tv_order_name)
    TextView orderName;
    @ViewInject(R.id.tv_order_state)
    TextView orderState;
    @ViewInject(R.id.tv_order_no)
    TextView orderNo;
    @ViewInject(R.id.tv_order_create_date)
    TextView createDate;
    @ViewInject(R.id.tv_order_update_date)
    TextView updateDate;
    @ViewInject(R.id.tv_order_date)
    TextView orderDate;
    @ViewInject(R.id.tv_country_name)
    TextView countryName;
    @ViewInject(R.id.img_country)
    ImageView countryImage;
    @ViewInject(R.id.tv_order_download_ticket)
    TextView downloadTicket;

    @ViewInject(R.id.tv_order_price_prepaid_regist_fee)
    TextView prepaidRegistFee;
    @ViewInject(R.id.tv_order_price_cross_border_payments_fee)
    TextView crossBorderFee;
    @ViewInject(R.id.tv_order_price_coupon_fee)
    TextView couponFee;
    @ViewInject(R.id.tv_order_price_cecewallet_pay)
    TextView cecewalletPay;
    @ViewInject(R.id.tv_order_price_alipay)
    TextView alipayPay;
    @ViewInject(R.id.tv_order_price_actually_paid_value)
    TextView actuallyPaidValue;
    @ViewInject(R.id.tv_order_price_refund_paid)
    TextView refundPaid;
    @ViewInject(R.id.tv_order_price_discounted)
    TextView discountedPrice;
    @ViewInject(R.id.tv_order_price_actually_paid)
    TextView actuallyPaid;
    @ViewInject(R.id.tv_order_price)
    TextView orderPrice;

    @ViewInject(R.id.tv_cent_name_cn)
    TextView centNameCn;
    @ViewInject(R.id.tv_cent_name_en)
    TextView centNameEn;
    @ViewInject(R.id.tv_location_address_show)
    TextView addressShow;
    @ViewInject(R.id.tv_location_address_detail)
    TextView addressDetail;

    @ViewInject(R.id.go_dese)
    Button goDeseButton;

    @ViewInject(R.id.btn_order_cancel)
    Button cancelButton;
    @ViewInject(R.id.btn_order_pay)
    Button payButton;
    @ViewInject(R.id.btn_order_change_cent)
    Button changeCentButton;
    @ViewInject(R.id.ll_cecewallet)
    LinearLayout cecewalletLayout;

    @ViewInject(R.id.ck_auto_cent)
    CheckBox autoCentCheckBox;
    @ViewInject(R.id.tv_auto_register_desc)
    TextView autoRegisterDesc;


    @ViewInject(R.id.tv_subject1)
    TextView subject1;
    @ViewInject(R.id.tv_subject2)
    TextView subject2;
    @ViewInject(R.id.tv_subject3)
    TextView subject3;
    @ViewInject(R.id.tv_choice_pay_eassy)
    TextView choicePayEssay;

    @ViewInject(R.id.tv_order_time_ing)
    TextView orderTimeIng;
    /**
     * Created only by startTimer, which the unpaid status (0) calls; it is cancelled and cleared
     * in onDestroyView, so it stays null in every other status.
     */
    Timer timer;

    /**
     * Snapshot taken from the presenter in showLoading; several methods (updateCountdown,
     * showRefund, the pay click) read the presenter's record again instead of this field.
     */
    RegistInfo registInfo;
    /**
     * Set only through onResult; showLoading runs inside onCreateView right after the presenter is
     * constructed, so the presenter must already have been registered here by then.
     */
    CbOrderDetailContract.CbOrderDetailPresenter presenter;
    /**
     * Created with the fragment, so timer ticks reach this handler's thread instead of running
     * view code on the Timer's background thread.
     */
    private Handler handler = new OrderDetailHandler(this);

    CustomizedButtonsWindowDialog changeCentDialog;
    Customized2ButtonsWindowDialog cancelDialog;

    /**
     * Read from the arguments in setArguments; Bundle.getLong returns 0 when the key is absent,
     * and showLoading treats 0 as "no order to load".
     */
    long regId;
    /**
     * Looked up by the record's centCountryCode; updateInfoViews shows it only when its regCode
     * matches that code exactly.
     */
    SatRegion region;

    public OrderDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id under the "regID" key, which the setArguments override below reads back.
     */
    public static OrderDetailFragment newInstance(long regID) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putLong("regID", regID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the id into the regId field as soon as the arguments are attached, so it is available
     * before onCreateView calls showLoading.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        regId = args.getLong("regID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Asks the presenter to act on every resume, including the first one after onCreateView and
     * each return from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onAction();
    }

    /**
     * Stops the one-second ticks before the views go away, so no tick is posted to the handler
     * after the views are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * ActivityUtils.checkNotNull is expected to reject a null presenter, so a presenter is only
     * stored when one is actually given.
     */
    @Override
    public void onResult(@NonNull CbOrderDetailContract.CbOrderDetailPresenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    /**
     * Passes every result straight to the presenter, whatever the request code, and does not call
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // xUtils fills every @ViewInject field and binds the @Event click method; every later view
        // access depends on this running first.
        x.view().inject(this, view);
        // The instance is not kept here; the fragment gets its reference back only through
        // onResult.
        new OrderDetailPresenter(this);
        initTitle();
        showLoading();
        return view;
    }

    /**
     * Despite its name this is the render entry point: it closes any progress dialog, then either
     * renders the presenter's record or starts a fetch by regId.
     */
    @Override
    public void showLoading() {
        dismissProgress();
        registInfo = presenter.getRegistInfo();

        LogUtil.i("regId:" + regId);

        // No record yet: a zero regId closes the screen with the default network error, and any
        // other id shows progress while the presenter loads it.
        if (registInfo == null) {
            if (regId == 0) {
                onLoadFailed(null);
            } else {
                showProgress();
                presenter.getRegistInfoById(regId);
            }
        } else {
            // Order matters: updateStateView's status 4 branch can overwrite the centre name and
            // address that updateInfoViews filled from centA.
            region = SatDao.getInstance().findRegionByCode(registInfo.centCountryCode);
            updateInfoViews();
            updateStateView();
            updateSubjectTitle();
            updatePriceViews();
        }
    }

    /**
     * Maps the status code to texts, colours and button visibility; codes outside 0 to 8 leave the
     * views as they were laid out.
     */
    private void updateStateView() {
        switch (RegStatusChecker.getInstance().getRegStatus(registInfo)) {
            case 0:
                orderState.setText(R.string.order_alipay_state_unpaid);
                orderState.setTextColor(getResources().getColor(R.color.text_red));
                payButton.setVisibility(View.VISIBLE);
                changeCentButton.setVisibility(View.GONE);

                cancelButton.setVisibility(View.GONE);
                goDeseButton.setVisibility(View.GONE);
                // In the unpaid status the auto-centre checkbox appears only when RegStatusChecker
                // reports the test as started for this test code and type.
                if (RegStatusChecker.getInstance().isTestStarted(registInfo.testCode, registInfo.testType))
                    autoCentCheckBox.setVisibility(View.VISIBLE);
                // Only the unpaid branch starts the repeating timer; the other branches call
                // updateCountdown once.
                startTimer();
                actuallyPaid.setText(R.string.order_price_actually_paid);
                break;
            case 1:
                autoCentCheckBox.setVisibility(View.VISIBLE);
                orderState.setText(R.string.order_ing);
                orderState.setTextColor(getResources().getColor(R.color.text_red));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                goDeseButton.setVisibility(View.GONE);
                updateCountdown();
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderState.setText(R.string.order_queueing);
                orderState.setTextColor(getResources().getColor(R.color.text_red));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.VISIBLE);

                cancelButton.setVisibility(View.VISIBLE);
                goDeseButton.setVisibility(View.GONE);
                updateCountdown();
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            // Centre-change status: all actions and the ticket link are hidden; updateCountdown
            // colours the state red and shows the time left until userRevokeTime.
            case 3:
                orderState.setText(getString(R.string.order_state_cent_change));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                downloadTicket.setVisibility(View.GONE);
                goDeseButton.setVisibility(View.GONE);
                updateCountdown();
                break;
            // Registered status is the only one that shows the ticket download link and the share
            // button.
            case 4:
                orderState.setText(getString(R.string.order_regist_success));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                downloadTicket.setVisibility(View.VISIBLE);
                goDeseButton.setVisibility(View.VISIBLE);
                showRefund();
                // 更新考点信息
                if (registInfo.centID > 0) {
                    // centID takes the place of the centA centre shown by updateInfoViews, but
                    // only when it is positive and the local database has that centre; otherwise
                    // the earlier text stays.
                    SatCent cent = SatDao.getInstance().findCentById(registInfo.centID);
                    if (cent != null) {
                        centNameCn.setText(cent.nameCN);
                        centNameEn.setText(cent.nameEN);
                        StringBuilder address = new StringBuilder();
                        if (!TextUtils.isEmpty(cent.adrEN))
                            address.append(cent.adrEN);
                        if (!TextUtils.isEmpty(cent.adrCN))
                            address.append("\n").append(cent.adrCN);
                        if (!TextUtils.isEmpty(address.toString()))
                            addressDetail.setText(address.toString());
                    }
                }
                updateCountdown();
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            // 报名费退款成功
            case 5:
                showRefund();
                orderState.setText("" + getString(R.string.order_cancel_refund_success));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                downloadTicket.setVisibility(View.GONE);
                goDeseButton.setVisibility(View.GONE);
                updateCountdown();
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            // 报名费退款中
            case 6:
                updateCountdown();
                showRefund();
                orderState.setText("" + getString(R.string.order_cancel_refund_in_progress));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                downloadTicket.setVisibility(View.GONE);
                goDeseButton.setVisibility(View.GONE);
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            // 截至退款中，等待报名费退款
            case 7:
                updateCountdown();
                showRefund();
                orderState.setText("" + getString(R.string.order_cancel_refund_in_progress_regist_deadline));
                payButton.setVisibility(View.GONE);
                changeCentButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                downloadTicket.setVisibility(View.GONE);
                goDeseButton.setVisibility(View.GONE);
                cecewalletLayout.setVisibility(View.VISIBLE);
                break;
            // 订单失败
            case 8:
                // Failed orders only get the failure text and hidden actions; the countdown is not
                // updated here.
                showOrderFailure();
                break;
        }
    }

    /**
     * Fills the price breakdown; the prepaid registration fee is derived as total minus service
     * fee, for example 1000.00 − 50.00 = 950.00.
     */
    private void updatePriceViews() {
        String totalStr = MoneyUtil.format(registInfo.userPayMTotal).toString();
        String serviceStr = MoneyUtil.format(registInfo.userPayMTotalSer).toString();
        String prepaidRegistStr = MoneyUtil.format(registInfo.userPayMTotal.subtract(registInfo.userPayMTotalSer)).toString();
        // The amount actually paid is formatted on its own and is not checked against the total or
        // the deductions.
        String payStr = MoneyUtil.format(registInfo.userPayMReal);

        orderPrice.setText(getString(R.string.order_price_value, totalStr));
        prepaidRegistFee.setText(getString(R.string.order_price_value, prepaidRegistStr));
        crossBorderFee.setText(getString(R.string.order_price_value, serviceStr));
        actuallyPaidValue.setText(getString(R.string.order_price_value, payStr));

        // Wallet, coupon and online-payment amounts are shown as deductions, each prefixed with a
        // full-width minus sign.
        cecewalletPay.setText("－" + getString(R.string.order_price_value, MoneyUtil.format(registInfo.ceceMoney)));
        couponFee.setText("－" + getString(R.string.order_price_value, MoneyUtil.format(registInfo.couponMoney)));
        alipayPay.setText("－" + getString(R.string.order_price_value, MoneyUtil.format(registInfo.alipayMoney)));

        // The discount line appears only for a non-null coupon amount above zero; a null or zero
        // coupon leaves it empty.
        if (registInfo.couponMoney != null && registInfo.couponMoney.compareTo(BigDecimal.ZERO) > 0) {
            discountedPrice.setText(getString(R.string.discounted_fee)
                    + getString(R.string.order_price_value, MoneyUtil.format(registInfo.couponMoney)));
        } else {
            discountedPrice.setText("");
        }
    }

    /**
     * Fills the header fields: test month, country, auto-register choice, order number,
     * timestamps, and the centre from centA.
     */
    private void updateInfoViews() {
        orderDate.setText(DateUtils.formatYearMonth(registInfo.testCode));

        // The country name and flag are set only when a region was found and its code equals the
        // record's centCountryCode; otherwise those views keep their layout defaults.
        if (region != null && region.regCode != null && registInfo.centCountryCode != null
                && region.regCode.equals(registInfo.centCountryCode)) {
            countryName.setText(region.regName);
            // The loading placeholder shows while fetching, the logo is shown for an empty URL,
            // and the image is cached in memory and on disk.
            ImageLoader.getInstance().displayImage(region.imgUrl,
                    countryImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_city_loading)
                            .showImageForEmptyUri(R.drawable.logo).cacheInMemory(true)
                            .cacheOnDisk(true).build());
        }
        // Any non-zero autoCent counts as checked, and the description text follows the checkbox
        // state.
        autoCentCheckBox.setChecked(registInfo.autoCent != 0);
        if (autoCentCheckBox.isChecked()) {
            autoRegisterDesc.setText(R.string.you_choice_auto_register);
        } else {
            autoRegisterDesc.setText(R.string.you_not_choice_auto_register);
        }
        orderNo.setText(String.valueOf(registInfo.regID));
        createDate.setText(registInfo.orderTime);
        updateDate.setText(registInfo.timeUpdate);

        // The address joins the English and Chinese lines with a newline and is set only when at
        // least one of them is non-empty, so an empty result leaves the previous text.
        SatCent cent = SatDao.getInstance().findCentById(registInfo.centA);
        if (cent != null) {
            centNameCn.setText(cent.nameCN);
            centNameEn.setText(cent.nameEN);
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(cent.adrEN))
                address.append(cent.adrEN);
            if (!TextUtils.isEmpty(cent.adrCN))
                address.append("\n").append(cent.adrCN);
            if (!TextUtils.isEmpty(address.toString()))
                addressDetail.setText(address.toString());
        }
    }

    public void initTitle() {
        titleView.setTitleText(R.string.order_detail);
        titleView.setLeftImgButtonClickListener(new BackClickListener(this));
    }


    /**
     * 加载失败时调用
     */
    public void onLoadFailed(String msg) {
        // Does nothing once the fragment is detached; otherwise it closes the host activity and
        // shows the message, or the network error when the message is null or empty.
        if (isAdded()) {
            dismissProgress();
            getActivity().finish();
            if (TextUtils.isEmpty(msg))
                ErrorUtil.makeToast(getActivity(), R.string.error_network);
            else
                ErrorUtil.makeToast(getActivity(), msg);
        }
    }


    /**
     * Swaps the collapsed address label for the full address and moves the full address below the
     * Chinese centre name.
     */
    public void showFullAddress() {
        addressShow.setVisibility(View.GONE);
        addressDetail.setVisibility(View.VISIBLE);
        // The cast requires the address view to sit in a RelativeLayout; any other parent's layout
        // params would fail here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addressDetail.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.tv_cent_name_cn);
        addressDetail.setLayoutParams(params);
    }

    public boolean isAttached() {
        return isAdded();
    }

    /**
     * Same message rule as onLoadFailed, but the screen stays open.
     */
    @Override
    public void showError(String msg) {
        dismissProgress();
        if (TextUtils.isEmpty(msg))
            ErrorUtil.makeToast(getContext(), getString(R.string.error_network));
        else
            ErrorUtil.makeToast(getContext(), msg);
    }

    /**
     * xUtils routes clicks on every listed id to this private method; a new clickable view needs
     * both its id here and a case below.
     */
    @Event(value = {R.id.tv_location_address_show, R.id.tv_order_download_ticket, R.id.btn_order_pay, R.id.btn_order_cancel, R.id.go_dese,
            R.id.btn_order_change_cent, R.id.tv_order_price_hint}, type = View.OnClickListener.class)
    private void click(View view) {
        switch (view.getId()) {
            // 显示完整地址
            case R.id.tv_location_address_show:
                showFullAddress();
                break;
            // 下载准考证
            case R.id.tv_order_download_ticket:
                downloadTicket();
                break;
            // 去支付
            case R.id.btn_order_pay:
                // Passes the presenter's current record rather than the field, so payment uses
                // whatever the presenter last loaded.
                CbOrderRegisterActivity.startForRegist(getContext(), presenter.getRegistInfo());
                break;
            //取消订单
            case R.id.btn_order_cancel:
                showCancelDialog();
                break;
            // 更换考点
            case R.id.btn_order_change_cent:
                showChangeCentDialog();
                break;
            case R.id.go_dese:
                UiHelper.showShareDialog(getContext(), R.string.go_dese_content_sat, R.string.go_dese_url_sat, R.string.share_grab);
                break;
            case R.id.tv_order_price_hint:
                // The explanation string takes the prepaid fee and the service cost twice each, in
                // the order prepaid, cost, prepaid, cost.
                String prepaidRegist = MoneyUtil.format(registInfo.userPayMTotal.subtract(registInfo.userPayMTotalSer)).toString();
                String cost = MoneyUtil.format(registInfo.userPayMTotalSer).toString();
                showToast(getString(R.string.cb_regist_money_explain, prepaidRegist, cost, prepaidRegist, cost));
                break;
        }
    }

    /**
     * Used as the cancel-success outcome rather than to hide a spinner: it closes progress,
     * confirms the cancellation and finishes the activity.
     */
    @Override
    public void hideLoading() {
        dismissProgress();
        ErrorUtil.makeToast(getContext(), R.string.order_cancel_success);
        getActivity().finish();
    }

    private void showChangeCentDialog() {
        // Any dialog still showing is dismissed before being replaced, so only one change-centre
        // dialog is on screen at a time.
        if (changeCentDialog != null && changeCentDialog.isShowing())
            changeCentDialog.dismiss();

        changeCentDialog = new CustomizedButtonsWindowDialog(getContext());
        changeCentDialog.setMessageText(getString(R.string.order_change_cent_dialog_text, DateUtils.formatYearMonth(registInfo.testCode) + ""));
        changeCentDialog.setOrangeButton(R.string.confirm, new ChangeCentConfirmListener(this));
        changeCentDialog.show();
    }

    /**
     * Reads the presenter's record and returns with no change when it or its orderTime is null;
     * every branch measures time from orderTime.
     */
    final void updateCountdown() {
        RegistInfo info = presenter.getRegistInfo();
        if (info == null || info.orderTime == null)
            return;
        int state = RegStatusChecker.getInstance().getRegStatus(info);
        Calendar now = Calendar.getInstance();
        Calendar start = DateUtils.parseDateTimeToCalendar(info.orderTime);
        long leftSeconds = 0;
        long leftMillSecond;
        // The discount line is made visible for every status, and only the unpaid branch hides it
        // again.
        discountedPrice.setVisibility(View.VISIBLE);
        // Pending statuses show elapsed time since the order, raised to at least 60 seconds; for
        // example 30 seconds elapsed is shown as 60 seconds.
        if (2 == state || 1 == state) {
            long diffMillSecond = now.getTimeInMillis() - start.getTimeInMillis();
            leftSeconds = diffMillSecond / 1000;
            if (leftSeconds < 60) {
                leftSeconds = 60;
            }
            orderState.setTextColor(getResources().getColor(R.color.text_red));
            orderTimeIng.setTextColor(getResources().getColor(R.color.text_red));
            orderTimeIng.setText(":"+getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(leftSeconds)));
            return;
        }
        // Refund and centre-change statuses count down to userRevokeTime, also raised to at least
        // 60 seconds.
        if (6 == state || 7 == state || 3 == state) {
            Calendar deadline = DateUtils.parseDateTimeToCalendar(info.userRevokeTime);
            // Once the deadline has passed, the text is no longer set and keeps its last value.
            leftMillSecond = deadline.getTimeInMillis() - now.getTimeInMillis();
            leftSeconds = leftMillSecond / 1000;
            if (leftSeconds < 60) {
                leftSeconds = 60;
            }
            orderState.setTextColor(getResources().getColor(R.color.text_red));
            orderTimeIng.setTextColor(getResources().getColor(R.color.text_red));
            if (deadline.after(now))
                orderTimeIng.setText(":"+getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(leftSeconds)));
            return;
        }
        // Unpaid orders have a 30-minute payment window: ordered at 10:00:00 and now 10:12:30
        // leaves 1,050,000 ms; at 10:30:00 or later the order is shown as failed.
        if (state == 0) {
            start.add(Calendar.MINUTE, 30);
            leftMillSecond = start.getTime().getTime() - now.getTime().getTime();
            orderState.setTextColor(getResources().getColor(R.color.text_red));
            orderTimeIng.setTextColor(getResources().getColor(R.color.text_red));
            if (leftMillSecond > 0)
                orderTimeIng.setText(":"+getString(R.string.string_value_bold, DateUtils.formatMinuteSecond(leftMillSecond)));
            else {
                showOrderFailure();
            }
            discountedPrice.setVisibility(View.GONE);
            return;
        }
        // Registered orders show the fixed time from order to successTime in green, for example
        // 90,000 seconds.
        if (4 == state) {
            Calendar registerDay = DateUtils.parseDateTimeToCalendar(info.successTime);
            long diff = (registerDay.getTimeInMillis() - start.getTimeInMillis()) / 1000;
            orderState.setTextColor(getResources().getColor(R.color.text_green));
            orderTimeIng.setTextColor(getResources().getColor(R.color.text_green));
            orderTimeIng.setText(":"+getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(diff)));
            return;
        }
        // Refunded orders show the time from order to userRefundTime in green; other statuses,
        // such as 8, only get the discount line made visible.
        if (5 == state) {
            Calendar registerDay = DateUtils.parseDateTimeToCalendar(info.userRefundTime);
            long diff = (registerDay.getTimeInMillis() - start.getTimeInMillis()) / 1000;
            orderState.setTextColor(getResources().getColor(R.color.text_green));
            orderTimeIng.setTextColor(getResources().getColor(R.color.text_green));
            orderTimeIng.setText(":"+getString(R.string.string_value_bold, DateUtils.formatDayHourMinute(diff)));
        }
    }

    /**
     * Reached from status 8 and when the unpaid window runs out; it hides the actions and the
     * discount line but leaves the wallet layout and timer as they are.
     */
    public void showOrderFailure() {
        orderState.setText("" + getString(R.string.order_failure));
        payButton.setVisibility(View.GONE);
        changeCentButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        downloadTicket.setVisibility(View.GONE);
        goDeseButton.setVisibility(View.GONE);
        discountedPrice.setVisibility(View.GONE);
    }

    /**
     * Reads the refund amount from the presenter's record and shows it in parentheses beside the
     * paid amount.
     */
    public void showRefund() {
        refundPaid.setVisibility(View.VISIBLE);
        String refundFee = getString(R.string.order_price_value, MoneyUtil.format(presenter.getRegistInfo().userRefundMoney));
        refundPaid.setText("(" + refundFee + ")");
    }

    /**
     * An empty or null ticket URL only produces a toast; otherwise the ticket is opened from disk
     * or downloaded.
     */
    private void downloadTicket() {
        if (registInfo != null && !TextUtils.isEmpty(registInfo.ticketUrl)) {
            // The file name combines the test code and the user id, so each user keeps one cached
            // ticket per test.
            String fileName = "collegeboard_ticket" + registInfo.testCode + ISATApplication.getUserIdString() + ".pdf";
            String path = AppConstants.downloadDir + fileName;
            File file = new File(path);
            // An existing file is opened directly; otherwise DownloadService fetches the URL into
            // that same path, so a later tap opens it.
            if (file.exists()) {
                FileUtil.getMIMEType(path);
                FileUtil.openLocalFile(file, getActivity());
            } else {
                LogUtil.i("url:" + registInfo.ticketUrl + " mimeType:");
                DownloadService.start(getContext(), registInfo.ticketUrl, path);
            }
        } else {
            ErrorUtil.makeToast(getContext(), R.string.ticket_url_is_empty);
        }
    }

    /**
     * Runs on the Timer's thread and only posts message 24, leaving all view work to the handler.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(24);
        }
    }

    /**
     * Cancels any earlier timer first, so repeated renders of the unpaid status never leave two
     * timers ticking.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        RefreshTask task = new RefreshTask();
        // The first tick comes after one second, then one tick every second until cancel.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Replaces any dialog that is still showing; the wording and the secondary button depend on
     * whether the order is unpaid.
     */
    private void showCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing())
            cancelDialog.dismiss();

        cancelDialog = new Customized2ButtonsWindowDialog(getContext());
        // Unpaid orders get a plain confirmation; paid ones get a message carrying the prepaid fee
        // (total minus service) and a keep-waiting button.
        if (RegStatusChecker.getInstance().getRegStatus(registInfo) == 0) {
            cancelDialog.setMessageText(R.string.are_you_sure_cancel_order);
            cancelDialog.setBlueButton(R.string.im_think, new DismissClickListener(this));
        } else {
            String prepaidRegistStr = MoneyUtil.format(registInfo.userPayMTotal.subtract(registInfo.userPayMTotalSer)).toString();
            cancelDialog.setMessageText(getString(R.string.order_cancel_dialog_text, prepaidRegistStr + ""));
            cancelDialog.setBlueButton(R.string.order_continue_wait,new DismissOnlyClickListener(this));
        }


        // Both variants share the same orange cancel button and listener.
        cancelDialog.setOrangeButton(R.string.order_cancel, new DismissAndConfirmClickListener(this));
        cancelDialog.show();
    }

    /**
     * Builds the title: subject tests (testType 2) list up to three non-empty subjects, and other
     * tests look up their test time to pick the title and essay note.
     */
    private void updateSubjectTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        if (registInfo.testType == 2) {
            stringBuilder.append(" ").append(getString(R.string.sat_subject_test)).append(getString(R.string.exam)).append(" ");
            orderName.setText(stringBuilder.toString());
            LogUtil.i(registInfo.toString());
            if (!TextUtils.isEmpty(registInfo.subjectA)) {
                subject1.setVisibility(View.VISIBLE);
                subject1.setText(registInfo.subjectA);
            }
            if (!TextUtils.isEmpty(registInfo.subjectB)) {
                subject2.setVisibility(View.VISIBLE);
                subject2.setText(registInfo.subjectB);
            }
            if (!TextUtils.isEmpty(registInfo.subjectC)) {
                subject3.setVisibility(View.VISIBLE);
                subject3.setText(registInfo.subjectC);
            }
        } else {
            int start;
            int end;
            stringBuilder.append(" ");
            // The test time for this code must exist locally, since moneyEssay is read without a
            // null check.
            SatTestTime satTestTime = SatDao.getInstance().findTestTimeByCode(registInfo.testCode);
            if (satTestTime.moneyEssay > 0) {
                // The size span starts a fixed offset past the leading space: 1 + 7 = 8 in this
                // branch, 1 + 3 = 4 in the other branch.
                start = stringBuilder.length() + 7;
                stringBuilder.append(getString(R.string.sat_1600));
                if (registInfo.essayTp == 1) {
                    choicePayEssay.setText(getString(R.string.sat1600_choice_to_pay_in_essay, MoneyUtil.format(satTestTime.moneyEssay)));
                    choicePayEssay.setVisibility(View.VISIBLE);
                } else {
                    choicePayEssay.setText(getString(R.string.sat1600_choice_to_not_essay));
                    choicePayEssay.setVisibility(View.VISIBLE);
                }
            } else {
                start = stringBuilder.length() + 3;
                stringBuilder.append(getString(R.string.sat_2400));
            }
            // The span ends right after the chosen label, before the trailing " " and exam text
            // are appended.
            end = stringBuilder.length();
            stringBuilder.append(" ").append(getString(R.string.exam));
            BasDataManager.applySizeSpan(orderName, stringBuilder.toString(), start, end);
        }
    }

    /**
     * Despite the name this shows a modal dialog with a hint prefix and a confirm button; a null
     * or empty message falls back to the network error text.
     */
    @Override
    public void showToast(String msg) {
        dismissProgress();
        CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(getContext());
        dialog.setPrefixText(R.string.hint);
        if (!TextUtils.isEmpty(msg))
            dialog.setMessageText(msg);
        else
            dialog.setMessageText(getString(R.string.error_network));
        dialog.setOrangeButton(R.string.confirm, new DialogDismissClickListener(this,dialog));
        dialog.show();
    }
}
