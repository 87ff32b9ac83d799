/*
 * Finishes DepartmentActivity on any click of the view it is attached to, without setting a result
 * first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class DepartmentBackClickListener implements View.OnClickListener {
    final DepartmentActivity activity;

    DepartmentBackClickListener(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
