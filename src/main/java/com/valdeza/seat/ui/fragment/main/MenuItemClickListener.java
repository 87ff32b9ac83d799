/*
 * Routes taps on the personal menu list to screens or a share dialog, choosing by the row position
 * 0 to 6. Some rows are gated first. Rows 0 and 1 need a bound phone and a cached College Board
 * profile that has a first name. Rows 2 and 3 need checkLogin to pass, and row 6 checks the
 * application's enabled flag. The owning MeFragment supplies the activity context, the login check
 * and startActivity for every row.
 */
package com.valdeza.seat.ui.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon.CouponActivity;
import com.valdeza.seat.ui.activity.me.CbPwdValidateActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;
import com.valdeza.seat.ui.activity.set.CommonProblemsActivity;
import com.valdeza.seat.ui.activity.set.SuggestionActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.ShareDialog;

/**
 * Holds the owning fragment so every row can launch screens from that fragment.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MeFragment fragment;

    MenuItemClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Each case number is the row index in the menu list, so reordering rows needs matching
        // changes here; positions outside 0 to 6 do nothing.
        switch (position) {
            //我的个人信息
            case 0:
                // checkPhoneBound is called with false as its second argument. When it passes but
                // the profile is null or nameFirst is empty, message 36 is posted to id 1001
                // instead of opening a screen. SatHomeFragment registers its handler under that
                // id.
                if (AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    if (ISATApplication.getInstance().getCbUserInfo() == null || TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().nameFirst)) {
                        MessageCenter.sendMessage(1001, 36);
                    } else {
                        CollegeBoardInfoAcitivity.launch(fragment.getActivity(), ISATApplication.getInstance().getCbUserInfo());
                    }
                }
                break;
            //修改登录密码
            case 1:
                // Same gate as row 0. Only a profile with a non-empty first name reaches the
                // password validation screen.
                if (AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    if (ISATApplication.getInstance().getCbUserInfo() == null || TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().nameFirst)) {
                        com.valdeza.seat.common.MessageCenter.sendMessage(1001, 36);
                    } else {
                        Intent intent8 = new Intent(fragment.getActivity(), CbPwdValidateActivity.class);
                        fragment.startActivity(intent8);
                    }
                }
                break;
            //我的钱包
            case 2:
                // When checkLogin returns false, nothing is launched here.
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), CeceWalletActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            //我的优惠券
            case 3:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), CouponActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            //常见问题
            case 4:
                Intent intent7 = new Intent(fragment.getActivity(), CommonProblemsActivity.class);
                fragment.startActivity(intent7);
                break;
            //分享
            case 5:
                // The dialog's window is moved to the bottom of the screen and given the
                // animBottom animation before show, so it opens with that placement and animation.
                ShareDialog dlg = new ShareDialog(fragment.getActivity());
                Window make = dlg.getWindow();
                make.setGravity(Gravity.BOTTOM);
                make.setWindowAnimations(R.style.animBottom);
                dlg.show();
                break;
            //意见反馈
            case 6:
                // Unlike rows 2 and 3, this row does not call checkLogin. When the application is
                // not enabled it opens LoginActivity directly instead of the feedback screen.
                if (ISATApplication.getInstance().isEnabled()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SuggestionActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
        }
    }
}
