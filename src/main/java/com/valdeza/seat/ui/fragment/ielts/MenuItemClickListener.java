/*
 * Routes taps on the IELTS "me" menu by list position. Positions 0 and 1 require a bound phone and
 * then use the cached NEEA info. Position 2 opens the common problems screen, 3 shows the share
 * dialog and 4 opens feedback or login. Any other position does nothing.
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
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaInfoActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.set.IeltsCommonProblemsActivity;
import com.valdeza.seat.ui.activity.set.SuggestionActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.ShareDialog;

/**
 * 我的（雅思）菜单：报名、NEEA账号验证、常见问题、分享、建议反馈
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final IeltsMeFragment fragment;

    MenuItemClickListener(IeltsMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            // Position 0 falls through into case 1, so both entries share the phone and NEEA
            // checks. They differ only in which screen opens at the end.
            case 0://报名
            case 1://neea账号验证
                // When the phone check fails, nothing else happens here. Any prompt is left to
                // checkPhoneBound.
                if (AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    // If no NEEA info is cached yet, the bind check screen opens instead. It
                    // receives the position so it knows which entry the user picked.
                    if (ISATApplication.getInstance().getIeltsNeeaInfo() == null) {
                        DoCheckBindActivity.start(fragment, false, position);
                    } else {
                        // With NEEA info present, position 0 opens the NEEA info screen and
                        // position 1 opens the password verify screen.
                        fragment.startActivity(new Intent(fragment.getActivity(),
                                position == 0 ? IeltsNeeaInfoActivity.class : IeltsNeeaPasswordVerifyActivity.class));
                    }
                }
                break;
            case 2://常见问题
                fragment.startActivity(new Intent(fragment.getActivity(), IeltsCommonProblemsActivity.class));
                break;
            case 3://分享给朋友
                // The share dialog's window is anchored to the bottom with the bottom animation
                // style before it is shown.
                ShareDialog dialog = new ShareDialog(fragment.getActivity());
                Window dlgWindow = dialog.getWindow();
                dlgWindow.setGravity(Gravity.BOTTOM);
                dlgWindow.setWindowAnimations(R.style.animBottom);
                dialog.show();
                break;
            case 4://建议反馈
                // Feedback opens only when the application reports itself enabled. Otherwise the
                // login screen opens.
                fragment.startActivity(new Intent(fragment.getActivity(), ISATApplication.getInstance().isEnabled()
                        ? SuggestionActivity.class : LoginActivity.class));
                break;
        }
    }
}
