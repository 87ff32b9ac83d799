/*
 * Order form for a trip: it shows the trip summary and withdrawal notice, collects the buyer's
 * name, phones, email and, when needed, account credentials, then submits the order. The trip data
 * travels through the presenter, set in setArguments and read back in initView. A submit click
 * validates the fields in a fixed order, builds a GrabOrderSubmitRequest wrapped in a
 * GrabOrderSubmitInfoRequest and disables the button. The presenter's callback then calls
 * showOrderId, which hands the new order to the GrabActivity host, or showError, and both
 * re-enable the button.
 */
package com.valdeza.seat.ui.activity.grab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.LstContentLev1;
import com.valdeza.seat.model.grab.LstContentLev2;
import com.valdeza.seat.model.grab.OrderTabs;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitInfoRequest;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitRequest;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 填写订单页面
 */
public class GrabWriteOrderFragment extends ViewBaseFragment implements KtGrabContract.View2 {
    /**
     * Copies of the presenter's trip data taken in initView; the bind methods and submit read
     * these fields, not the presenter.
     */
    IstKt ktMainInfo;
    KtInfoDet ktInfoDetail;
    KtGrabContract.Presenter presenter;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.grab_name)
    TextView grabNameText;
    @ViewInject(R.id.grab_date)
    TextView grabDateText;
    @ViewInject(R.id.grab_location)
    TextView grabLocationText;
    @ViewInject(R.id.tv_trip)
    TextView tripText;
    @ViewInject(R.id.location_from)
    TextView locationFromText;
    @ViewInject(R.id.tv_order_price)
    TextView orderPriceText;
    @ViewInject(R.id.cece_exit_league)
    TextView exitLeagueText;
    @ViewInject(R.id.et_email)
    EditText emailInput;
    @ViewInject(R.id.et_parent_mobile)
    EditText parentMobileInput;
    @ViewInject(R.id.et_student_mobile)
    EditText studentMobileInput;
    @ViewInject(R.id.et_name)
    EditText nameInput;
    @ViewInject(R.id.img_contronl_psd_visibility)
    ImageView passwordVisibilityIcon;
    @ViewInject(R.id.et_cb_pwdt)
    EditText passwordInput;
    @ViewInject(R.id.et_cb_account)
    EditText accountInput;
    @ViewInject(R.id.cb_is_read)
    CheckBox readCheckBox;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;
    @ViewInject(R.id.ll_cb_account)
    LinearLayout accountLayout;
    @ViewInject(R.id.btn_submit)
    Button submitButton;
    /**
     * Host activity captured in onAttach; showOrderId passes the new order id to it.
     */
    GrabActivity activity;

    public static GrabWriteOrderFragment newInstance(IstKt ktMainInfo, KtInfoDet ktInfoDetail) {
        GrabWriteOrderFragment fragment = new GrabWriteOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable("ktMainInfo", ktMainInfo);
        args.putParcelable("ktInfoDetail", ktInfoDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The GrabWriteOrderPresenter constructor already registers itself through onResult, so the
     * outer call assigns the same instance again. Each parcelable is stored only when present, so
     * a missing ktInfoDetail stays null, which bindTripNotice tolerates, while bindOrderInfo needs
     * ktMainInfo.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        onResult(new GrabWriteOrderPresenter(this));
        if (args.getParcelable("ktMainInfo") != null) {
            presenter.setKtMainInfo((IstKt)args.getParcelable("ktMainInfo"));
        }
        if (args.getParcelable("ktInfoDetail") != null) {
            presenter.setKtInfoDet((KtInfoDet)args.getParcelable("ktInfoDetail"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onAction();
    }

    @Override
    public void onResult(@NonNull KtGrabContract.Presenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_write_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: the trip data must be pulled from the presenter before the bind methods
        // read it, and initPasswordToggle must set the icon tag before any click reads it.
        ktMainInfo = presenter.getKtMainInfo();
        ktInfoDetail = presenter.getKtInfoDet();
        initTitle();
        bindOrderInfo();
        bindTripNotice();
        initPasswordToggle();
        initAccountInfo();
    }

    @Override
    protected void lazyLoad() {

    }

    public void initTitle(){
        titleView.setLeftImgButtonClickListener(new FinishClickListener(this));
        titleView.setTitleText(R.string.order_write);
    }

    public void bindOrderInfo(){
        grabNameText.setText(ktMainInfo.ktName);
        grabDateText.setText(ktMainInfo.testDate);
        locationFromText.setText(ktMainInfo.addrFrom);
        grabLocationText.setText(ktMainInfo.addrTo);
        // Fills the order_trival format with start date, end date and duration, in that order.
        tripText.setText(getString(R.string.order_trival, ktMainInfo.dateStart, ktMainInfo.dateEnd, ktMainInfo.duration));
        orderPriceText.setText(getString(R.string.money_symbol) + MoneyUtil.formatPrice(ktMainInfo.price));
    }

    /**
     * Walks tabs, then level-1 entries, then level-2 entries, looking for an item titled 退团须知
     * (withdrawal notice) and rendering its content as HTML. The break ends only the innermost
     * loop, so a later match under another entry or tab overwrites the text. A null detail or tab
     * list leaves the default text.
     */
    public void bindTripNotice(){
        if (ktInfoDetail != null && ktInfoDetail.orderTabs != null) {
            for (OrderTabs tab : ktInfoDetail.orderTabs) {
                LogUtil.i(tab.toString());
                for (LstContentLev1 level1 : tab.lstContentLev1) {
                    List<LstContentLev2> content2s = level1.lstContentLev2;
                    for (LstContentLev2 contents2 : content2s) {
                        LogUtil.i("nodes2 " + contents2.toString());
                        if ("退团须知".equals(contents2.title)) {
                            exitLeagueText.setText(Html.fromHtml(contents2.content));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag records whether the password is currently shown; false matches the masked start
     * state, and the click handler casts it to boolean.
     */
    public void initPasswordToggle(){
        passwordVisibilityIcon.setTag(false);
    }

    /**
     * The account inputs are hidden when the app already stores a complete account and password,
     * since submit then reuses them. Phones are prefilled from that stored account's phone,
     * otherwise from the logged-in user's mobile, with the same number put in both the student and
     * parent fields.
     */
    public void initAccountInfo(){
        if (presenter.isValid()) {
            accountLayout.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.VISIBLE);
        }
        if (ISATApplication.getInstance().getCbUserInfo() != null) {
            studentMobileInput.setText(ISATApplication.getInstance().getCbUserInfo().phone);
            parentMobileInput.setText(ISATApplication.getInstance().getCbUserInfo().phone);
        } else if (ISATApplication.getUserInfo() != null) {
            studentMobileInput.setText(ISATApplication.getUserInfo().acMobile);
            parentMobileInput.setText(ISATApplication.getUserInfo().acMobile);
        }
    }

    /**
     * One handler for the clicks registered by the annotation; the switch routes by view id, and
     * an id with no case does nothing.
     */
    @Event(value = {2131493834, 2131493519, 2131493489}, type = View.OnClickListener.class)
    private void onclick(View v) {
        switch (v.getId()) {
            case R.id.img_contronl_psd_visibility:
                // 密码可见性控制
                ImageView controlKeyview = (ImageView) v;
                // When the tag says shown, the password is masked again and the tag set to false;
                // otherwise it becomes readable and the tag set to true. Example: the first tap
                // reads false and reveals the text.
                boolean pswVisibility = (boolean) v.getTag();
                if (pswVisibility) {
                    controlKeyview.setImageResource(R.drawable.ic_input_gone);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    controlKeyview.setTag(false);
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    controlKeyview.setImageResource(R.drawable.ic_input_visibility);
                    controlKeyview.setTag(true);
                }
                break;
            case R.id.btn_submit:
                // 提交订单
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ErrorUtil.makeToast(getContext(), getContext().getString(R.string.name_not_empty));
                    nameInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(studentMobileInput.getText().toString()) || !MoneyUtil.isPhoneNumber(studentMobileInput.getText().toString())) {
                    ErrorUtil.makeToast(getContext(), getContext().getString(R.string.student_mobile_not_empty));
                    studentMobileInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(parentMobileInput.getText().toString()) | !MoneyUtil.isPhoneNumber(parentMobileInput.getText().toString())) {
                    ErrorUtil.makeToast(getContext(), getContext().getString(R.string.parent_mobile_not_empty));
                    parentMobileInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(emailInput.getText().toString()) || !MoneyUtil.isEmailAddress(emailInput.getText().toString())) {
                    ErrorUtil.makeToast(getContext(), getContext().getString(R.string.email_not_empty));
                    emailInput.requestFocus();
                    return;
                } else {
                    // An unticked box shows a toast asking the user to read and confirm, then
                    // scrolls to the bottom so the checkbox comes into view.
                    if (!readCheckBox.isChecked()) {
                        ErrorUtil.makeToast(getContext(), "请阅读并确认以上信息！");
                        readCheckBox.requestFocus();
                        readCheckBox.setFocusable(true);
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        return;
                    }
                }
                // Login is checked after the form checks, so a logged-out user sees field errors
                // first; the user id below must parse as a long.
                if (!ISATApplication.isLoggedIn()) {
                    ErrorUtil.makeToast(getContext(), "您需要先登录！");
                    return;
                }
                GrabOrderSubmitInfoRequest submitOrder = new GrabOrderSubmitInfoRequest();
                GrabOrderSubmitRequest submitInfo = new GrabOrderSubmitRequest();
                submitInfo.email = emailInput.getText().toString();
                submitInfo.mobileA = studentMobileInput.getText().toString();
                submitInfo.mobileB = parentMobileInput.getText().toString();
                submitInfo.name = nameInput.getText().toString();
                submitInfo.ktId = ktMainInfo.ktId;
                submitInfo.ceceId = Long.valueOf(ISATApplication.getUserIdString());
                // Without a complete stored account, the typed account and password are required
                // and sent; otherwise the stored credentials are sent and the hidden inputs are
                // ignored.
                if (!presenter.isValid()) {
                    if (TextUtils.isEmpty(accountInput.getText().toString())) {
                        ErrorUtil.makeToast(getContext(), getContext().getString(R.string.cb_acccount_not_empty));
                        accountInput.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                        ErrorUtil.makeToast(getContext(), getContext().getString(R.string.cb_pwd_not_empty));
                        passwordInput.requestFocus();
                        return;
                    }
                    submitInfo.cbAccount = accountInput.getText().toString();
                    submitInfo.cbPwd = passwordInput.getText().toString();
                } else {
                    submitInfo.cbAccount = ISATApplication.getInstance().getCbUserInfo().account;
                    submitInfo.cbPwd = ISATApplication.getInstance().getCbUserInfo().pwd;
                }
                showProgress();
                // Stays disabled until the callback answers; showOrderId and showError both
                // restore it, so a failed request still lets the user resubmit.
                submitButton.setClickable(false);//禁用连续快速点击
                submitOrder.submitInfo = submitInfo;
                presenter.submitOrder(submitOrder);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GrabActivity; the cast throws ClassCastException otherwise.
        activity = (GrabActivity) context;
    }

    @Override
    public void showOrderId(long orderId) {
        dismissProgress();
        submitButton.setClickable(true);//按钮响应事件还原
        activity.showKtOrder(ktMainInfo, orderId);
    }

    /**
     * Same single-button dialog as the order detail page, but rtnMsg is shown as plain text rather
     * than parsed as HTML; an empty message means the network-error text.
     */
    @Override
    public void showError(String rtnMsg) {
        submitButton.setClickable(true);//显示错误弹窗和按钮响应事件还原
        dismissProgress();
        final CustomizedButtonsWindowDialog messageDialog = new CustomizedButtonsWindowDialog(getContext());
        messageDialog.setPrefixText(R.string.hint);
        if (TextUtils.isEmpty(rtnMsg)) {
            messageDialog.setMessageText(getString(R.string.error_network));
        } else {
            messageDialog.setMessageText(rtnMsg);
        }
        messageDialog.setOrangeButton(R.string.confirm, new DismissClickListener(this, messageDialog));
        messageDialog.show();
    }
}
