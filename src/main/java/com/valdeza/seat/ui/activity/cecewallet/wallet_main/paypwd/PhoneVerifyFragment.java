/*
 * Change-phone page offering verification by code or by payment password, plus a call link. Views
 * are bound through annotations and wired in initView. Clicks go to the hosting
 * PhoneChangeActivity, which swaps in PhoneValidationFragment or PwdCheckFragment, while the title
 * back button and any other click finish the activity.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;

public class PhoneVerifyFragment extends ViewBaseFragment implements View.OnClickListener {
    @ViewInject(R.id.titleBar)
    CustomTitleView titleBar;
    @ViewInject(R.id.tv_pwd_veri)
    TextView pwdVerifyText;
    @ViewInject(R.id.tv_code_veri)
    TextView codeVerifyText;
    @ViewInject(R.id.tv_phone)
    TextView phoneText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on the annotated fields being bound before initView runs; one listener handles
        // all four views.
        codeVerifyText.setOnClickListener(this);
        pwdVerifyText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        titleBar.setTitleText(R.string.change_phone);
        titleBar.setLeftImgButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host is PhoneChangeActivity.
        PhoneChangeActivity activity = (PhoneChangeActivity) getActivity();
        if (v == codeVerifyText) {
            UserInfo info = ISATApplication.getUserInfo();
            // Code verification needs loaded user info and a checked contact number; without
            // either, the tap does nothing.
            if (info != null) {
                String number = ContactUtils.findCheckedContactNumber(info.contacts);
                if (number != null)
                    activity.replaceFragment(PhoneValidationFragment.createChangePhoneFragment(number, true));
            }
        } else if (v == pwdVerifyText) {
            activity.replaceFragment(PwdCheckFragment.createFragment(true));
        } else if (v == phoneText) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:4000000000")));
        } else {
            activity.finish();
        }
    }
}
