/*
 * When a test-date tab changes, reloads the fragment's tests and then the location tab counts for
 * the test at tabLayout's current position, not the callback's position argument.
 */
package com.valdeza.seat.ui.fragment.toefl;

import com.valdeza.seat.widget.viewpaper.TabLayout;

class CentTabListener implements TabLayout.OnTabSelectedListener {
    private final ToeflTestLocationFragment fragment;

    CentTabListener(ToeflTestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.loadTests();
        fragment.locationTab.loadTabCounts(fragment.testTimes.get(fragment.tabLayout.getCurrentPosition()).getTestID());
    }
}
