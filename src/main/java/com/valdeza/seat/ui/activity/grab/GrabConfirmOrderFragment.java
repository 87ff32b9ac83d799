/*
 * Payment-confirmation screen for an order, driven by a GrabConfirmContract.Presenter.
 * setArguments creates the presenter and starts loading the order. initView then fills in the
 * title and the order details, and the presenter pushes balance, coupon, wallet-password and
 * pay-amount updates through the View2 methods. Submitting checks the wallet password and then
 * calls presenter.submitPayment. An Alipay payment runs on a worker thread through AlipayRunnable,
 * and its result returns through handlePayResult and payHandler. Several package-private fields
 * here are read directly by the listener classes in this package.
 */
package com.valdeza.seat.ui.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.ui.activity.cecewallet.PayCouponActivity;
import com.valdeza.seat.ui.activity.cecewallet.WalletPswActivity;
import com.valdeza.seat.ui.activity.grab.grabdetail.GrabPaySuccessActivity;
import com.valdeza.seat.ui.activity.order.pay.PayResult;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.ContractItemDialog;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.math.BigDecimal;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class GrabConfirmOrderFragment extends ViewBaseFragment implements GrabConfirmContract.View2 {

    /**
     * Assigned only in onResult, and dereferenced throughout this class, so it must be set before
     * initView, onResume or any click.
     */
    GrabConfirmContract.Presenter presenter;
    /**
     * Copied from the presenter in initView and null until then. PayOptionClickListener and
     * onPaySuccess read it directly and expect it to be non-null.
     */
    IstKt ktInfo;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.balances_right)
    TextView balancesRightView;
    @ViewInject(R.id.balances1)
    TextView balancesView;
    @ViewInject(R.id.tv_coupon)
    TextView couponView;
    @ViewInject(R.id.tv_wallet_psw)
    TextView walletPswView;
    @ViewInject(R.id.pay_money)
    TextView payMoneyView;
    @ViewInject(R.id.grab_name)
    TextView grabNameView;
    @ViewInject(R.id.grab_date)
    TextView grabDateView;
    @ViewInject(R.id.grab_location)
    TextView grabLocationView;
    @ViewInject(R.id.tv_trip)
    TextView tripView;
    @ViewInject(R.id.location_from)
    TextView locationFromView;
    @ViewInject(R.id.tv_order_price)
    TextView orderPriceView;
    @ViewInject(R.id.btn_submit)
    Button submitButton;
    @ViewInject(R.id.order_test_total)
    TextView orderTestTotalView;
    @ViewInject(R.id.grab_order_confirm_explain)
    TextView orderConfirmExplainView;
    @ViewInject(R.id.grab_pay_now_explain)
    TextView payNowExplainView;
    @ViewInject(R.id.tv_number)
    TextView numberView;
    /**
     * Kept in a field so that WalletPswSettingListener can dismiss it; each call to
     * showTwoButtonDialog replaces it.
     */
    Customized2ButtonsWindowDialog twoButtonDialog;
    /**
     * Kept so that PayOptionClickListener can dismiss it after opening an agreement page.
     */
    ContractItemDialog payOptionDialog;
    /**
     * Set in onAttach from the host context.
     */
    GrabActivity grabActivity;

    /**
     * Built in the field initializer without a Looper argument, so it posts to the looper of the
     * thread that constructs the fragment. handlePayResult runs on the payment thread and uses
     * this handler to move the success and error handling back onto that looper.
     */
    Handler payHandler = new PayResultHandler(GrabConfirmOrderFragment.this);

    public GrabConfirmOrderFragment() {
    }

    /**
     * Packs the order details and the id into the arguments. Because setArguments is overridden
     * below, the presenter is built and the order requested right here, before the fragment is
     * attached.
     */
    public static GrabConfirmOrderFragment newInstance(IstKt ktMainInfo, long orderId) {
        GrabConfirmOrderFragment grabSelectItemFragment = new GrabConfirmOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable("ktMainInfo", ktMainInfo);
        args.putLong("orderId", orderId);
        grabSelectItemFragment.setArguments(args);
        return grabSelectItemFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The new presenter is not stored here; the field is filled only when the presenter calls
        // back onResult. That call has to happen inside its constructor, because the next lines
        // already use presenter.
        new GrabPayPresenter(GrabConfirmOrderFragment.this);
        // When ktMainInfo is absent, setKtInfo is skipped and only loadOrder runs.
        if (args.getParcelable("ktMainInfo") != null) {
            presenter.setKtInfo((IstKt) args.getParcelable("ktMainInfo"));
        }
        presenter.loadOrder(args.getLong("orderId"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter act again on every resume, including the return from the
        // wallet-password and coupon pages.
        presenter.onAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the wallet-password and coupon pages come back with the request codes set
        // in openWalletPassword and openCouponPage, and the presenter decides what to do with
        // them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ktInfo can still be null at this point, and then only the title is set up.
        ktInfo = presenter.getKtInfo();
        initTitle();
        if (ktInfo != null) {
            showOrderInfo();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public void initTitle() {
        titleView.setLeftImgButtonClickListener(new BackClickListener(GrabConfirmOrderFragment.this));
        titleView.setTitleText(R.string.confirm_pay);
    }

    public void showOrderInfo() {
        grabNameView.setText(ktInfo.ktName);
        grabDateView.setText(ktInfo.testDate);
        locationFromView.setText(ktInfo.addrFrom);
        grabLocationView.setText(ktInfo.addrTo);
        // Start date, end date and duration fill the order_trival placeholders in that order.
        tripView.setText(getString(R.string.order_trival, ktInfo.dateStart, ktInfo.dateEnd, ktInfo.duration));
        orderTestTotalView.setText(getString(R.string.order_price) + getString(R.string.money_symbol) + MoneyUtil.format(ktInfo.price));
        orderConfirmExplainView.setText(Html.fromHtml(getString(R.string.grab_order_confirm_explain)));
        payNowExplainView.setText(Html.fromHtml(getString(R.string.grab_pay_now_explain)));
        numberView.setText(getString(R.string.number_sign) + ktInfo.ktCode);
    }


    @Override
    public void refreshPayAmount() {

        showBalance();
        // Both the pay-amount view and the order-price view show presenter.getPayMoney(), so a
        // coupon change shows up in both after this call.
        payMoneyView.setText(getString(R.string.money_symbol) + presenter.getPayMoney());
        orderPriceView.setText(getString(R.string.money_symbol) + presenter.getPayMoney());
    }

    public void showBalance() {
        BigDecimal balance = presenter.getBalance();
        // compareTo returns 1 only when the balance is above zero, so a zero balance leaves both
        // views unchanged. The balance must not be null, or compareTo throws.
        if (balance.compareTo(BigDecimal.ZERO) == 1) {
            // The right-hand view shows the part the wallet pays (getBalanceAmount), while
            // balancesView shows the whole current balance in parentheses.
            balancesRightView.setText(getString(R.string.pay) + getString(R.string.money_symbol) + String.valueOf(presenter.getBalanceAmount()));
            balancesView.setText("(" + getString(R.string.balance_current) + getString(R.string.money_symbol) + String.valueOf(balance) + ")");
        }
    }

    @Override
    public void showCouponAmount(BigDecimal amount) {
        LogUtil.i("showCouponTask " + amount);
        // Only a positive amount counts as a chosen coupon: it shows the presenter's coupon money
        // in red and recomputes the pay amount. A null, zero or negative amount resets the label
        // to gray and leaves the pay amount as it was.
        if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
            couponView.setText(getString(R.string.discount_amounts, getString(R.string.money_symbol) + presenter.getCouponMoney()));
            couponView.setTextColor(Color.RED);
            refreshPayAmount();
        } else {
            couponView.setText(R.string.not_choice_coupon);
            couponView.setTextColor(getResources().getColor(R.color.text_gray_lightest));
        }
    }

    @Override
    public void startAlipay(String orderString) {
        // The submit button stays disabled here; handlePayResult re-enables it once the SDK
        // returns.
        dismissProgress();
        Runnable payRunnable = new AlipayRunnable(GrabConfirmOrderFragment.this, orderString);

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread. The SDK result comes back through AlipayRunnable into
        // handlePayResult on that same thread.
        payThread.start();
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached, so callers can skip UI updates after
        // the screen is gone.
        return isAdded();
    }

    @Override
    public void showPayError(String message) {
        // Does nothing when detached. Otherwise it finishes the activity and then shows a toast,
        // using the network-error string when the message is null or empty.
        if (isActive()) {
            getActivity().finish();
            if (TextUtils.isEmpty(message)) {
                ErrorUtil.makeToast(getActivity(), R.string.error_network);
            } else {
                ErrorUtil.makeToast(getActivity(), message);
            }
        }
    }

    /**
     * Called on the payment thread by AlipayRunnable. PayResult splits the SDK string, and only
     * the status decides which message is posted to payHandler.
     */
    public void handlePayResult(String result) {
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        submitButton.setClickable(true);
        // Status 9000 posts message 2, which PayResultHandler turns into onPaySuccess. Any other
        // status posts message 1 with a pending or failed text, which is shown as a toast while
        // the screen stays open.
        if (TextUtils.equals(resultStatus, "9000")) {
            payHandler.sendMessage(payHandler.obtainMessage(2));
        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000”代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                payHandler.sendMessage(payHandler.obtainMessage(1, getString(R.string.order_pay_configming)));
            } else {
                // 其他值就可以判断为支付失败
                payHandler.sendMessage(payHandler.obtainMessage(1, getString(R.string.order_pay_failed)));
            }
        }
    }

    @Override
    public void showWalletPasswordStatus(String walletPassword) {
        // Shows a fixed mask of eight characters, whatever the length of the entered password.
        if (!TextUtils.isEmpty(walletPassword)) {
            walletPswView.setText("********");
        } else {
            walletPswView.setText(R.string.input_cece_pwd);
        }
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        // Restores the submit button and hides the progress shown by onclick. The dialog's only
        // button just dismisses it, via ErrorDialogDismissListener.
        submitButton.setClickable(true);
        dismissProgress();
        CustomizedButtonsWindowDialog customizedButtonsWindowDialog = new CustomizedButtonsWindowDialog(getContext());
        customizedButtonsWindowDialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(errorMsg)) {
            customizedButtonsWindowDialog.setMessageText(getString(R.string.error_network));
        } else {
            customizedButtonsWindowDialog.setMessageText(errorMsg);
        }
        customizedButtonsWindowDialog.setOrangeButton(R.string.confirm, new ErrorDialogDismissListener(GrabConfirmOrderFragment.this, customizedButtonsWindowDialog));
        customizedButtonsWindowDialog.show();
    }

    /**
     * A null or empty title shows the network-error text instead. contentToConfirmId labels the
     * blue button that runs confirmListener; for the orange button only the text thinkId is set
     * here.
     */
    public void showTwoButtonDialog(String title, int contentToConfirmId, View.OnClickListener confirmListener, int thinkId) {
        submitButton.setClickable(true);
        dismissProgress();
        twoButtonDialog = new Customized2ButtonsWindowDialog(getContext());
        twoButtonDialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(title)) {
            twoButtonDialog.setMessageText(getString(R.string.error_network));
        } else {
            twoButtonDialog.setMessageText(title);
        }
        twoButtonDialog.setBlueButton(contentToConfirmId, confirmListener);
        twoButtonDialog.setOrangeButtonText(thinkId);
        twoButtonDialog.show();
    }

    @Override
    public void onPaySuccess() {
        dismissProgress();
        // The amount passed on is the total price minus the coupon money, for example 500 - 100 =
        // 400. ktInfo must be non-null here. The screen finishes after starting the success page.
        GrabPaySuccessActivity.startSuccess(getContext(), presenter.getOrderId(), presenter.getTotalPrice().subtract(presenter.getCouponMoney()), ktInfo.ktName);
        getActivity().finish();
    }

    /**
     * Bottom-anchored dialog with the agreement links. PayOptionClickListener handles its taps and
     * dismisses it through payOptionDialog.
     */
    public void showPayOptions() {
        payOptionDialog = new ContractItemDialog(getContext(), new PayOptionClickListener(GrabConfirmOrderFragment.this));
        Window dialogWindow = payOptionDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animBottom);
        payOptionDialog.show();
    }

    /**
     * xUtils routes clicks on these four view ids to the method below.
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.grab_pay_now_explain, R.id.wallet, R.id.use_coupon, R.id.btn_submit
            }
    )
    private void onclick(View view) {
        switch (view.getId()) {
            case R.id.grab_pay_now_explain:
                showPayOptions();
                break;
            case R.id.wallet:
                openWalletPassword();
                break;
            case R.id.use_coupon:
                openCouponPage();
                break;
            case R.id.btn_submit:
                // While the button is disabled, repeated taps are ignored. Each branch that does
                // not pay restores the button and the progress, either directly or through
                // showTwoButtonDialog.
                showProgress();
                submitButton.setClickable(false);
                // The account has no wallet password yet, so instead of paying, the user is
                // offered the setting page through WalletPswSettingListener.
                if (!presenter.hasWalletPassword()) {
                    showTwoButtonDialog(getString(R.string.cece_wallet_pwd_not_setting), R.string.go_setting, new WalletPswSettingListener(GrabConfirmOrderFragment.this), R.string.no_setting_temp);
                } else {
                    // A password exists but none has been entered, so the entry page reopens after
                    // a toast.
                    if (TextUtils.isEmpty(presenter.getWalletPassword())) {
                        dismissProgress();
                        submitButton.setClickable(true);
                        ErrorUtil.makeToast(getContext(), getString(R.string.cece_wallet_cannot_empty));
                        openWalletPassword();
                    } else {
                        presenter.submitPayment();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(@NonNull GrabConfirmContract.Presenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    /**
     * 跳转到钱包密码管理页面
     */
    public void openWalletPassword() {
        Intent intent = new Intent(getContext(), WalletPswActivity.class);
        // pwdStatus tells the password page whether a password already exists; its result returns
        // through onActivityResult to the presenter.
        intent.putExtra("pwdStatus", presenter.hasWalletPassword());
        startActivityForResult(intent, 0x65);
    }

    /**
     * 跳转到优惠券选择页面
     */
    public void openCouponPage() {
        Intent intent = new Intent(getContext(), PayCouponActivity.class);
        // The simple class name of this fragment tells the coupon page who called it.
        intent.putExtra("type", GrabConfirmOrderFragment.class.getSimpleName());
        startActivityForResult(intent, 0x66);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a GrabActivity, so this fragment
        // can only be hosted there.
        grabActivity = (GrabActivity) context;
    }
}
