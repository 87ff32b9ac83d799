/*
 * Handles the list of available test dates. On a success code it rebuilds fragment.testNames as
 * display strings and shows either the list or the empty view. It also records the dates as the
 * application's search history, builds the date tabs and loads location counts for the selected
 * tab. It then loads the default locations and the centre list; later tab and refresh listeners
 * reload from that same search history.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.new_ielts.TestTime;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.ResultHandler;

import java.util.ArrayList;

class TestTimeCallback extends ResultHandler<TestTime> {
    final IeltsLocationFragment fragment;

    TestTimeCallback(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(TestTime responseOrigin) {
        if ("1".equals(responseOrigin.rtnCode)) {
            String[] testList = responseOrigin.testList;
            // A null list returns before the default locations and centre list load, while a code
            // other than "1" still reaches those two calls.
            if (testList == null) return;

            fragment.testNames = new ArrayList<>();
            for (String testName : testList) {
                fragment.testNames.add(DateUtils.formatCompactDateWithWeekday(testName));
            }

            if (fragment.testNames.size() > 0) {
                fragment.refreshLayout.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }

            ISATApplication.getInstance().setSearchHistory(fragment.testNames);
            fragment.tabLayout.setTab(fragment.testNames);

            // Counts are requested only when a date exists, since reading the selected tab's entry
            // from an empty list would throw.
            if (fragment.testNames != null && !fragment.testNames.isEmpty()) {
                //区域标签中加载测试人数
                fragment.locationTabLayout.loadTabCounts(fragment, fragment.getTestSubject(), fragment.getTestTp(),
                        DateUtils.removeDotsFromDate(fragment.testNames.get(fragment.tabLayout.getCurrentPosition())));
            }
        }

        fragment.loadDefaultLocations();
        fragment.loadCentList(fragment.testNames);
    }

    @Override
    protected void onError(String error) {
        fragment.dismissProgress();
    }
}
