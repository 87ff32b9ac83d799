/*
 * Shows one grab order's details and, depending on its status, offers payment, cancellation or
 * refund information. The order reaches the presenter either as a parcelable, saved in
 * setArguments, or as an id, which initView has the presenter load while a progress indicator
 * shows. loadOrder reads the order back from the presenter and fills the title, trip, price, buyer
 * and status sections. Buttons get small listener classes that call back into this fragment, and
 * the presenter reports results through onCancelSuccess, showError and showToast.
 */
package com.valdeza.seat.ui.activity.grab;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.math.BigDecimal;
import java.util.Calendar;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情页面
 */
public class GrabOrderDetailFragment extends ViewBaseFragment implements GrabContract.View2 {
    @ViewInject(R.id.btn_order_pay)
    Button payButton;
    @ViewInject(R.id.ll_wallet)
    LinearLayout walletLayout;
    @ViewInject(R.id.ll_order_time_line)
    LinearLayout timeLineLayout;
    @ViewInject(R.id.ll_grab_name_top)
    FrameLayout nameTopLayout;
    /**
     * Set only when the fragment was built from an id; a value above zero makes initView fetch the
     * order instead of reading a saved one.
     */
    long orderId;
    Customized2ButtonsWindowDialog twoButtonDialog;
    IstOrder order;
    GrabContract.Presenter presenter;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.tv_order_state)
    TextView stateText;
    @ViewInject(R.id.tv_order_time)
    TextView timeText;
    @ViewInject(R.id.order_grab_name)
    TextView grabNameText;
    @ViewInject(R.id.which_from)
    TextView fromText;
    @ViewInject(R.id.grab_id)
    TextView grabIdText;
    @ViewInject(R.id.tv_date_start)
    TextView dateStartText;
    @ViewInject(R.id.tv_date_test)
    TextView dateTestText;
    @ViewInject(R.id.tv_date_home)
    TextView dateHomeText;
    @ViewInject(R.id.order_money)
    TextView moneyText;
    @ViewInject(R.id.tv_order_price_coupon_fee)
    TextView couponFeeText;
    @ViewInject(R.id.tv_order_price_cecewallet_pay)
    TextView ceceWalletText;
    @ViewInject(R.id.tv_order_price_alipay)
    TextView alipayText;
    @ViewInject(R.id.tv_order_price_actually_paid_value)
    TextView paidText;
    @ViewInject(R.id.tv_order_price_discounted)
    TextView discountedText;
    @ViewInject(R.id.order_man)
    TextView manText;
    @ViewInject(R.id.student_phone)
    TextView studentPhoneText;
    @ViewInject(R.id.parent_phone)
    TextView parentPhoneText;
    @ViewInject(R.id.email)
    TextView emailText;
    @ViewInject(R.id.tv_order_no)
    TextView orderNoText;
    @ViewInject(R.id.tv_order_create_date)
    TextView createDateText;
    @ViewInject(R.id.tv_order_update_date)
    TextView updateDateText;
    @ViewInject(R.id.ll_date_update)
    LinearLayout updateDateLayout;
    @ViewInject(R.id.btn_order_cancel)
    Button cancelButton;

    public static GrabOrderDetailFragment newInstance(IstOrder istOrder) {
        GrabOrderDetailFragment fragment = new GrabOrderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("istOrder", istOrder);
        fragment.setArguments(args);
        return fragment;
    }

    public static GrabOrderDetailFragment newInstanceById(Long orderId) {
        GrabOrderDetailFragment fragment = new GrabOrderDetailFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is created here, not in onCreate, so the fragment must be built through
     * newInstance or newInstanceById before any lifecycle method uses presenter. A parcelable
     * order wins over an id, and an id of zero or less is ignored, leaving orderId at 0 so
     * initView falls back to loadOrder.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        onResult(new GrabOrderPresenter(this));
        if (args.getParcelable("istOrder") != null) {
            presenter.saveOrder((IstOrder)args.getParcelable("istOrder"));
        } else if (args.getLong("orderId") > 0) {
            orderId = args.getLong("orderId");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so whatever the presenter does here repeats
        // each time the page comes back to the foreground.
        presenter.onAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: newInstanceById(42L) gives orderId 42, so a progress indicator shows and the
        // presenter loads order 42; newInstance(order) leaves orderId at 0 and the saved order is
        // bound at once.
        if (orderId > 0) {
            showProgress(false);
            presenter.loadOrder(orderId);
        } else {
            loadOrder();
        }
    }

    /**
     * Sets the status text and the action buttons from order.status. The wallet row is made
     * visible first because only some branches hide it, so a repeat call does not keep it hidden
     * from an earlier status.
     */
    private void updateStateView() {
        walletLayout.setVisibility(View.VISIBLE);
        switch (order.status) {
            case 1:// 待支付
                stateText.setText(R.string.order_alipay_state_unpaid);
                walletLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(R.string.go_to_payment);
                payButton.setOnClickListener(new PayClickListener(this));
                break;
            // Once dateStart is past, only the started text is shown; before that a countdown, a
            // cancel-rules button and a cancel button appear. Example: now 10:00, start 12:00 the
            // same day and regEndTime 09:00 gives a countdown to 12:00 and a grayed cancel button
            // whose click shows the deadline toast.
            case 2:
                Calendar now = Calendar.getInstance();
                Calendar startTime = DateUtils.parseIsoDateToCalendar(order.dateStart);
                if (startTime.before(now)) {
                    stateText.setText(R.string.grab_order_start);
                } else {
                    stateText.setText(R.string.grab_yes_order);
                    timeText.setText(DateUtils.formatTimeUntil(startTime, now));
                    cancelButton.setText(R.string.cancel_rule);
                    if (now.after(DateUtils.parseIsoDateToCalendar(order.regEndTime))) {
                        payButton.setBackgroundResource(R.drawable.btn_general_gray_selector);
                        payButton.setClickable(false);
                        payButton.setOnClickListener(new ReportEndClickListener(this));
                    } else {
                        payButton.setOnClickListener(new RefundConfirmListener(this, now));
                    }
                    cancelButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(R.string.cancel_order);
                    // The cancel action sits on payButton with its text changed to cancel_order,
                    // while cancelButton now opens the refund rules.
                    cancelButton.setOnClickListener(new RefundInfoListener(this));
                }
                break;
            case 3:
                stateText.setText(R.string.canceled_refunding);
                break;
            case 4:
                stateText.setText(R.string.refund_success);
                timeText.setText(getString(R.string.refund_money, order.refundMoney));
                break;
            // Any other status is shown as cancelled: the server's rtnMsg if present, else the
            // generic cancelled text. The wallet row is hidden only when actMoney is known and not
            // above zero; a null actMoney keeps it visible.
            default:
                LogUtil.i(">>>>istOrder.rtnMsg:" + order.rtnMsg);
                if (TextUtils.isEmpty(order.rtnMsg)) {
                    stateText.setText(R.string.order_canceled2);
                } else {
                    stateText.setText(order.rtnMsg);
                }
                if (order.actMoney != null && order.actMoney.compareTo(BigDecimal.ZERO) <= 0) {
                    walletLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Single-button notice; an empty title falls back to the network-error text, otherwise the
     * title is parsed as HTML so markup in the message renders.
     */
    public void showErrorDialog(String title) {
        dismissProgress();
        final CustomizedButtonsWindowDialog messageDialog = new CustomizedButtonsWindowDialog(getContext());
        messageDialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(title)) {
            messageDialog.setMessageText(getString(R.string.error_network));
        } else {
            messageDialog.setMessageText(Html.fromHtml(title));
        }
        messageDialog.setOrangeButton(R.string.confirm, new DismissDialogListener(this, messageDialog));
        messageDialog.show();
    }

    /**
     * Stores the new dialog in twoButtonDialog, replacing any earlier one; only the left button
     * receives clickListener here, the right one only gets its text.
     */
    public void showTwoButtonDialog(String hint, int leftButtonId, View.OnClickListener clickListener, int rightButtonId) {
        dismissProgress();
        twoButtonDialog = new Customized2ButtonsWindowDialog(getContext());
        twoButtonDialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(hint)) {
            twoButtonDialog.setMessageText(getString(R.string.error_network));
        } else {
            twoButtonDialog.setMessageText(Html.fromHtml(hint));
        }
        twoButtonDialog.setBlueButton(leftButtonId, clickListener);
        twoButtonDialog.setOrangeButtonText(rightButtonId);
        twoButtonDialog.show();
    }

    @Override
    protected void lazyLoad() {

    }

    public void initTitle(){
        titleView.setLeftImgButtonClickListener(new FinishActivityListener(this));
        titleView.setTitleText(R.string.sat_grab_order_detail);
    }

    /**
     * Fills the trip section. The paid amount is alipayMoney plus ceceMoney, e.g. 80.00 and 20.00
     * show as 100.00 after the money symbol, so both must be non-null. Tapping the name header or
     * the time line opens the trip detail through two listener classes.
     */
    public void bindKtInfo(){
        grabNameText.setText(order.ktName);
        fromText.setText(order.ktOrgName);
        grabIdText.setText(String.valueOf(order.ktCode));
        moneyText.setText(getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.orderMoney));
        paidText.setText(getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.alipayMoney.add(order.ceceMoney)));
        dateStartText.setText(order.dateStart);
        dateTestText.setText(order.testDate);
        dateHomeText.setText(order.dateEnd);
        nameTopLayout.setOnClickListener(new OpenGrabDetailListener(this));
        timeLineLayout.setOnClickListener(new OpenGrabDetailAltListener(this));
    }

    /**
     * The discount line appears only when the order is not in status 1 and has a coupon above
     * zero, e.g. couponMoney 10 on a status 2 order gives the discounted_fee text, the symbol and
     * 10. The three breakdown lines are always filled, each with a full-width minus sign in front.
     */
    public void bindPriceDetail(){
        if (order.status == 1) {
            discountedText.setText("");
        } else if (order.couponMoney != null && order.couponMoney.compareTo(BigDecimal.ZERO) > 0) {
            discountedText.setText(getString(R.string.discounted_fee) + getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.couponMoney));
        } else {
            discountedText.setText("");
        }
        couponFeeText.setText("－" + getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.couponMoney));
        ceceWalletText.setText("－" + getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.ceceMoney));
        alipayText.setText("－" + getString(R.string.money_symbol) + MoneyUtil.formatAmount(order.alipayMoney));
    }

    /**
     * The update-time row is shown only when timeUpdate is non-empty, so orders without an update
     * time show no blank row.
     */
    public void bindOrderInfo(){
        manText.setText(order.name);
        studentPhoneText.setText(order.mobileA);
        parentPhoneText.setText(order.mobileB);
        emailText.setText(order.email);
        orderNoText.setText(String.valueOf(order.orderId));
        createDateText.setText(order.timeCreate);
        if (!TextUtils.isEmpty(order.timeUpdate)) {
            updateDateText.setText(order.timeUpdate);
            updateDateLayout.setVisibility(View.VISIBLE);
        } else {
            updateDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reopens the grab flow for this order with its trip data converted by toIstKt, then finishes
     * the detail activity.
     */
    public void goToGrabActivity() {
        GrabActivity.startKtOrder(getContext(), order.orderId, order.toIstKt());
        getActivity().finish();
    }

    @Override
    public void onCancelSuccess() {
        dismissProgress();
        ErrorUtil.makeToast(getContext(), R.string.order_cancel_success);
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        dismissProgress();
        String errorHint;
        // A null or empty message falls back to the network-error string, so the toast is never
        // blank.
        if (TextUtils.isEmpty(error)) {
            errorHint = getString(R.string.error_network);
        } else {
            errorHint = error;
        }
        ErrorUtil.makeToast(getContext(), errorHint);
    }

    @Override
    public void loadOrder() {
        // Reads whatever order the presenter holds; if there is none, a toast says the order data
        // cannot be found and the activity finishes. Otherwise every section is bound, status
        // last, and the progress indicator opened by initView is closed.
        order = presenter.getOrder();
        if (order == null) {
            ErrorUtil.makeToast(getContext(), "找不到订单数据，请稍候再试！");
            getActivity().finish();
        } else {
            initTitle();
            bindKtInfo();
            bindPriceDetail();
            bindOrderInfo();
            updateStateView();
            dismissProgress();
        }
    }

    /**
     * Shows the message through showError and then closes the page; dismissProgress runs twice
     * here, once directly and once inside showError.
     */
    @Override
    public void showToast(String error) {
        dismissProgress();
        showError(error);
        getActivity().finish();
    }

    @Override
    public void onResult(GrabContract.Presenter thePresenter) {
        presenter = ActivityUtils.checkNotNull(thePresenter);
    }
}
