/*
 * Switches the home screen's tab when a tab header is tapped, after checking that the account is
 * ready for the chosen tab. Tab 1 needs a bound phone and both NeeaInfo objects from the
 * application; if either object is missing, the bind-check screen opens instead. Tab 2 needs only
 * a bound phone. Tapping the current tab does nothing.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;

class TabClickListener implements View.OnClickListener {

    final int tabIndex;

    final IeltsHomeFragment fragment;

    TabClickListener(IeltsHomeFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        if (tabIndex != fragment.currentTab) {
            if (tabIndex == 1) {
                if (!AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    return;
                }
                if (ISATApplication.getInstance().getNeeaInfo() == null||ISATApplication.getInstance().getIeltsNeeaInfo() == null) {
                    DoCheckBindActivity.start(fragment, false, tabIndex);
                    return;
                }
            }
            if (tabIndex == 2) {
                if (!AccountManager.getInstance().checkPhoneBound(fragment.getActivity(), false)) {
                    return;
                }
            }
            // Deselects the old header by its index in tabLayout, so header positions must match
            // the tab indices.
            fragment.tabLayout.getChildAt(fragment.currentTab).setSelected(false);
            fragment.currentTab = tabIndex;
            fragment.viewPager.setCurrentItem(fragment.currentTab);
            v.setSelected(true);
        }
    }

}
