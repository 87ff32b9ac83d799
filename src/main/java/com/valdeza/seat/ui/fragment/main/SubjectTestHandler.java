/*
 * Handler that turns message codes into UI updates on SubjectTestListActivity. Code 1 shows
 * progress and reloads subjects through runInThread. Code 2 dismisses progress, refreshes the
 * region list and ends the pull-refresh. Codes 3 and 204 start region adapter actions, 203 only
 * ends the pull-refresh, and 301 stores a RegistInfo. Unlisted codes do nothing.
 */
package com.valdeza.seat.ui.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.valdeza.seat.model.reg.RegistInfo;

import org.xutils.common.util.LogUtil;

class SubjectTestHandler extends Handler {

    final SubjectTestListActivity activity;

    SubjectTestHandler(SubjectTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showProgress();
                activity.runInThread(new ActivityRefreshRunnable(this));
                break;
            case 2:
                LogUtil.i("EVENT__SYCH_STOP");
                activity.dismissProgress();
                activity.regionAdapter.notifyDataSetChanged();
                activity.regionListView.onRefreshComplete();
                break;
            case 3:
                activity.regionAdapter.startOrderReserve();
                break;
            case 203:
                activity.regionListView.onRefreshComplete();
                break;
            case 204:
                activity.dismissProgress();
                activity.regionAdapter.startAutoCentOrder();
                break;
            case 301:
                // msg.obj must be a RegistInfo or null; any other type throws ClassCastException
                // here.
                activity.registInfo = (RegistInfo) msg.obj;
                break;
            default:
                break;
        }
        // The base Handler.handleMessage does nothing, so this call adds no behavior.
        super.handleMessage(msg);
    }
}
