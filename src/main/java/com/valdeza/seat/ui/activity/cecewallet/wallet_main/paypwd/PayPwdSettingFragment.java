/*
 * Payment settings menu with two rows and a title-bar back button. Changing the password opens a
 * password check page, and finding the password opens phone validation for the user's checked
 * contact number, both through CeceWalletActivity.showFragment. Any other click, which here means
 * the back button, leaves the page by popping the back stack or finishing the activity.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.widget.title.CustomTitleView;

public class PayPwdSettingFragment extends ViewBaseFragment implements View.OnClickListener {

    View rootView8;

    CustomTitleView titleBar;
    RelativeLayout updatePwdLayout, findPwdLayout;

    public static Fragment newInstance() {
        return new PayPwdSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh layout is inflated on every onCreateView call, and the field holds it for
        // initViews, which must run after it.
        rootView8 = inflater.inflate(R.layout.fragment_pay_set, container, false);
        initViews();
        return rootView8;
    }

    private void initViews() {
        updatePwdLayout = (RelativeLayout) rootView8.findViewById(R.id.re_update_pwd);
        findPwdLayout = (RelativeLayout) rootView8.findViewById(R.id.re_find_pwd);
        updatePwdLayout.setOnClickListener(this);
        findPwdLayout.setOnClickListener(this);

        titleBar = (CustomTitleView) rootView8.findViewById(R.id.titleBar);
        titleBar.setTitleText(R.string.pay_setting);
        titleBar.setLeftImgButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host is CeceWalletActivity.
        CeceWalletActivity activity = (CeceWalletActivity) getActivity();
        switch (v.getId()) {
            // 修改支付密码
            case R.id.re_update_pwd:
                activity.showFragment(PwdCheckFragment.createDefaultFragment());
                break;

            case R.id.re_find_pwd:
                // Nothing happens when no user info is loaded or no checked contact number is
                // found.
                UserInfo info = ISATApplication.getUserInfo();
                if (info != null) {
                    String number = ContactUtils.findCheckedContactNumber(info.contacts);
                    if (number != null)
                        activity.showFragment(PhoneValidationFragment.createFragment(number, true, false));
                }
                break;

            default:
                hideKeyboard();
                // With no back stack entry there is nothing to pop, so the activity is finished
                // instead.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    getActivity().finish();
                } else {
                    // 用popBackStack，而不是后退按键
                    getFragmentManager().popBackStack();
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        // This is the same layout that onCreateView inflates. The initView and lazyLoad hooks stay
        // empty, since the views are built in onCreateView.
        return R.layout.fragment_pay_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }
}
