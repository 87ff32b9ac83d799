/*
 * Callback for a region list request that writes the first region's total, in parentheses, into a
 * text view. It writes "(0)" when the list is empty or the request fails.
 */
package com.valdeza.seat.widget.viewpaper;

import android.widget.TextView;

import com.valdeza.seat.entity.new_ielts.ProvList;
import com.valdeza.seat.entity.new_ielts.RegInfo;
import com.valdeza.seat.util.ResultHandler;

import java.util.List;

class RegionCountCallback extends ResultHandler<ProvList> {
    final IeltsLocationTabLayout layout;
    final TextView countView;

    RegionCountCallback(IeltsLocationTabLayout layout, TextView countView) {
        this.layout = layout;
        this.countView = countView;
    }

    @Override
    protected void onSuccess(ProvList data) {
        // Only a return code of "1" updates the view; any other code leaves the text unchanged.
        if ("1".equals(data.rtnCode)) {
            List<RegInfo> regListInfo = data.regoinInfo;
            if (regListInfo.size() > 0) {
                RegInfo regInfo = regListInfo.get(0);
                // A first region with numAll 12 shows "(12)".
                countView.setText("(" + regInfo.numAll + ")");
            } else {
                countView.setText("(0)");
            }
        }
    }

    @Override
    protected void onError(String errMsg) {
        countView.setText("(0)");
    }
}
