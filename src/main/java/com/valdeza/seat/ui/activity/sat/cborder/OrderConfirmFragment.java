/*
 * Shows an exam-registration order for confirmation and starts its payment. A presenter supplied
 * through onResult provides the order, user profile, subject map, prices, balance and coupon.
 * onCreateView injects the views and binds the title, profile, order details, auto-assignment
 * checkbox and payment mode, and every onResume calls presenter.onAction. Whether the application
 * holds registration info picks the mode: with it, confirm pays through payByCent and the wallet
 * section is hidden; without it, payment goes through the wallet and needs a wallet password. Pay
 * outcomes are posted to a Handler as RESULT_* codes, and two request codes tag the
 * wallet-password and coupon screens, whose results go back to the presenter.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.School;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.ui.activity.cecewallet.PayCouponActivity;
import com.valdeza.seat.ui.activity.cecewallet.WalletPswActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;
import com.valdeza.seat.ui.activity.order.OrderAgreementActivity;
import com.valdeza.seat.ui.activity.order.OrderSuccessActivity;
import com.valdeza.seat.ui.activity.order.pay.PayResult;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Confirmation view for the order-register contract. Nearly every method reads presenter, so
 * onResult must run before the view is created, and the injected view fields stay null until
 * onCreateView.
 */
public class OrderConfirmFragment extends BaseFragment implements CbOrderRegisterContract.OrderConfirmView {
    @ViewInject(R.id.collegeboard_info_birthday)
    TextView tvBirthday;
    @ViewInject(R.id.collegeboard_info_graduation_date)
    TextView tvGraduationDate;
    @ViewInject(R.id.collegeboard_info_country)
    TextView tvCountry;
    @ViewInject(R.id.collegeboard_info_city)
    TextView tvCity;
    @ViewInject(R.id.collegeboard_info_email_address)
    TextView tvEmailAddress;
    @ViewInject(R.id.balances_right)
    TextView tvBalanceRight;
    @ViewInject(R.id.balances1)
    TextView tvBalance;
    @ViewInject(R.id.tv_coupon)
    TextView tvCoupon;
    @ViewInject(R.id.tv_wallet_psw)
    TextView tvWalletPsw;
    @ViewInject(R.id.pay_money)
    TextView tvPayMoney;
    @ViewInject(R.id.ll_cecewallet)
    LinearLayout ceceWalletLayout;
    @ViewInject(R.id.ll_change_cent_explain)
    LinearLayout changeCentExplainLayout;

    /**
     * Assigned only in onResult. onCreateView, onResume and onActivityResult dereference it with
     * no null check.
     */
    CbOrderRegisterContract.OrderConfirmPresenter presenter;

