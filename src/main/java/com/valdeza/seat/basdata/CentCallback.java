/*
 * Handles the asynchronous "basCent" response started by BasDataManager.syncCenters. If no
 * fragment was given, the centers are saved directly on the callback's thread; otherwise the save
 * goes through the fragment's runInBackground.
 */
package com.valdeza.seat.basdata;

import com.valdeza.seat.model.bas.dto.CentResp;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ResultHandler;

class CentCallback extends ResultHandler<CentResp> {


    final BasDataManager owner;
    final BaseFragment fragment;

    CentCallback(BasDataManager owner, BaseFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(final CentResp resp) {
        // A null fragment means there is nothing to schedule work on, so the save runs inline.
        if (fragment == null) {
            BasDataManager.getInstance().saveCenters(resp);
        } else {
            fragment.runInBackground(new CentSaveTask(this, resp));
        }

    }

    /**
     * Errors are ignored: nothing is retried, and "cent_time_stamp" stays as it was.
     */
    @Override
    protected void onError(String err) {

    }
}
