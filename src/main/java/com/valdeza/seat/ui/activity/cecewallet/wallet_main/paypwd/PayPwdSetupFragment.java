/*
 * newInstance stores a back-stack name, the meTab flag and a status code in the arguments.
 * onCreateView reads them, binds the annotated views, fits the labels to the status and creates
 * the presenter. The confirm button hands both fields to the presenter, which answers through
 * onSetPwdSuccess or showError. On success the page either finishes the activity with RESULT_OK or
 * pops back to the named back-stack entry.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PayPwdSetContract;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PayPwdSetPresenterImpl;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * @description 设置支付密码页面，可用于设置、修改、 忘记支付密码成功后设置密码。
 */
public class PayPwdSetupFragment extends ViewBaseFragment implements
        PayPwdSetContract.PayPwdSetView {

    PayPwdSetContract.PayPwdSetPresenter presenter;

    private View rootView7;

    @ViewInject(R.id.et_pwd)
    EditText pwdEdit;
    @ViewInject(R.id.et_pwd2)
    EditText confirmPwdEdit;// 输入密码和确认密码

    @ViewInject(R.id.title)
    private CustomTitleView titleBar;

    @ViewInject(R.id.tv_set_pwd)
    TextView pwdLabel;

    @ViewInject(R.id.tv_set_pwd_again)
    TextView pwdAgainLabel;

    @ViewInject(R.id.lin_title)
    LinearLayout titleLayout;

    String fragmentName;// 设置成功后弹出到的返回栈名称
    boolean meTab = false;// 是否从“我的”界面进入
    int status = 0; // 设置密码路径标识

    // 启动Fragment
    public static PayPwdSetupFragment newInstance(String fragmentName,
                                                  boolean meTab, int status) {
        PayPwdSetupFragment fragment = new PayPwdSetupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentName", fragmentName);
        bundle.putBoolean("meTab", meTab);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PayPwdSetupFragment newInstance(String fragmentName,
                                                  int status) {
        // Shorthand with meTab set to false, so when a back stack exists, success pops back to
        // fragmentName rather than finishing.
        return newInstance(fragmentName, false, status);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentName = bundle.getString("fragmentName");
            meTab = bundle.getBoolean("meTab");
            // Passing the current value as the default keeps status at 0 when the argument is
            // missing.
            status = bundle.getInt("status", status);
        }

        // The layout is inflated without a parent. The xUtils injection must run before
        // updateTitles and the field accesses below, because those read the bound views.
        rootView7 = View.inflate(getActivity(), R.layout.fragment_pay_pwd_setup, null);
        x.view().inject(this, rootView7);

        updateTitles();
        pwdEdit.setFocusable(true);
        pwdEdit.requestFocus();

        // A new presenter is created each time the view is created, and onResult can replace it
        // later.
        presenter = new PayPwdSetPresenterImpl(this);
        rootView7.findViewById(R.id.configm).setOnClickListener(new PayPwdConfirmClickListener(this));

        return rootView7;
    }

    /**
     * 根据设置密码路径，设置界面不同的显示
     */
    public void updateTitles() {
        int labelRes1 = R.string.setup_cece_wallet_pwd_title;
        int labelRes2 = R.string.setup_configm_pwd_title;
        int labelRes3 = R.string.pay_setting;
        titleBar.setLeftImgButtonClickListener(new PayPwdBackClickListener(this));

        // Status 0 shows the extra title layout and keeps the first-setup strings. Status 1 and 2
        // switch both labels to the new-password strings and differ only in the title. Any other
        // value keeps the defaults without showing the title layout.
        if (status == 0) {
            // 第一次设置密码
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            if (status == 2) {
                // 忘记支付密码
                labelRes1 = R.string.input_new_pwd;
                labelRes2 = R.string.input_new_pwd_again;
                labelRes3 = R.string.pay_forget;
            } else if (status == 1) {
                // 修改支付密码
                labelRes1 = R.string.input_new_pwd;
                labelRes2 = R.string.input_new_pwd_again;
                labelRes3 = R.string.pay_update;
            }
        }

        titleBar.setTitleText(labelRes3);
        pwdLabel.setText(labelRes1);
        pwdAgainLabel.setText(labelRes2);
    }

    @Override
    public void onSetPwdSuccess() {
        ErrorUtil.makeToast(getContext(), R.string.pay_setting_success);
        hideKeyboard();
        // With an empty back stack, the activity finishes with RESULT_OK so the calling screen
        // receives a success result.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (fragmentName != null) {
            if (meTab) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {//返回到设置界面
                getFragmentManager().popBackStack(fragmentName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // A null or empty message falls back to the generic setting-failed text.
        if (TextUtils.isEmpty(msg)) {
            ErrorUtil.makeToast(getContext(), getString(R.string.pay_setting_failed));
        } else {
            ErrorUtil.makeToast(getContext(), msg);
        }
    }

    @Override
    public void onResult(PayPwdSetContract.PayPwdSetPresenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutId() {
        // This is the same layout that onCreateView inflates. The base-class hooks stay empty,
        // since setup happens in onCreateView.
        return R.layout.fragment_pay_pwd_setup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }
}
