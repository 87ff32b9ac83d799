/*
 * Performs one tick of the resend countdown. It keeps the send button disabled and gray,
 * decrements the task's remaining seconds and shows them. When the count reaches zero it cancels
 * and clears the activity's timer and restores a clickable green resend button.
 */
package com.valdeza.seat.ui.activity.user;

import com.valdeza.seat.R;

class ResendCountdownRunnable implements Runnable {
			final RegisterPhoneValidationActivity.CountdownTask task;
			ResendCountdownRunnable(RegisterPhoneValidationActivity.CountdownTask task) {
				this.task = task;
			}
			@Override
			public void run() {
				task.activity.sendCodeButton.setClickable(false);
				task.activity.sendCodeButton
						.setBackgroundResource(R.drawable.btn_general_gray);
				task.secondsLeft--;
				task.activity.sendCodeButton.setText(task.secondsLeft + "");
				if (task.secondsLeft < 1) {
					task.activity.timer.cancel();
					task.activity.timer.purge();
					task.activity.timer = null;
					task.activity.sendCodeButton.setClickable(true);
					task.activity.sendCodeButton.setText(R.string.find_resend);
					task.activity.sendCodeButton
							.setBackgroundResource(R.drawable.btn_general_green);
				}
			}
		}
