/*
 * Reacts to a string result for SubjectTestListActivity: both outcomes hide progress, only success
 * also calls loadRegions, and the result text itself is never read.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.util.ResultHandler;

final class SubjectStringCallback extends ResultHandler<String> {
    final SubjectTestListActivity activity;

    SubjectStringCallback(SubjectTestListActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        activity.dismissProgress();
        activity.loadRegions();
    }

    @Override
    protected void onError(String msg) {
        activity.dismissProgress();
    }
}
