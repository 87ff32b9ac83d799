/*
 * When a date tab is selected, refreshes the location tabs' counts for that date and reloads the
 * centre list from the stored test dates.
 */
package com.valdeza.seat.ui.fragment.ielts;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.viewpaper.TabLayout;

class TabChangeListener implements TabLayout.OnTabChangeListener {
    final IeltsLocationFragment fragment;

    TabChangeListener(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        // The date comes from the tab layout's current position, not the position argument, with
        // its dots removed.
        fragment.locationTabLayout.loadTabCounts(fragment, fragment.getTestSubject(), fragment.getTestTp(),
                DateUtils.removeDotsFromDate(fragment.testNames.get(fragment.tabLayout.getCurrentPosition())));
        fragment.loadCentList(ISATApplication.getInstance().getSearchHistory());
    }
}
