/*
 * Click listener that closes the given BindPhoneActivity by calling its finish on any click.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final BindPhoneActivity activity;
	
	FinishClickListener(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.finish();
	}
}
