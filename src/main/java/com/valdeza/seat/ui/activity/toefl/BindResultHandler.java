/*
 * Turns the bind-check result code posted by IeltsNeeaInfoCallback into navigation: 0 bound, 1 not
 * registered, 2 waiting, 3 failed, 4 error. It always hides the progress dialog first and finishes
 * the DoCheckBindActivity last, so every code ends the check screen.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;

class BindResultHandler extends Handler {
    final DoCheckBindActivity activity;

    BindResultHandler(DoCheckBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
            case 0: {//正式
                // Only code 0 reports RESULT_OK to the caller; showSuccess decides whether the
                // success screen is opened as well.
                if(activity.showSuccess){
                    // 弹出查询成功的弹窗
                    activity.startActivity(new Intent(activity, NeeaBindSuccessActivity.class));
                }
                activity.setResult(Activity.RESULT_OK);
                break;
            }
            case 1: {//未注册
                activity.startActivity(new Intent(activity, NeeaNotBindActivity.class));
                break;
            }
            case 2: {//注册等待中
                activity.startActivity(new Intent(activity,
                        ValidateWaitGifActivity.class));
                break;
            }
            case 3: {//注册失败
                activity.startActivity(new Intent(activity,
                        NeeaBindFailedActivity.class));
                break;
            }
            // Code 4 and unknown codes open nothing; they fall through to the finish below.
            case 4:{//失败

            }
            default:
        }
        activity.finish();
    }
}
