/*
 * Switches the home fragment's tab and ViewPager page when a tab view is tapped, after gating two
 * tabs. Tab 1 needs a bound phone and stored NEEA info; without the info, DoCheckBindActivity is
 * started with the index instead. Tab 3 needs only a bound phone. The listener reads and writes
 * ToeflHomeFragment's currentTab and manages the selection state itself.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;

/**
 *
 * 托福首页Tab的点击监听器
 */
class TabClickListener implements View.OnClickListener {
    final ToeflHomeFragment home;
    final int index;

    TabClickListener(ToeflHomeFragment home, int index) {
        this.home = home;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already current does nothing.
        if (index == home.currentTab) {
            return;
        }
        if(index == 1){
            // 预约列表
            // 首先检查有没有登录
            if(!AccountManager.getInstance().checkPhoneBound(home.getActivity(), false)){
                return;
            }

            if(ISATApplication.getInstance().getNeeaInfo() == null){
                // 预约订单的时候，进行验证
                //设定了请求跳转到预约列表
                DoCheckBindActivity.start(home, false, index);
                return;
            }

        }

        if(index == 3){
            if(!AccountManager.getInstance().checkPhoneBound(home.getActivity(), false)){
                return;
            }
        }
        // The old tab is deselected through its child index in tabLayout, so the child order there
        // must match the index values given to these listeners.
        home.tabLayout.getChildAt(home.currentTab).setSelected(false);
        home.currentTab = index;
        home.viewPager.setCurrentItem(home.currentTab);
        v.setSelected(true);
    }
}
