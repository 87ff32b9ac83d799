/*
 * Handles the region fetch result for SubjectTestListActivity. Success hands the response to a
 * RegionUpdateTask run through the activity's runInThread. Failure hides progress, reloads regions
 * and ends the list refresh.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.util.ResultHandler;

import org.xutils.common.util.LogUtil;

final class SubjectRegionCallback extends ResultHandler<RegionResp> {
    final SubjectTestListActivity activity;
    SubjectRegionCallback(SubjectTestListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegionResp regionResp) {
        // regionResp must be non-null, or toString throws.
        LogUtil.i("basRegion resp:" + regionResp.toString());
        //获取bas更新后重新更新当前region
        activity.runInThread(new RegionUpdateTask(this,regionResp));
    }

    @Override
    protected void onError(String msg) {
        activity.dismissProgress();
        activity.loadRegions();
        activity.regionListView.onRefreshComplete();
    }
}
