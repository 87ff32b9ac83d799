/*
 * Handles the NEEA registration response. On success it sends message 1000 to the activity's
 * handler. Otherwise it shows the server message, a generic "register failed" text, or the
 * transport error.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class SignupResponseListener extends ResultHandler<BaseSeatResponse> {
    final IeltsNeeaRegisterActivity activity;

    SignupResponseListener(IeltsNeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        if (result != null && result.rtnCode == 1) {
            // A return code of 1 is the only success case. The follow-up work is left to whatever
            // the activity's handler does with message 1000.
            activity.handler.sendEmptyMessage(1000);
        } else if (result != null) {
            // A non-success response shows its own message, even when that message is empty.
            activity.showMessage(result.rtnMsg);
        } else {
            activity.showMessage(activity.getString(R.string.register_failed));
        }
    }

    @Override
    protected void onError(String error) {
        activity.showMessage(error);
    }
}
