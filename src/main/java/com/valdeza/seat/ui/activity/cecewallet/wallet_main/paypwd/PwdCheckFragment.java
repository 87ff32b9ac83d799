/*
 * Asks for the current wallet payment password and has PwdCheckPresenterImpl verify it with the
 * server. The changePhone argument switches the title, tip area and hint, and it decides the next
 * step on success. When it is set the next step is ChangePhoneActivity; otherwise
 * PayPwdSetupFragment is shown in the hosting CeceWalletActivity. Failures come back through
 * onPwdCheckFailed or showError, and both end in a toast after the progress indicator is
 * dismissed.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PwdCheckContract;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PwdCheckPresenterImpl;
import com.valdeza.seat.ui.activity.set.ChangePhoneActivity;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.title.CustomTitleView;

public class PwdCheckFragment extends ViewBaseFragment
        implements View.OnClickListener, PwdCheckContract.PwdCheckView {
    TextView confirmButton;

    EditText pwdInput;

    CustomTitleView titleBar;

    TextView tipText;

    LinearLayout tipLayout;

    /**
     * Stays false for createDefaultFragment and whenever the argument is absent.
     */
    boolean changePhone = false;

    View rootView;

    PwdCheckContract.PwdCheckPresenter presenter;

    public static Fragment createFragment(boolean changePhone) {
        PwdCheckFragment fragment = new PwdCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("changePhone", changePhone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment createDefaultFragment() {
        return createFragment(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Using the current value as the default keeps false when the key is missing.
            changePhone = bundle.getBoolean("changePhone", changePhone);
        }
        // Created before the view is built, so onClick always has a presenter.
        presenter = new PwdCheckPresenterImpl(this);
        rootView = inflater.inflate(R.layout.fragment_pwd_check, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (CustomTitleView) rootView.findViewById(R.id.titleBar);
        titleBar.setTitleText(changePhone ? R.string.secure_validation :R.string.update_pwd);
        titleBar.setLeftImgButtonClickListener(this);

        confirmButton = (TextView) rootView.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);

        pwdInput = (EditText) rootView.findViewById(R.id.et_input);

        tipLayout = (LinearLayout) rootView.findViewById(R.id.lin_1);
        tipText = (TextView) rootView.findViewById(R.id.tv_tip);
        // Only the changePhone mode changes visibility and hint; otherwise the layout file's
        // settings stay as they are.
        if(changePhone) {
            tipText.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            pwdInput.setHint(R.string.input_cece_pwd);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String inputString = pwdInput.getText().toString();
                // Empty input stops here, and no request is made.
                if(TextUtils.isEmpty(inputString)) {
                    showError(getContext().getString(R.string.wallet_pwd_hint));
                    return;
                }
                // Dismissed again in onPwdCorrect or showError.
                showProgress();
                presenter.checkPwd(inputString);
                break;
            // Reached by the title bar's left button. It finishes the activity when the back stack
            // is empty, otherwise it pops one entry.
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
    public void onResult(PwdCheckContract.PwdCheckPresenter presenter) {

    }

    @Override
    public void onPwdCorrect() {
        dismissProgress();
        if(changePhone) {
            Intent goChangePwdIntent = new Intent(getActivity(), ChangePhoneActivity.class);
            startActivity(goChangePwdIntent);
        } else {
            CeceWalletActivity activity = (CeceWalletActivity) getActivity();
            if(activity != null) {
                // Passes mode 1 through the two-argument newInstance. PhoneValidationFragment
                // passes 0 or 2.
                activity.showFragment(PayPwdSetupFragment.newInstance(getClass().getName(), 1));
            }
        }
    }

    @Override
    public void onPwdCheckFailed(String message) {
        // Delegates so the dismissProgress call and the null fallback in showError also apply
        // here.
        showError(message);
    }

    @Override
    public void showError(String message) {
        dismissProgress();
        // Null arrives for a null response or an error without text, and the network-error string
        // is used instead.
        if(message == null) {
            message = getContext().getString(R.string.error_network);
        }
        ErrorUtil.makeToast(getContext(), message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }
}
