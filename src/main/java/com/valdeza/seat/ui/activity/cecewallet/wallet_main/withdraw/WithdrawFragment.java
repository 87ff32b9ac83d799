/*
 * Withdraws wallet balance to the first card in the PayInfo passed through newInstance's
 * arguments. initView shows that card's last four digits and the balance from PayFundUtil. The
 * confirm button validates the amount, then opens a PayPasswordDialog with this fragment as
 * listener, so the dialog's buttons also arrive in onClick. A confirmed password calls
 * submitWithdraw. Its WithdrawCallback dismisses progress and, on success, calls back().
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.Card;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.WithDrawRequest;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneValidationFragment;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.util.PayFundUtil;
import com.valdeza.seat.widget.dialog.PayPasswordDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;

/**
 * 提现页面：把钱包余额提到账户的银行卡，提交前校验支付密码
 */
public class WithdrawFragment extends ViewBaseFragment implements View.OnClickListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.tv_card)
    TextView cardText;
    @ViewInject(R.id.tv_balance)
    TextView balanceText;
    @ViewInject(R.id.et_money)
    EditText moneyInput;
    @ViewInject(R.id.btn_sure)
    TextView sureButton;

    /**
     * Read from the arguments in initView and used at once for cards and balance, so it must not
     * be null.
     */
    PayInfo payInfo;
    /**
     * Holds the first card of payInfo, or null when there are none; confirming with a null card
     * only shows withdraw_no_card.
     */
    Card card;

    public static WithdrawFragment newInstance(PayInfo payInfo) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("payInfo", payInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments come from newInstance; a fragment created without them gets null from
        // getArguments() and fails here.
        payInfo = getArguments().getParcelable("payInfo");
        titleView.setTitleText(R.string.withdraw);
        titleView.setLeftImgButtonClickListener(this);
        sureButton.setOnClickListener(this);

        if (payInfo.cards != null && payInfo.cards.size() > 0) {
            card = payInfo.cards.get(0);
            // 只显示卡号后四位
            String code = card.cardCode.length() > 4 ? card.cardCode.substring(card.cardCode.length() - 4) : card.cardCode;
            cardText.setText(getString(R.string.withdraw_card, card.bankName, code));
        } else {
            cardText.setText(R.string.withdraw_no_card);
        }
        // This is the same value the amount check compares against. Concatenating with "" turns it
        // into its string form.
        balanceText.setText(getString(R.string.withdraw_balance, "" + PayFundUtil.getPayFundMoney(payInfo)));
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title button, the confirm button and the password dialog's
        // buttons, told apart by view id. Any other id goes back.
        switch (v.getId()) {
            case R.id.btn_sure:
                if (card == null) {
                    ErrorUtil.makeToast(getContext(), R.string.withdraw_no_card);
                    return;
                }
                String money = moneyInput.getText().toString().trim();
                try {
                    // With a balance of 20, "12.5" passes. "0.001" or "25" shows money_error.
                    // Empty or non-numeric text also shows money_error, through the exception
                    // parseDouble throws.
                    double amount = Double.parseDouble(money);
                    if (amount < 0.01 || amount > PayFundUtil.getPayFundMoney(payInfo).doubleValue()) {
                        ErrorUtil.makeToast(getContext(), R.string.money_error);
                        return;
                    }
                } catch (Exception ex) {
                    ErrorUtil.makeToast(getContext(), R.string.money_error);
                    return;
                }
                hideKeyboard();
                // This fragment is the dialog's listener; the dialog_btn_blue and tv_forget cases
                // below handle its buttons.
                new PayPasswordDialog(getActivity(), this).show();
                break;
            case R.id.dialog_btn_blue:
                // 支付密码正确
                submitWithdraw();
                break;
            case R.id.tv_forget:
                // 忘记支付密码：短信验证后重设
                if (ISATApplication.getUserInfo() != null) {
                    // The reset screen opens only when a checked contact number exists; otherwise
                    // the tap does nothing. The cast requires the host to be CeceWalletActivity.
                    String phone = ContactUtils.findCheckedContactNumber(ISATApplication.getUserInfo().contacts);
                    if (phone != null) {
                        ((CeceWalletActivity) getActivity()).showFragment(
                                PhoneValidationFragment.createFragment(phone, true, false));
                    }
                }
                break;
            default:
                back();
                break;
        }
    }

    /**
     * The amount is sent as the trimmed input text, not the parsed double, so "12.50" reaches the
     * server as typed.
     */
    private void submitWithdraw() {
        WithDrawRequest request = new WithDrawRequest();
        // Long.valueOf throws NumberFormatException if the user id string is not numeric.
        request.userId = Long.valueOf(ISATApplication.getUserIdString());
        // card is non-null here only because the confirm path returns early when it is null.
        request.cardId = card.cardId;
        request.cardCode = card.cardCode;
        request.money = moneyInput.getText().toString().trim();
        // Both branches of WithdrawCallback dismiss this progress.
        showProgress();
        ApiClient.getInstance().requestCece("pay/account/withdraw", request, new WithdrawCallback(this), BaseSeatResponse.class);
    }

    /**
     * Hides the keyboard first. It then finishes the activity when nothing is on the back stack,
     * or otherwise pops to the previous fragment.
     */
    void back() {
        hideKeyboard();
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
