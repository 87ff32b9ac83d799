/*
 * Lets the user enter an amount and top up the wallet. Pressing confirm checks the amount and
 * sends it through RechargePresenter. The server's order string comes back through pay, which runs
 * the payment on an io thread via PayOnSubscribe. The result returns on the main thread through
 * PayResultAction to handlePayResult, which shows the success dialog or a toast chosen by status
 * code; stream errors go to PayErrorAction.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.recharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.RechargeRequest;
import com.valdeza.seat.ui.activity.order.pay.PayResult;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.dialog.WalletChargeDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值页面
 */
public class RechargeFragment extends ViewBaseFragment implements View.OnClickListener, RechargeContract.View2 {

    private View rootView;
    private CustomTitleView titleView;
    TextView explainText;
    private EditText moneyInput;
    private TextView sureButton;
    private RechargePresenter presenter;

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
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
        rootView = View.inflate(getActivity(), R.layout.fragment_recharge, null);
        initView();

        // Created after the views exist; its constructor calls back onResult, which does nothing
        // here.
        presenter = new RechargePresenter(this);
        return rootView;
    }

    private void initView() {
        titleView = (CustomTitleView) rootView.findViewById(R.id.title);
        titleView.setTitleText(R.string.recharge);
        titleView.setLeftImgButtonClickListener(this);
        moneyInput = (EditText) rootView.findViewById(R.id.et_manymoney);
        sureButton = (TextView) rootView.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        explainText = (TextView) rootView.findViewById(R.id.tv_recharge_explain);
        // The explanation string holds HTML markup, so it is rendered through Html.fromHtml.
        explainText.setText(Html.fromHtml(getString(R.string.wallet_recharge_explain)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The trimmed text must parse as a number of at least 0.01. For example, "0.005"
                // fails the comparison and an empty field throws during parsing; both show
                // money_error and send nothing. The trimmed text itself, not the parsed double,
                // goes into the request.
                String money = moneyInput.getText().toString().trim();
                try {
                    if (Double.parseDouble(money) < 0.01) {
                        showError(getActivity().getString(R.string.money_error));
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showError(getActivity().getString(R.string.money_error));
                    return;
                }

                RechargeRequest request = new RechargeRequest();
                request.money = money;
                request.userId = ISATApplication.getUserIdString();
                presenter.submitRecharge(request);
                break;
            // The title's left button is the other view using this listener. It hides the
            // keyboard, then pops this screen off the back stack, or finishes the activity when
            // the stack is empty.
            default:
                hideKeyboard();
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
        }
    }

    @Override
    public void onResult(RechargeContract.Presenter presenter) {

    }

    @Override
    public void showError(String string) {
        String error = string;
        // A null message falls back to the generic network error text.
        if (string == null) {
            error = getString(R.string.error_network);
        }
        ErrorUtil.makeToast(getActivity(), error);
    }

    public void onRechargeSuccess() {
        hideKeyboard();
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        // Falls back to a success toast when getActivity returns null.
        if (null != getActivity()) {
            WalletChargeDialog walletChargeDialog = new WalletChargeDialog(getActivity());
            walletChargeDialog.show();
        } else {
            ErrorUtil.makeToast(getContext(), R.string.recharge_suc);
        }
    }

    /**
     * 在后台线程调起支付宝支付，结果回到主线程处理
     */
    @Override
    public void pay(String string) {
        Observable.create(new PayOnSubscribe(this, string))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultAction(this), new PayErrorAction(this));
    }

    /**
     * The status is compared as a string, so a result without a status matches neither code and
     * gets the failure toast.
     */
    public void handlePayResult(String result) {
        PayResult payResult = new PayResult(result);
        // 获取结果状态码
        String resultCode = payResult.getResultStatus();
        // resultStatus 为“9000”代表支付成功
        if (TextUtils.equals(resultCode, "9000")) {
            onRechargeSuccess();
        } else {
            // 状态码“8000”表示支付结果确认中
            if (TextUtils.equals(resultCode, "8000")) {
                ErrorUtil.makeToast(getContext(), R.string.order_pay_configming);
            } else {
                ErrorUtil.makeToast(getContext(), R.string.order_pay_failed);
            }
        }
    }
}
