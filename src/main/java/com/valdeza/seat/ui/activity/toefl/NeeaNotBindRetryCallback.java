/*
 * Handles the retry request from NeeaNotBindActivity. rtnCode 1 posts message 0 to its
 * messageHandler, any other code shows rtnMsg, and a null body shows the generic bind-failed text.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class NeeaNotBindRetryCallback extends ResultHandler<BaseSeatResponse> {
    final NeeaNotBindActivity activity;

    NeeaNotBindRetryCallback(NeeaNotBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseSeatResponse data) {
        if (data != null) {
            if (data.rtnCode == 1) {
                activity.messageHandler.sendEmptyMessage(0);
            } else {
                activity.postMessage(data.rtnMsg);
            }
        } else {
            activity.postMessage(activity.getString(R.string.neea_bind_failed));
        }
        activity.dismissProgress();
    }

    @Override
    protected void onError(String enhancedMsg) {
        // Errors hide the progress before posting the message, while success hides it afterwards.
        activity.dismissProgress();
        activity.postMessage(enhancedMsg);
    }
}
