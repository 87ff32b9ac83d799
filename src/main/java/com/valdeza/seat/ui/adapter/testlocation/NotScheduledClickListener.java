/*
 * Shows a toast with the this_month_not_scheduled_exam string, using the region adapter's activity
 * as context. RegionCentAdapter sets it on rows whose numOk is not positive.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

/**
* 没有考级时间提示
*/

class NotScheduledClickListener implements View.OnClickListener {
    final RegionCentAdapter adapter;

    NotScheduledClickListener(RegionCentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ErrorUtil.makeToast(this.adapter.activity, R.string.this_month_not_scheduled_exam);
    }
}
