/*
 * Shows the wallet screen: the user's nickname, the account balance, and buttons for recharge,
 * withdrawal and a bottom options menu. A WalletPresenter is created with this view and is asked
 * for account info on every onResume. The reply arrives through showPayInfo, which caches it in
 * payInfo for later clicks. Clicks from this layout, and from the options dialog that is built
 * with this fragment, funnel into itemClick, which swaps in the next fragment on the hosting
 * CeceWalletActivity. Withdrawal and payment-password settings need both the cached payInfo and a
 * checked contact number; without a number, a prompt to bind a phone appears.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance.MoneyDetailFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance.WithdrawRecordFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PayPwdSettingFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneValidationFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge.RechargeFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.withdraw.WithdrawFragment;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.util.PayFundUtil;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.WalletOptionsDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

/**
 * 我的钱包页面
 */
public class WalletFragment extends ViewBaseFragment implements View.OnClickListener, WalletContract.View2 {

    private View rootView;
    private CustomTitleView titleView;
    private TextView nameText;
    private TextView balanceText;
    private TextView rechargeButton;
    private TextView withdrawButton;

    /**
     * Created in onCreateView, so it already exists when onResume sends the first load request.
     */
    WalletContract.Presenter presenter;
    /**
     * The last account info delivered by showPayInfo. It stays null until the first successful
     * load, and checkPayInfo blocks the money actions while it is null.
     */
    PayInfo payInfo;
    View layoutSatDownload;
    /**
     * The options dialog most recently opened by the title's right button. It is kept so that each
     * menu action can close it before switching screens.
     */
    WalletOptionsDialog moreDialog;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built here directly from the same layout that getLayoutId returns. The
        // presenter is made before initView, and loading waits for onResume.
        rootView = View.inflate(getActivity(), R.layout.activity_mywallet, null);
        presenter = new WalletPresenter(this);
        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads account info each time the screen becomes visible, so changes made on screens
        // opened from here show up when the user comes back.
        presenter.loadPayInfo();
    }

    private void initView() {
        titleView = (CustomTitleView) rootView.findViewById(R.id.title);
        titleView.setTitleText(R.string.cecewallet);
        // The title buttons, the recharge and withdraw buttons and the download row all route
        // through onClick to itemClick by view id.
        titleView.setLeftImgButtonClickListener(this);
        titleView.setRightImageButtonRes(R.drawable.wallet_set_selector);
        titleView.setRightImgButtonClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        balanceText = (TextView) rootView.findViewById(R.id.txt_balance);
        rechargeButton = (TextView) rootView.findViewById(R.id.btn_recharge);
        withdrawButton = (TextView) rootView.findViewById(R.id.btn_withdraw);
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        layoutSatDownload = rootView.findViewById(R.id.layout_cecesat_download);
        layoutSatDownload.setOnClickListener(this);

        // The nickname is written only when both the user info and nameNick exist; otherwise the
        // layout's own text stays.
        UserInfo userInfo = ISATApplication.getUserInfo();
        if (userInfo != null) {
            if (userInfo.nameNick != null) {
                nameText.setText(userInfo.nameNick);
            }
        }
    }

    @Override
    public void onClick(View v) {
        itemClick(v.getId());
    }

    /**
     * Maps a clicked view id to an action. The ids of the options-dialog entries (money detail,
     * withdraw record, payment settings) arrive here as well. Any id that matches no case reaches
     * default and closes the hosting activity.
     */
    public void itemClick(int id) {
        // The cast assumes the host is CeceWalletActivity, whose showFragment performs every
        // screen switch below.
        CeceWalletActivity walletActivity = (CeceWalletActivity) getActivity();
        switch (id) {
            case R.id.btn_recharge:
                walletActivity.showFragment(RechargeFragment.newInstance());
                break;

            case R.id.btn_withdraw:
                // Withdrawal needs loaded account info. Without a payment password, the user first
                // validates the checked contact phone; if no number is found, the bind prompt
                // appears. If user info is absent, nothing happens.
                if (checkPayInfo()) {
                    // 已设置支付密码，直接进入提现
                    if (payInfo.isSetPwd == 1) {
                        walletActivity.showFragment(WithdrawFragment.newInstance(payInfo));
                    } else {
                        if (null != ISATApplication.getUserInfo()) {
                            String strPhoneNumber = ContactUtils.findCheckedContactNumber(
                                    ISATApplication.getUserInfo().contacts);
                            if (null != strPhoneNumber) {
                                walletActivity.showFragment(
                                        PhoneValidationFragment.createFragment(strPhoneNumber, false, false));
                            } else {
                                showSetPhoneDialog();
                            }
                        }
                    }
                }
                break;
            case R.id.layout_cecesat_download:
                BasDataManager.getInstance().openTestApp(getActivity());
                break;

            case R.id.txt_money_detail:
                // Closes the options menu first so it does not stay over the new screen.
                dismissMoreDialog();
                walletActivity.showFragment(MoneyDetailFragment.newInstance());
                break;

            case R.id.txt_withdraw_record:
                dismissMoreDialog();
                walletActivity.showFragment(WithdrawRecordFragment.newInstance());
                break;

            case R.id.txt_pay_seet:
                dismissMoreDialog();
                // Here the phone is checked before payInfo, the reverse of the withdraw branch, so
                // a missing number shows the bind prompt even while account info is missing. With
                // a password set, PayPwdSettingFragment opens; otherwise phone validation opens.
                if (null != ISATApplication.getUserInfo()) {
                    String strPhoneNumber = ContactUtils.findCheckedContactNumber(
                            ISATApplication.getUserInfo().contacts);
                    if (strPhoneNumber != null) {
                        if (checkPayInfo()) {
                            if (payInfo.isSetPwd == 1) {
                                walletActivity.showFragment(PayPwdSettingFragment.newInstance());
                            } else {
                                walletActivity.showFragment(
                                        PhoneValidationFragment.createFragment(strPhoneNumber, false, false));
                            }
                        }
                    } else {
                        showSetPhoneDialog();
                    }
                }
                break;

            case R.id.img_btn_right:
                // A new dialog is built on each press and stored so the menu actions can dismiss
                // it. Its window is anchored to the bottom with the animBottom style before it is
                // shown.
                moreDialog = new WalletOptionsDialog(getContext(), this);
                Window dialogWindow = moreDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.animBottom);
                moreDialog.show();
                break;
            default:
                getActivity().finish();
        }
    }

    /**
     * Returns false with a toast while no account info has arrived, for example when the load
     * failed or is still pending; callers then do nothing.
     */
    public boolean checkPayInfo() {
        if (payInfo == null) {
            ErrorUtil.makeToast(getContext(), R.string.payinfo_error);
            return false;
        }
        return true;
    }

    public void dismissMoreDialog() {
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void onResult(WalletContract.Presenter presenter) {

    }

    /**
     * The texts are set after show(). The green button's listener receives this dialog so that it
     * can dismiss it after opening BindPhoneActivity.
     */
    private void showSetPhoneDialog() {
        final Customized2ButtonsWindowDialog windowDialog = new Customized2ButtonsWindowDialog(getActivity());
        windowDialog.show();
        windowDialog.setMessageText(R.string.validate_phone_tip);
        windowDialog.setBlueButtonWithColor(R.string.go_set, new BindPhoneClickListener(this, windowDialog), R.color.global_color_green);
        windowDialog.setOrangeButtonText(R.string.know);
    }

    @Override
    public void showError(String error) {
        ErrorUtil.makeToast(getActivity(), error);
    }

    @Override
    public void showPayInfo(PayInfo pInfo) {

        // A null result leaves the old payInfo and balance in place. A status of 0 updates the
        // balance first, then shows the disabled-account toast and finishes the activity.
        if (pInfo != null) {
            payInfo = pInfo;
            balanceText.setText("" + PayFundUtil.getPayFundMoney(pInfo));
            if (pInfo.status == 0) {
                ErrorUtil.makeToast(getContext(), R.string.wallet_account_disable);
                getActivity().finish();
                return;
            }
        }
    }

}
