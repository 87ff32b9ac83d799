/*
 * Submit button of the suggestion screen: it checks the text, builds a Feedback from it and the
 * logged-in user's profile, and sends it as a "feedBack" request whose reply goes to
 * SuggestionCallback.
 */
package com.valdeza.seat.ui.activity.set;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.FeedBackReq;
import com.valdeza.seat.entity.sat.bas.Feedback;
import com.valdeza.seat.util.ApiClient;

class SuggestionSubmitListener implements View.OnClickListener {

    final SuggestionActivity activity;

    SuggestionSubmitListener(SuggestionActivity a) {
        activity = a;
    }

    @Override public void onClick(View view) {
        // Empty text only shows a toast. If there is no logged-in user info, the click does
        // nothing at all, not even a message.
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.suggestion_feedback_cannot_empty);
        } else if (ISATApplication.getUserInfo() != null) {
            // Progress is shown only once the request is sure to be sent; SuggestionCallback
            // dismisses it on each of its outcomes.
            activity.showProgress();

            Feedback feedback = new Feedback();
            FeedBackReq req = new FeedBackReq();

            feedback.content = activity.contentEdit.getText().toString();
            // Null mobile, email, QQ and nickname fields are sent as empty strings rather than
            // null.
            feedback.mobile = ISATApplication.getUserInfo().acMobile == null ?
                    "" : ISATApplication.getUserInfo().acMobile;
            feedback.email = ISATApplication.getUserInfo().acEmail == null ?
                    "" : ISATApplication.getUserInfo().acEmail;
            feedback.queId = activity.queId;
            feedback.qq = ISATApplication.getUserInfo().acQq == null ?
                    "" : ISATApplication.getUserInfo().acQq;
            feedback.userCreate = ISATApplication.getUserInfo().nameNick == null ?
                    "" : ISATApplication.getUserInfo().nameNick;
            req.feed = feedback;
            ApiClient.getInstance().requestMo("feedBack", req, new SuggestionCallback(this));
        }
    }
}
