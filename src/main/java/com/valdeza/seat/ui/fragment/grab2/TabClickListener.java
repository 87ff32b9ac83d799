/*
 * Switches GrabHomeFragment to the tab at a fixed index, moving the selected highlight from the
 * old tab view to the clicked one and paging the ViewPager to match.
 */
package com.valdeza.seat.ui.fragment.grab2;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ui.activity.user.LoginActivity;

class TabClickListener implements View.OnClickListener {
    final GrabHomeFragment home;
    final int index;

    TabClickListener(GrabHomeFragment fragment, int index) {
        home = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab does nothing; after a switch, tabs 1 and 2 open LoginActivity
        // when nobody is logged in, without undoing the switch.
        if (index != home.currentTab) {
            home.tabLayout.getChildAt(home.currentTab).setSelected(false);
            home.currentTab = index;
            home.viewPager.setCurrentItem(home.currentTab);
            v.setSelected(true);
            //判断是否登录
            if ((home.currentTab == 1 || home.currentTab == 2) && !ISATApplication.isLoggedIn()) {
                Intent i = new Intent(home.getContext(), LoginActivity.class);
                home.startActivity(i);
            }
        }
    }
}