    @ViewInject(R.id.collegeboard_info_street_address1)
    TextView tvStreetAddress;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;
    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;
    @ViewInject(R.id.img_country)
    ImageView countryImage;
    @ViewInject(R.id.tv_country_name)
    TextView tvCountryName;
    @ViewInject(R.id.tv_cent_name_en)
    TextView tvCentNameEn;
    @ViewInject(R.id.tv_cent_name_cn)
    TextView tvCentNameCn;
    @ViewInject(R.id.tv_location_address_show)
    TextView tvAddressShow;
    @ViewInject(R.id.tv_location_address_detail)
    TextView tvAddressDetail;
    @ViewInject(R.id.tv_order_price_prepaid_regist_fee)
    TextView tvPrepaidRegistFee;
    @ViewInject(R.id.tv_order_price_cross_border_payments_fee)
    TextView tvCrossBorderFee;
    @ViewInject(R.id.tv_total_money)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_order_price)
    TextView tvOrderPrice;
    @ViewInject(R.id.cb_proxy_statement)
    TextView tvProxyStatement;
    @ViewInject(R.id.btn_confirm)
    Button confirmButton;
    @ViewInject(R.id.ck_auto_cent)
    CheckBox autoCentCheckBox;
    @ViewInject(R.id.tv_test_content)
    TextView tvTestContent;
    @ViewInject(R.id.layout_subject_test)
    LinearLayout subjectTestLayout;
    @ViewInject(R.id.btn_selected_item1)
    Button selectedItemButton1;
    @ViewInject(R.id.btn_selected_item2)
    Button selectedItemButton2;
    @ViewInject(R.id.btn_selected_item3)
    Button selectedItemButton3;
    @ViewInject(R.id.tv_location_1600_essay_status)
    TextView tvEssayStatus;
    @ViewInject(R.id.collegeboard_info_photo)
    ImageView photoImage;
    @ViewInject(R.id.collegeboard_info_account)
    TextView tvAccount;
    @ViewInject(R.id.collegeboard_info_first_name)
    TextView tvFirstName;
    @ViewInject(R.id.collegeboard_info_last_name)
    TextView tvLastName;
    @ViewInject(R.id.collegeboard_info_highschool)
    TextView tvHighSchool;
    @ViewInject(R.id.collegeboard_info_sex)
    TextView tvSex;

    /**
     * Possible results from a call to pay
     */
    public static final int RESULT_PAY_MESSAGE = 1;
    /**
     * Posted on a successful status when the application holds no registration info, the wallet
     * case.
     */
    public static final int RESULT_PAY_SUCCESS = 2;
    /**
     * Posted instead of RESULT_PAY_SUCCESS for a successful status when registration info is
     * present.
     */
    public static final int RESULT_CHANGE_CENT_SUCCESS = 3;

    /**
     * Request code for WalletPswActivity. Its result is passed to the presenter unchanged.
     */
    public static final int REQUEST_CODE_FOR_WALLET_PSW = 101;
    /**
     * Request code used when openCouponPage starts the coupon page.
     */
    public static final int REQUEST_CODE_FOR_PASS_DETAIL = 102;


    /**
     * Attaches an empty argument Bundle. The fragment reads all of its data from the presenter.
     */
    public static OrderConfirmFragment newInstance() {
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the wallet-password or coupon
        // screen closes.
        presenter.onAction();
    }

    @Override
    public void onResult(@NonNull CbOrderRegisterContract.OrderConfirmPresenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for both request codes go straight to the presenter without being inspected
        // here.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cb_order_confim, container, false);
        x.view().inject(this, view);
        // Each bind step reads the presenter, so it must already be set at this point.
        initTitle();
        bindUserInfo();
        bindOrderInfo();
        initAutoCent();
        // Annotated NonNull, so getOrderInfo must return an order by now, even though
        // bindOrderInfo returns early on null. initAutoCent also reads that order.
        showPaymentMode(presenter.getOrderInfo());
        return view;
    }

    /**
     * Fills the fee lines, region, first intended test centre, proxy-statement styling, subject
     * buttons and test headline from the presenter's order. A null order is logged and nothing is
     * bound.
     */
    public void bindOrderInfo() {
        OrderInfo orderInfo = presenter.getOrderInfo();
        if (orderInfo == null) {
            LogUtil.e("orderInfo is null");
            return;
        }
        if (orderInfo.selectSatTestTime != null) {
            // 预付注册费
            String prepareRegistPrice = MoneyUtil.formatRegistFee(orderInfo.selectSatTestTime.getMoneyCCReg(), orderInfo.selectSatTestTime.getMoneyCCServer());
            tvPrepaidRegistFee.setText(getString(R.string.order_price_value, prepareRegistPrice));
            // 跨境支付费
            String crossBorderPrice = MoneyUtil.format(orderInfo.selectSatTestTime.getMoneyCCServer());
            tvCrossBorderFee.setText(getString(R.string.order_price_value, crossBorderPrice));
            // 总计
            String totalPrice = MoneyUtil.format(orderInfo.selectSatTestTime.moneyCCReg);
            tvTotalMoney.setText(getString(R.string.order_price_value, totalPrice));
        }

        if (orderInfo.selectRegion != null) {
            // Concatenating with an empty string shows a null regName as the text "null" instead
            // of passing null.
            tvCountryName.setText(orderInfo.selectRegion.regName + "");
            // The flag image gets a loading placeholder, the logo for an empty URL, corners
            // rounded with radius 20, and memory and disk caching.
            ImageLoader.getInstance().displayImage(orderInfo.selectRegion.imgUrl,
                    countryImage, new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.bg_city_loading)
                            .showImageForEmptyUri(R.drawable.logo)
                            .displayer(new RoundedBitmapDisplayer(20))
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build());
        }
        // Only the first entry of the intended-centre list is shown. Each empty name hides its
        // view rather than leaving a blank line.
        if (orderInfo.intentionTestSatCents != null && orderInfo.intentionTestSatCents.size() > 0) {
            if (!TextUtils.isEmpty(orderInfo.intentionTestSatCents.get(0).nameCN)) {
                tvCentNameCn.setText(orderInfo.intentionTestSatCents.get(0).nameCN);
            } else {
                tvCentNameCn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderInfo.intentionTestSatCents.get(0).nameEN)) {
                tvCentNameEn.setText(orderInfo.intentionTestSatCents.get(0).nameEN);
            } else {
                tvCentNameEn.setVisibility(View.GONE);
            }
            // The English address comes first and the Chinese one follows on a new line. If only
            // the Chinese part exists, the text starts with a newline. If both are empty, the
            // detail view keeps its layout text.
            StringBuilder adr = new StringBuilder();
            if (!TextUtils.isEmpty(orderInfo.intentionTestSatCents.get(0).adrEN)) {
                adr.append(orderInfo.intentionTestSatCents.get(0).adrEN);
            }
            if (!TextUtils.isEmpty(orderInfo.intentionTestSatCents.get(0).adrCN)) {
                adr.append("\n").append(orderInfo.intentionTestSatCents.get(0).adrCN);
            }
            if (!TextUtils.isEmpty(adr.toString())) {
                tvAddressDetail.setText(adr.toString());
            }
        }
        //代理声明装饰
        String colleageDesc = tvProxyStatement.getText().toString();
        SpannableString sp = new SpannableString(colleageDesc);
        sp.setSpan(new ForegroundColorSpan(Color.BLUE), colleageDesc.indexOf("《"), colleageDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new UnderlineSpan(), colleageDesc.indexOf("《"), colleageDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProxyStatement.setText(sp);

        // Subject buttons are filled for every test type. Only the subject layout's visibility
        // depends on type 2.
        showSubjectButtons(orderInfo.testType, presenter.getSubjectMap());
        // The headline starts with the selected test date formatted as year and month, or with
        // nothing when no test time is selected, then a space.
        StringBuilder stringBuilder = new StringBuilder(orderInfo.selectSatTestTime != null
                ? DateUtils.formatYearMonth(orderInfo.selectSatTestTime.testCode) : "");
        stringBuilder.append(" ");
        // Type 2 shows the subject-test label with no size span. Types 3 and 1 get a span from a
        // fixed offset after the date prefix up to the end of their label. Any other type keeps
        // left at 0, so the span covers only the date and the space.
        if (orderInfo.testType == 2) {
            stringBuilder.append(getString(R.string.sat_subject_test));
            tvTestContent.setText(stringBuilder.toString());
        } else {
            int left = 0;
            if (orderInfo.testType == 3) {
                tvEssayStatus.setVisibility(View.VISIBLE);
                if (orderInfo.isEassyTest) {
                    // The essay fee is read from selectSatTestTime, so type 3 needs a selected
                    // test time here.
                    tvEssayStatus.setText(getString(R.string.sat1600_choice_to_pay_in_essay, orderInfo.selectSatTestTime.moneyEssay));
                } else {
                    tvEssayStatus.setText(getString(R.string.sat1600_choice_to_not_essay));
                }
                // left is computed before the label is appended. With an 8-character prefix, left
                // is 15, so the span starts at the label's eighth character.
                left = stringBuilder.length() + 7;
                stringBuilder.append(getString(R.string.sat_1600));
            } else if (orderInfo.testType == 1) {
                left = stringBuilder.length() + 3;
                stringBuilder.append(getString(R.string.sat_2400));
            }
            // right marks the end of the label, so the exam word appended next stays outside the
            // span.
            int right = stringBuilder.length();
            stringBuilder.append(getString(R.string.exam));
            BasDataManager.applySizeSpan(tvTestContent, stringBuilder.toString(), left, right);
        }
    }

    /**
     * Fills the profile section from the presenter's user info. The high-school name is looked up
     * in the list loaded from highschool.json. If that list is null, the hosting activity is
     * finished before any field is set.
     */
    public void bindUserInfo() {
        CBUserInfo userInfo = presenter.getUserInfo();
        List<School> schools = presenter.loadSchools("highschool.json");
        if (schools == null) {
            getActivity().finish();
            return;
        }
        // userInfo is not null-checked, so getUserInfo must return a profile whenever the school
        // list loads.
        tvAccount.setText(userInfo.account);
        tvBirthday.setText(userInfo.birthday);
        tvCountry.setText(presenter.getCountryName(userInfo.adrCountryCode));
        tvFirstName.setText(userInfo.nameFirst);
        tvLastName.setText(userInfo.nameLast);
        tvGraduationDate.setText(userInfo.dateGrad);
        tvHighSchool.setText(presenter.findSchoolName(userInfo.schCode, schools));
        if (!TextUtils.isEmpty(userInfo.gender)) {
            // Only "F" maps to Female; any other non-empty code shows Male. An empty code leaves
            // the layout text.
            tvSex.setText(userInfo.gender.equals("F") ? "Female" : "Male");
        }
        tvEmailAddress.setText(userInfo.email);
        tvCity.setText(userInfo.adrCity);
        tvStreetAddress.setText(userInfo.adrA);
        // The photo address is built from the user id. An empty URI falls back to the ic_user
        // drawable.
        ImageLoader.getInstance().displayImage("http://reg.testbooking.example/admin/photo/crop/" + userInfo.userid + ".jpg",
                photoImage, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_user).build());
    }

    /**
     * Refreshes the balance line, then writes the same presenter total, prefixed by the currency
     * symbol, into both the pay amount and the order price.
     */
    @Override
    public void showTotal() {
        showBalance();
        tvPayMoney.setText(getString(R.string.money_symbol) + presenter.getTotalPrice());
        tvOrderPrice.setText(getString(R.string.money_symbol) + presenter.getTotalPrice());
    }

    /**
     * Writes balance details only when the balance is strictly positive. At zero or below, both
     * views keep their previous text. getBalance must not return null.
     */
    public void showBalance() {
        BigDecimal bigDecimal = presenter.getBalance();
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 1) {
            String pay = getString(R.string.pay);
            String balanceMoney = getString(R.string.money_symbol);
            // The pay line uses presenter.getPayAmount, while the bracketed line shows the whole
            // balance from getBalance.
            String money = String.valueOf(presenter.getPayAmount());
            tvBalanceRight.setText(pay + balanceMoney + money);

            String balance = getString(R.string.balance_current);
            String moneySymbol = getString(R.string.money_symbol);
            String remainder = String.valueOf(bigDecimal);
            tvBalance.setText("(" + balance + moneySymbol + remainder + ")");
        }
    }

    @Override
    public void showCouponDiscount(BigDecimal couponAmount) {
        if (couponAmount != null && couponAmount.compareTo(BigDecimal.ZERO) > 0) {
            tvCoupon.setText(
                    getString(R.string.discount_amounts,
                            getString(R.string.money_symbol) + presenter.getCouponAmount()));
            tvCoupon.setTextColor(Color.RED);
            showTotal();
        } else {
            tvCoupon.setText(R.string.not_choice_coupon);
            tvCoupon.setTextColor(getResources().getColor(R.color.text_gray_lightest));
        }
    }

    /**
     * Fills up to three buttons in the map's value iteration order, which a HashMap does not
     * define. A fourth or later value is counted but not shown. Buttons with no value keep their
     * layout visibility.
     */
    public void showSubjectButtons(int testType, HashMap<String, String> subjects) {
        if (testType == 2) {
            subjectTestLayout.setVisibility(View.VISIBLE);
        }
        if (subjects != null && subjects.size() > 0) {
            int i = 0;
            for (String subject : subjects.values()) {
                if (i == 0) {
                    selectedItemButton1.setVisibility(View.VISIBLE);
                    selectedItemButton1.setText(subject);
                } else if (i == 1) {
                    selectedItemButton2.setVisibility(View.VISIBLE);
                    selectedItemButton2.setText(subject);
                } else if (i == 2) {
                    selectedItemButton3.setVisibility(View.VISIBLE);
                    selectedItemButton3.setText(subject);
                }
                i++;
            }
        }
    }

    public void initTitle() {
        titleView.setTitleText(R.string.order_configm);
        // The back listener holds a reference to this fragment.
        titleView.setLeftImgButtonClickListener(new TitleBackListener(this));
    }

    public void showPaymentMode(@NonNull OrderInfo orderInfo) {
        // Registration info present means the change-cent mode: the wallet section is hidden, the
        // explanation is shown and the confirm button is relabelled. Otherwise only the wallet
        // section is shown.
        if (ISATApplication.getInstance().getRegistInfo() != null) {
            ceceWalletLayout.setVisibility(View.GONE);
            changeCentExplainLayout.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.order_test_change_cent);
        } else {
            changeCentExplainLayout.setVisibility(View.GONE);
            ceceWalletLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        // Acts only while attached. It finishes the activity first and then toasts, using the
        // network error text when the message is empty.
        if (this.isActive()) {
            getActivity().finish();
            if (TextUtils.isEmpty(message)) {
                ErrorUtil.makeToast(getActivity(), R.string.error_network);
            } else {
                ErrorUtil.makeToast(getActivity(), message);
            }
        }
    }

    @Override
    public boolean isAutoCentChecked() {
        return autoCentCheckBox.isChecked();
    }

    /**
     * Swaps the short address for the detail view and re-anchors the essay status below the detail
     * text so the two don't overlap. The cast requires tvEssayStatus to sit in a RelativeLayout.
     */
    public void showAddressDetail() {
        tvAddressShow.setVisibility(View.GONE);
        tvAddressDetail.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvEssayStatus.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.tv_location_address_detail);
        tvEssayStatus.setLayoutParams(lp);
    }

    /**
     * The checkbox stays editable when the presenter enables auto assignment or registration info
     * exists, and starts from the order's autoCent flag. Otherwise it mirrors the registration's
     * autoCent value and is made unclickable.
     */
    public void initAutoCent() {
        if (presenter.isAutoCentEnabled() || ISATApplication.getInstance().getRegistInfo() != null) {
            autoCentCheckBox.setChecked(presenter.getOrderInfo().autoCent);
            autoCentCheckBox.setOnCheckedChangeListener(new AutoCentCheckListener(this));
        } else {
            // Checked only when autoCent equals 1. presenter.getRegistInfo must be non-null in
            // this branch.
            autoCentCheckBox.setChecked(presenter.getRegistInfo().autoCent == 1 ? true : false);
            autoCentCheckBox.setClickable(false);
        }
    }

    public void openOrderAgreement() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderAgreementActivity.class);
        // Passes type 2. openProxyStatement starts the same activity without this extra.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public void openCollegeBoardInfo() {
        Intent intent = new Intent(getActivity(), CollegeBoardInfoAcitivity.class);
        startActivity(intent);
    }

    public void openProxyStatement() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderAgreementActivity.class);
        startActivity(intent);
    }

    public void showAutoCentHelp() {
        showMessageDialog(getString(R.string.test_location_auto_allocation_sort_configm_desc));
    }

    public void openWalletPsw() {
        Intent intent = new Intent(getContext(), WalletPswActivity.class);
        // Tells the password screen whether a wallet password already exists. Its result comes
        // back through onActivityResult to the presenter.
        intent.putExtra("pwdStatus", presenter.hasWalletPassword());
        startActivityForResult(intent, REQUEST_CODE_FOR_WALLET_PSW);
    }

    public void openCouponPage() {
        Intent intent = new Intent(getContext(), PayCouponActivity.class);
        // The type extra carries this class's simple name.
        intent.putExtra("type", OrderConfirmFragment.class.getSimpleName());
        startActivityForResult(intent, REQUEST_CODE_FOR_PASS_DETAIL);
    }

    @Override
    public void pay(String orderInfo) {
        dismissProgress();
        Runnable payRunnable = new PayRunnable(this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Parses the raw pay response, re-enables confirm and maps the status to a handler message. A
     * successful status splits on registration info. "8000" posts the order_pay_configming text,
     * and any other status, including null, posts the failure text.
     */
    public void handlePayResult(String pay) {
        PayResult payResult = new PayResult(pay);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        confirmButton.setClickable(true);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            if (ISATApplication.getInstance().getRegistInfo() == null) {
                handler.sendMessage(handler.obtainMessage(RESULT_PAY_SUCCESS));
            } else {
                handler.sendMessage(handler.obtainMessage(RESULT_CHANGE_CENT_SUCCESS));
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            handler.sendMessage(handler.obtainMessage(RESULT_PAY_MESSAGE, getString(R.string.order_pay_configming)));
        } else {
            handler.sendMessage(handler.obtainMessage(RESULT_PAY_MESSAGE, getString(R.string.order_pay_failed)));
        }
    }

    /**
     * Built with this fragment at construction. handlePayResult sends every pay outcome through it
     * as a RESULT_* message.
     */
    Handler handler = new OrderConfirmHandler(this);

    @Override
    public void navigateToSuccess() {
        dismissProgress();
        MessageCenter.sendMessage(801, 201);
        Intent intent = new Intent();
        intent.putExtra("REGIST_DATA", presenter.getRegistInfo());
        intent.setClass(getContext(), OrderSuccessActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showMessageDialog(String message) {
        confirmButton.setClickable(true);
        dismissProgress();
        CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(getContext());
        dialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(message)) {
            dialog.setMessageText(getString(R.string.error_network));
        } else {
            dialog.setMessageText(message);
        }
        dialog.setOrangeButton(R.string.confirm, new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void showPasswordMask(String passwordMask) {
        // Always shows a fixed mask of eight asterisks.
        tvWalletPsw.setText("********");
    }

    @Event(type = View.OnClickListener.class, value = {R.id.layout_order_desc,
            R.id.btn_confirm, R.id.cb_proxy_statement, R.id.tv_location_address_show,
            R.id.layout_register_info, R.id.btn_reset_chooice, R.id.ck_auto_cent_help,
            R.id.use_coupon, R.id.wallet})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.ck_auto_cent_help:
                showAutoCentHelp();
                break;
            case R.id.layout_order_desc:
                openOrderAgreement();
                break;
            case R.id.btn_confirm:
                LogUtil.i(">>>>>btn_confirm ");
                // Progress is shown and the button disabled before branching, to block a double
                // submission. Branches that stop here re-enable it themselves. The presenter paths
                // get it back through showMessageDialog, showConfirmDialog or handlePayResult.
                showProgress();
                confirmButton.setClickable(false);
                if (ISATApplication.getInstance().getRegistInfo() != null) {
                    presenter.payByCent();
                } else {
                    // In wallet mode, an unset password leads to a prompt to set one. A set but
                    // unentered password scrolls to the bottom and opens the password screen.
                    if (presenter.hasWalletPassword()) {
                        if (TextUtils.isEmpty(presenter.getWalletPassword())) {
                            dismissProgress();
                            confirmButton.setClickable(true);
                            ErrorUtil.makeToast(getContext(), getString(R.string.cece_wallet_cannot_empty));
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            openWalletPsw();
                        } else {
                            presenter.payByWallet();
                        }
                    } else {
                        // SubmitClickListener handles the go-setting choice. The other button only
                        // gets its text.
                        showConfirmDialog(getString(R.string.cece_wallet_pwd_not_setting),
                                R.string.go_setting,
                                new SubmitClickListener(this),
                                R.string.no_setting_temp);
                    }
                }
                break;
            case R.id.cb_proxy_statement:
                openProxyStatement();
                break;
            case R.id.tv_location_address_show:
                showAddressDetail();
                break;
            case R.id.layout_register_info:
                openCollegeBoardInfo();
                break;
            case R.id.btn_reset_chooice:
                // Resetting the choice finishes the activity, returning to the previous screen.
                getActivity().finish();
                break;
            case R.id.use_coupon:
                openCouponPage();
                break;
            case R.id.wallet:
                openWalletPsw();
                break;
        }
    }

    /**
     * Two-button version of showMessageDialog. The blue button runs confirmListener, and the
     * orange one gets only its text resource.
     */
    public void showConfirmDialog(String message, int confirmResId, View.OnClickListener confirmListener, int cancelResId) {
        confirmButton.setClickable(true);
        dismissProgress();
        Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(getContext());
        dialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(message)) {
            dialog.setMessageText(getString(R.string.error_network));
        } else {
            dialog.setMessageText(message);
        }
        dialog.setBlueButton(confirmResId, confirmListener);
        dialog.setOrangeButtonText(cancelResId);
        dialog.show();
    }
}
