package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.util.ResultHandler;

class TestTimeCallback extends ResultHandler<TestTimeResp> {
    final TestLocationFragment fragment;

    TestTimeCallback(TestLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TestTimeResp result) {
        BasDataManager.getInstance().saveTestTimes(result);
        fragment.refreshTestTimes();
        fragment.updateTestTypeLayout();
        fragment.runInBackground(new RegionLoadRunnable(this));
    }

    @Override
    protected void onError(String errorType) {
        // On failure the region and center steps are skipped; progress and refresh indicators are
        // cleared.
        fragment.selectTestTime();
        fragment.dismissProgress();
        fragment.regionListView.onRefreshComplete();
    }
}
