/*
 * Routes taps on the "me" screen's menu, by list position, to the matching screen or dialog. The
 * position numbers follow the order of MeFragment's menuIcons and menuTitles arrays. Entries 0 and
 * 1 first require a bound phone and then branch on whether NEEA info is cached. Wallet and coupon
 * go through MeFragment.checkLogin, help and share need no login, and feedback checks the
 * application's isEnabled.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon.CouponActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaInfoActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.set.IeltsCommonProblemsActivity;
import com.valdeza.seat.ui.activity.set.SuggestionActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.ShareDialog;

class MeMenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Used to start activities from the fragment and to reuse its login check.
     */
    final MeFragment fragment;

    MeMenuItemClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Positions outside 0 to 6 match no case, so nothing is started.
        switch (position) {
            case 0://报名
                if(AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    //跳转到信息完善页
                    if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
                        intent = new Intent(fragment.getActivity(), IeltsNeeaInfoActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // With no cached info, DoCheckBindActivity starts with the fragment as
                        // caller. The last argument is 0 here and 1 for the next entry, matching
                        // their menu positions.
                        DoCheckBindActivity.start(fragment, false, 0);
                    }
                }
                break;
            case 1://neea账号验证
                if(AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
                        fragment.startActivity(new Intent(fragment.getActivity(), IeltsNeeaPasswordVerifyActivity.class));
                    } else {
                        DoCheckBindActivity.start(fragment, false, 1);
                    }
                }
                break;
            case 2://cece wallet
                // checkLogin has already opened LoginActivity when this is false, so no else
                // branch is needed.
                if (fragment.checkLogin())
                    fragment.startActivity(new Intent(fragment.getActivity(), CeceWalletActivity.class));
                break;
            case 3://coupon
                if (fragment.checkLogin())
                    fragment.startActivity(new Intent(fragment.getActivity(), CouponActivity.class));
                break;
            case 4://常见问题
                intent = new Intent(fragment.getActivity(), IeltsCommonProblemsActivity.class);
                fragment.startActivity(intent);
                break;
            case 5://分享给朋友
                ShareDialog dialog = new ShareDialog(fragment.getActivity());
                Window dlgWindow = dialog.getWindow();
                // The share dialog's window is anchored to the screen bottom and given the
                // animBottom animation before show().
                dlgWindow.setGravity(Gravity.BOTTOM);
                dlgWindow.setWindowAnimations(R.style.animBottom);
                dialog.show();
                break;
            case 6://建议反馈
                // This entry tests isEnabled on the application instance rather than isLoggedIn.
                // When that is false, the login screen opens instead of feedback.
                if(ISATApplication.getInstance().isEnabled())
                    fragment.startActivity(new Intent(fragment.getActivity(), SuggestionActivity.class));
                else
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                break;
        }
    }
}
