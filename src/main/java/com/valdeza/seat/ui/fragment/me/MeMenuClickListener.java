/*
 * Turns a tap on MeFragment's menu into an action chosen by list position, using the same order as
 * the fragment's menuTitles array. Positions 0 to 3 open their screen only after
 * fragment.checkLogin returns true, and checkLogin itself opens the login screen otherwise.
 * Positions 4 and 5 need no login, and position 6 checks ISATApplication.getInstance().isEnabled()
 * and opens LoginActivity itself when that is false.
 */
package com.valdeza.seat.ui.fragment.me;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect.CollectActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon.CouponActivity;
import com.valdeza.seat.ui.activity.set.CommonProblemsActivity;
import com.valdeza.seat.ui.activity.set.PersonInfoActivity;
import com.valdeza.seat.ui.activity.set.SuggestionActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.ShareDialog;

class MeMenuClickListener implements AdapterView.OnItemClickListener {

    final MeFragment fragment;

    MeMenuClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i is the index into menuTitles, for example 2 is the wallet entry; a
        // position above 6 matches no case and does nothing.
        switch (i) {
            case 0:
                if (fragment.checkLogin()) {
                    Intent intent = new Intent(fragment.getActivity(), PersonInfoActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 1:
                if (fragment.checkLogin()) {
                    Intent collectIntent = new Intent(fragment.getActivity(), CollectActivity.class);
                    fragment.startActivity(collectIntent);
                }

                break;
            case 2:
                if (fragment.checkLogin()) {
                    Intent walletIntent = new Intent(fragment.getActivity(), CeceWalletActivity.class);
                    fragment.startActivity(walletIntent);
                }
                break;
            case 3:
                if (fragment.checkLogin()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), CouponActivity.class));
                }
                break;

            case 4: {
                Intent commonProblemsIntent = new Intent(fragment.getActivity(), CommonProblemsActivity.class);
                // The common-problems screen is always opened with the "grab" flag set to true.
                commonProblemsIntent.putExtra("grab", true);
                fragment.startActivity(commonProblemsIntent);
            }
            break;
            case 5: {
                // Title, content and link all come from string resources; the window is set to sit
                // at the bottom with the animBottom animation before show is called, so the dialog
                // appears with that placement.
                final ShareDialog shareDialog = new ShareDialog(fragment.getActivity());
                shareDialog.setTitle(fragment.getString(R.string.sat_grab_share_title));
                shareDialog.setContent(fragment.getString(R.string.sat_grab_share_content));
                shareDialog.setUrl(fragment.getString(R.string.go_dese_url_sat_grab));
                Window window = shareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.animBottom);
                shareDialog.show();
            }
            break;
            case 6: {
                // This entry tests ISATApplication.getInstance().isEnabled() instead of calling
                // checkLogin, so it does its own redirect to LoginActivity.
                if (ISATApplication.getInstance().isEnabled()) {
                    Intent intent = new Intent(fragment.getActivity(), SuggestionActivity.class);
                    fragment.startActivity(intent);
                } else {
                    Intent i2 = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivity(i2);
                }
            }
            break;
        }
    }
}
