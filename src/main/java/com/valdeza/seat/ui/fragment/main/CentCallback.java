/*
 * Handles the result of the regCent2 request from TestLocationFragment.requestRegCent. A response
 * is saved by a CentSaveRunnable run through runInBackground, while an error hides progress and
 * reloads the centres through selectTestTime.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.util.ResultHandler;

class CentCallback extends ResultHandler<RegCentResp> {
    final TestLocationFragment fragment;

    CentCallback(TestLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegCentResp resp) {
        fragment.runInBackground(new CentSaveRunnable(this, resp));
    }

    @Override
    protected void onError(String errorType) {
        fragment.dismissProgress();
        fragment.selectTestTime();
    }
}
