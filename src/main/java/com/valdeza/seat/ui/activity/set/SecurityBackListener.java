/*
 * Back button handler of the security screen; it finishes the activity without setting a result.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class SecurityBackListener implements View.OnClickListener {

    final SecurityActivity activity;

    SecurityBackListener(SecurityActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
