/*
 * Runnable whose run does nothing; the activity posts it through scheduleHide.
 */
package com.valdeza.seat.ui.activity.user;

class NoOpRunnable implements Runnable
{
	final ValidateWaitGifActivity activity;
	
	NoOpRunnable(ValidateWaitGifActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {}
	
}
