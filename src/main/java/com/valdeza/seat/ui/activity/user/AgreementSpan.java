/*
 * A clickable text span for the registration screen: it draws its text underlined and, when
 * tapped, opens the order agreement screen by calling OrderAgreementActivity.start with the
 * activity and 1.
 */
package com.valdeza.seat.ui.activity.user;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valdeza.seat.ui.activity.order.OrderAgreementActivity;

class AgreementSpan extends ClickableSpan {
		final RegisterPhoneValidationActivity activity;
		AgreementSpan(RegisterPhoneValidationActivity activity) {
			this.activity = activity;
		}
		@Override
		public void updateDrawState(TextPaint tp) {
			super.updateDrawState(tp);
			tp.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			OrderAgreementActivity.start(activity, 1);
		}
	}
