/*
 * Drives the status screen of ValidateWaitGifActivity. Codes 0 and 1 open the success or failure
 * screen. Code 2 starts the info request chosen by the saved test_type. Code 3, sent by
 * WaitGifTickTask each tick, rotates the hint text by elapsedSeconds. Each message clears progress
 * first.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.toefl.NeeaBindFailedActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaBindSuccessActivity;

class ValidateWaitGifHandler extends Handler{

    final ValidateWaitGifActivity activity;

    ValidateWaitGifHandler(ValidateWaitGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                activity.startActivity(new Intent(activity, NeeaBindSuccessActivity.class));
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, NeeaBindFailedActivity.class));
                activity.finish();
                break;

            case 2:
                String type = PreferenceHelper.getInstance().getString("test_type");
                // Only "1" requests the TOEFL info; any other value, including "2", requests the
                // IELTS info.
                if (type.equals("1")) {
                    activity.requestToeflNeeaInfo();
                } else {
                    activity.requestIeltsNeeaInfo();
                }
                break;

            case 3:

                // elapsedSeconds % 8 picks the hint in an 8-tick cycle: 0 and 1 give the first
                // hint, 3 and 4 the second, 6 and 7 the third. 2 and 5 match no branch, so the
                // previous hint stays up; for example, elapsedSeconds 13 gives 5 and leaves the
                // second hint from 12 shown.
                if (activity.elapsedSeconds % 8 < 2) {
                    activity.waitGoText.setVisibility(View.GONE);
                    final String type1 = PreferenceHelper.getInstance().getString("test_type");
                    // Toasts the raw test_type value on every tick of the first phase.
                    ErrorUtil.makeToast(activity, type1);
                    // For "2", the hint depends on opType of the IELTS signup info held by the
                    // application: 1 picks one text, and any other value picks the other.
                    if(type1.equals("2")){
                        activity.toeflShowText.setVisibility(View.GONE);

                        if(ISATApplication.getInstance().getIeltsNeeaSignupInfo().opType == 1){
                            activity.waitContent.setText(R.string.ielts_no1);
                        }else{
                            activity.waitContent.setText(R.string.ielts_no2);

                        }
                    }else {
                        activity.waitContent.setText(R.string.waiting_hint_1);
                    }

                } else if (activity.elapsedSeconds % 8 < 5 & activity.elapsedSeconds % 8 > 2) {
                    activity.waitGoText.setVisibility(View.VISIBLE);
                    activity.waitContent.setText(R.string.waiting_hint_2);
                    // setFlags replaces all paint flags with the underline flag, so anti-aliasing
                    // is turned back on right after.
                    activity.waitGoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    activity.waitGoText.getPaint().setAntiAlias(true);
                    // The same listener is attached again on every tick of this phase.
                    activity.waitGoText.setOnClickListener(activity.clickListener);
                } else if (activity.elapsedSeconds % 8 < 8 & activity.elapsedSeconds % 8 > 5) {
                    activity.waitGoText.setVisibility(View.VISIBLE);
                    activity.waitContent.setText(R.string.waiting_hint_3);
                    activity.waitGoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    activity.waitGoText.getPaint().setAntiAlias(true);
                    activity.waitGoText.setOnClickListener(activity.clickListener);
                }
        }
    }

}
