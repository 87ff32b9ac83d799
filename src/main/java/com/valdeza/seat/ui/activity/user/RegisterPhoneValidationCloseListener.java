/*
 * Finishes the activity passed to its constructor whenever the view it listens to is clicked,
 * closing that screen.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class RegisterPhoneValidationCloseListener implements View.OnClickListener{
		final RegisterPhoneValidationActivity activity;
		RegisterPhoneValidationCloseListener(RegisterPhoneValidationActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
