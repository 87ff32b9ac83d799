/*
 * Routes taps on the Me menu list by row position, and the positions must match the order of
 * ToeflMeFragment's menuIcons and menuTitles arrays (seven rows, 0 to 6). Rows 0 and 1 first need
 * a bound phone through AccountManager. They then open their page if the application holds NEEA
 * info, or DoCheckBindActivity otherwise, passing the position along. The wallet and coupon rows
 * rely on the fragment's checkLoggedIn, which opens login itself, while the last row checks
 * isEnabled instead.
 */
package com.valdeza.seat.ui.fragment.toefl;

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
import com.valdeza.seat.ui.activity.set.SuggestionActivity;
import com.valdeza.seat.ui.activity.set.ToeflCommonProblemsActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaInfoActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.ShareDialog;

class MeItemClickListener implements AdapterView.OnItemClickListener {
    final ToeflMeFragment fragment;

    MeItemClickListener(ToeflMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // position is the list row index, so reordering the fragment's arrays without changing
        // these cases sends taps to the wrong page.
        switch (position) {
            case 0:
                // checkPhoneBound gets false here, while the avatar click in ToeflMeFragment
                // passes true; when it returns false, this branch does nothing more.
                if(AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    // NEEA信息(准考证), 这个需要预先验证的
                    if(null!= ISATApplication.getInstance().getNeeaInfo()){
                        // NEEA info is already stored, so the info page opens directly without a
                        // new check.
                        intent = new Intent(fragment.getActivity(), NeeaInfoActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        //跳转到NEEA成绩验证(准考证验证)
                        DoCheckBindActivity.start(fragment,false,position);
                    }
                }
                break;
            case 1:
                // Same gate as row 0; only the target page differs, NeeaPasswordVerifyActivity
                // instead of NeeaInfoActivity.
                if(AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    // NEEA网站密码重置,
                    if (null != ISATApplication.getInstance().getNeeaInfo()) {
                        intent = new Intent(fragment.getActivity(), NeeaPasswordVerifyActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // 跳转到NEEA成绩验证(准考证验证)
                        DoCheckBindActivity.start(fragment, false, position);
                    }
                }
                break;
            case 2:
                // 我的钱包
                if (fragment.checkLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), CeceWalletActivity.class));
                }
                break;
            case 3:
                // 我的优惠券
                if (fragment.checkLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), CouponActivity.class));
                }
                break;
            case 4:
                //查看常见问题
                intent = new Intent(fragment.getActivity(), ToeflCommonProblemsActivity.class);
                fragment.startActivity(intent);
                break;
            case 5:
                // 分享
                ShareDialog dialog = new ShareDialog(fragment.getActivity());
                // The dialog's window is fetched before show() so the dialog opens anchored to the
                // bottom of the screen with the animBottom animation.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.animBottom);
                dialog.show();
                break;
            case 6:
                // Unlike rows 2 and 3, this row chooses between SuggestionActivity and
                // LoginActivity by isEnabled rather than checkLoggedIn.
                if (ISATApplication.getInstance().isEnabled()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SuggestionActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Any position past 6 is ignored.
            default:
                break;
        }
    }
}
