/*
 * Handles the filter-info response. When the response carries months, it saves them to preferences
 * as one comma-joined string and passes the response on to the fragment's LoadFilterInfoTask; an
 * error just dismisses progress.
 */
package com.valdeza.seat.ui.fragment.ielts;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.entity.new_ielts.FilterInfo;
import com.valdeza.seat.util.ResultHandler;

class FilterInfoCallback extends ResultHandler<FilterInfo> {
    final IeltsLocationFragment fragment;

    FilterInfoCallback(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(FilterInfo responseOrigin) {
        if (responseOrigin.monthList.length > 0) {
            StringBuffer str = new StringBuffer();

            // Each month is followed by a comma, so ["A","B"] is stored as "A,B," under
            // "adapter_month".
            for (String month : responseOrigin.monthList) {
                str.append(month).append(",");
            }
            PreferenceHelper.getInstance().putString("adapter_month", str.toString());
            fragment.new LoadFilterInfoTask().execute(responseOrigin);
        }
    }

    @Override
    protected void onError(String error) {
        fragment.dismissProgress();
    }
}
