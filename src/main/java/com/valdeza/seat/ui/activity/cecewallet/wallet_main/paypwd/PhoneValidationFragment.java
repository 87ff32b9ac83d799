/*
 * Shows a masked phone number and asks a CodeSendPresenterImpl to send a verification code to it.
 * It then submits the entered code together with the key returned by the send step. The arguments
 * read in onCreateView select the mode: findPwd and changePhone change the title and header
 * layouts. On a successful check, changePhone opens ChangePhoneActivity, while the other modes ask
 * the hosting CeceWalletActivity to show PayPwdSetupFragment. onCodeSent stores the key and starts
 * a 60-second CodeCountDownTimer, which controls the send button's label and enabled state until
 * it finishes.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.CodeSendContract;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.CodeSendPresenterImpl;
import com.valdeza.seat.ui.activity.set.ChangePhoneActivity;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.title.CustomTitleView;

public class PhoneValidationFragment extends ViewBaseFragment
        implements View.OnClickListener, CodeSendContract.CodeSendView {
    TextView phoneText;

    /**
     * Package-visible so CodeCountDownTimer can relabel it and enable or disable it.
     */
    Button sendCodeButton;

    EditText codeInput;

    Button confirmButton;

    CustomTitleView titleBar;

    LinearLayout titleLayout;

    LinearLayout secondTitleLayout;

    View rootView;

    /**
     * Set only by onCodeSent. While it is null no code has been sent successfully, so confirm
     * refuses to check.
     */
    String key;

    String phone;

    /**
     * Mode flags taken from the arguments. A flag the factory did not put in stays false, because
     * Bundle.getBoolean defaults to false.
     */
    boolean findPwd = false;
    boolean meTab = false;
    boolean changePhone = false;

    CodeSendContract.CodeSendPresenter presenter;

    /**
     * Used for the password setup or recovery path; changePhone is not stored, so it reads as
     * false.
     */
    public static Fragment createFragment(String phone, boolean findPwd, boolean meTab) {
        Fragment fragment = new PhoneValidationFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putBoolean("findPwd", findPwd);
        args.putBoolean("meTab", meTab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the phone-change path; findPwd and meTab are not stored, so they read as false.
     */
    public static Fragment createChangePhoneFragment(String phone, boolean changePhone) {
        Fragment fragment = new PhoneValidationFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putBoolean("changePhone", changePhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flags and phone must be read before initViews, which uses them to pick titles,
        // layouts and the masked number.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            findPwd = bundle.getBoolean("findPwd");
            meTab = bundle.getBoolean("meTab");
            changePhone = bundle.getBoolean("changePhone");
        }
        rootView = inflater.inflate(R.layout.fragment_pay_phone_validation, container, false);
        // The presenter is created before any click listener is attached, so onClick can always
        // reach it.
        presenter = new CodeSendPresenterImpl(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (CustomTitleView) rootView.findViewById(R.id.titleBar);
        titleBar.setTitleText(
                findPwd ? getString(R.string.find_pwd) :
                        getString(R.string.secure_validation));
        titleBar.setLeftImgButtonClickListener(this);

        titleLayout = (LinearLayout) rootView.findViewById(R.id.lin_title);
        secondTitleLayout = (LinearLayout) rootView.findViewById(R.id.lin_title_1);
        // With findPwd set, the first header is hidden and the second shown whatever changePhone
        // holds. Otherwise changePhone chooses between the two headers.
        if(findPwd) {
            titleLayout.setVisibility(findPwd ? View.GONE : View.VISIBLE);
            secondTitleLayout.setVisibility(!findPwd ? View.VISIBLE : View.GONE);
        } else {
            titleLayout.setVisibility(changePhone ? View.GONE : View.VISIBLE);
            secondTitleLayout.setVisibility(changePhone ? View.VISIBLE : View.GONE);
        }

        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        sendCodeButton = (Button) rootView.findViewById(R.id.send_verification_code);
        codeInput = (EditText) rootView.findViewById(R.id.verification_code);
        confirmButton = (Button) rootView.findViewById(R.id.tv_confirm);

        // 隐藏手机号中间四位
        if(phone != null && phone.length() >= 11) {
            // Keeps characters 0-2 and 7-10 and masks the middle four, e.g. 12345678901 becomes
            // 123****8901. A null or shorter number leaves the text as laid out.
            phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Button button;
        switch (view.getId()) {
            case R.id.send_verification_code:
                button = (Button) view;
                // Disabled at once so repeated taps cannot send again. It is enabled again by
                // onSendCodeFailed or when the countdown finishes.
                button.setEnabled(false);
                presenter.sendCode(phone);
                break;
            case R.id.tv_confirm:
                if(key == null) {
                    ErrorUtil.makeToast(getContext(), R.string.code_not_send);
                    break;
                }
                String code = codeInput.getText().toString();
                // Accepts 1 to 4 characters. The characters themselves are not checked here.
                if(code.length() < 1 || code.length() > 4) {
                    ErrorUtil.makeToast(getContext(), R.string.code_error);
                    break;
                }
                // This progress indicator is dismissed by onCheckSuccess or onCheckFailed.
                showProgress();
                presenter.checkCode(key, code);
                break;
            // The only other listener is the title bar's left button. It finishes the activity if
            // the back stack is empty, otherwise it pops one entry.
            default:
                hideKeyboard();
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onResult(CodeSendContract.CodeSendPresenter presenter) {

    }

    @Override
    public void onCodeSent(String keyForCheck) {
        // The key must be stored before the countdown starts, because confirm needs it for
        // checkCode.
        this.key = keyForCheck;
        startCountDown();
    }

    @Override
    public void onSendCodeFailed(String message) {
        sendCodeButton.setEnabled(true);
        // A null message comes from the error action or from a null event; the generic send-failed
        // text is used instead.
        if(message == null) {
            message = getString(R.string.verify_send_failed);
        }
        ErrorUtil.makeToast(getContext(), message);
    }

    @Override
    public void onCheckSuccess() {
        dismissProgress();
        if(changePhone) {
            Intent goChangePwdIntent = new Intent(getActivity(), ChangePhoneActivity.class);
            startActivity(goChangePwdIntent);
        } else {
            CeceWalletActivity activity = (CeceWalletActivity) getActivity();
            if(activity != null) {
                // findPwd passes 2 and the other modes pass 0. PwdCheckFragment passes 1 through
                // the two-argument newInstance.
                activity.showFragment(PayPwdSetupFragment.newInstance(getClass().getName(), meTab, findPwd ? 2 : 0));
            }
        }
    }

    @Override
    public void onCheckFailed(String message) {
        dismissProgress();
        if(message == null) {
            message = getString(R.string.error_network);
        }
        ErrorUtil.makeToast(getContext(), message);
    }

    public void startCountDown() {
        // Runs for 60,000 ms with a tick every 1,000 ms. Each call creates and starts a new timer.
        CountDownTimer timer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_phone_validation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }
}
