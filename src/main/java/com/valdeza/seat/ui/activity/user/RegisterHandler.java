/*
 * Handles result codes posted from the registration activity. Every message first dismisses the
 * progress dialog, then shows an error toast, opens MainActivity, or starts the resend countdown
 * timer, depending on msg.what. Codes other than 0 to 4 only dismiss the dialog.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;

import java.util.Timer;

class RegisterHandler extends Handler {
		final RegisterPhoneValidationActivity activity;
		RegisterHandler(RegisterPhoneValidationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.dismissProgress();
			switch (msg.what) {
				case 0:
					ErrorUtil.makeToast(activity, R.string.error_verfcode);
					break;
				case 1:
					ErrorUtil.makeToast(activity, R.string.register_failed);
					break;
				case 2:
					// Case 2 uses the attached object's text when there is one and otherwise falls
					// back to a fixed string resource.
					if (msg.obj != null) {
						// 注册失败，显示错误代码和错误信息
						ErrorUtil.makeToast(activity, msg.obj.toString());
					} else {
						ErrorUtil.makeToast(activity,
								R.string.verification_code_failed);
					}
					break;
				case 3:
					Intent it = new Intent(activity, MainActivity.class);
					activity.startActivity(it);
					break;
				case 4:
					// 启动一个定时任务
					activity.timer = new Timer();
					// There is no initial delay and the period is 1000 ms, so the first tick runs
					// at once and later ticks follow each second. The timer is stored on the
					// activity so the countdown tick can cancel it.
					activity.timer.schedule(activity.new CountdownTask(activity.countdownSeconds), 0, 1000);
					break;
			}
		}
	}
