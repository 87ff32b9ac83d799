/*
 * Turns the feedback submission response into messages on the suggestion screen, reaching the
 * activity through the listener that sent the request.
 */
package com.valdeza.seat.ui.activity.set;

import com.google.gson.Gson;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.set.dto.SuggestionRes;
import com.valdeza.seat.util.ResultHandler;

class SuggestionCallback extends ResultHandler {

    final SuggestionSubmitListener listener;

    SuggestionCallback(SuggestionSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(Object obj) {
        // The success payload must be a String holding the JSON response.
        handleResponse((String) obj);
    }

    @Override
    protected void onError(String msg) {
        ErrorUtil.makeToast(listener.activity, msg);
        listener.activity.dismissProgress();
    }

    /**
     * Every path dismisses progress. A null response shows a fixed server-error toast. Code "1"
     * toasts the server message and closes the screen, and any other code toasts the message but
     * keeps the screen open.
     */
    protected void handleResponse(String resp) {
        SuggestionRes baseEvent;
        if (resp != null) {
            baseEvent = new Gson().fromJson(resp, SuggestionRes.class);
            if ("1".equals(baseEvent.code)) {
                ErrorUtil.makeToast(listener.activity, baseEvent.msg);
                listener.activity.dismissProgress();
                listener.activity.finish();
            } else {
                ErrorUtil.makeToast(listener.activity, baseEvent.msg);
                listener.activity.dismissProgress();
            }
        } else {
            ErrorUtil.makeToast(listener.activity.getApplicationContext(), "服务器出问题啦，请稍后再试试");
            listener.activity.dismissProgress();
        }
    }
}
