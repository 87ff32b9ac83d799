package com.valdeza.seat.ui.activity.user;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener{
		final RegisterPhoneValidationActivity activity;
		FinishClickListener2(RegisterPhoneValidationActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
