/*
 * Handles a tap on a region entry, but only while the selected test's dateDead2 deadline is still
 * ahead; otherwise it shows a toast. When the deadline is ahead, the region is saved on the
 * adapter's order. A region with centres opens the city list. A region without centres posts a
 * message and shows binding progress, but only if the phone-binding check passes.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.util.DateUtils;

import java.util.Calendar;

/**
* 选择地区
*/

class RegionClickListener implements View.OnClickListener {
    final RegionCentAdapter adapter;
    final RegionCent cent;

    RegionClickListener(RegionCentAdapter adapter, RegionCent cent) {
        this.adapter = adapter;
        this.cent = cent;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        Calendar c3= Calendar.getInstance();
        // The deadline string is turned into epoch millis. A deadline equal to or before the
        // current time falls to the toast branch.
        c3.setTimeInMillis(DateUtils.parseDateTimeToMillis(this.adapter.order.selectSatTestTime.dateDead2));
        if (c3.after(calendar) ){
            // The region is stored before either branch runs.
            this.adapter.order.selectRegion = this.cent;
            // A centNumber of zero or less skips the city list.
            if (this.cent.centNumber > 0) {
                this.adapter.startSeatCityList();
            } else if (AccountManager.getInstance().checkPhoneBound(this.adapter.activity, false)) {
                // 前去等待: 绑定检查通过后自动分配考点 (SatHomeFragment 39 → TestLocationFragment 204)
                MessageCenter.sendMessage(1001, 39);
                AccountManager.getInstance().showProgress(this.adapter.activity, CheckBindTask.BindStage.Main);
            }
        }else {
            ErrorUtil.makeToast(this.adapter.activity, R.string.test_date_start_before);
        }
    }
}
