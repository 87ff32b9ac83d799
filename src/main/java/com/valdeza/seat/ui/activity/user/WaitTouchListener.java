/*
 * On each touch, pushes the activity's pending hide task back to 3000 ms from now.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.MotionEvent;
import android.view.View;

class WaitTouchListener implements View.OnTouchListener
{
	final ValidateWaitGifActivity activity;
	
	WaitTouchListener(ValidateWaitGifActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		activity.scheduleHide(3000);
		// Returning false leaves the event unconsumed.
		return false;
	}
}
