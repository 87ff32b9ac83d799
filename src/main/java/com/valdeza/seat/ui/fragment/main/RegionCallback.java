package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.util.ResultHandler;

import org.xutils.common.util.LogUtil;

class RegionCallback extends ResultHandler<RegionResp> {
    final TestLocationFragment fragment;

    RegionCallback(TestLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegionResp resp) {
        LogUtil.i("basRegion resp:" + resp.toString());
        fragment.runInBackground(new RegionSaveRunnable(this, resp));
    }

    @Override
    protected void onError(String errorType) {
        fragment.dismissProgress();
        // The time selection is still applied after a failed region request.
        fragment.selectTestTime();
        fragment.regionListView.onRefreshComplete();
    }
}
