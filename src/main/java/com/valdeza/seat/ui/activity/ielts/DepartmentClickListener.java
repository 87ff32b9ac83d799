/*
 * Click handler that passes any click straight to DepartmentActivity.returnResult; the clicked
 * view itself is not inspected.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class DepartmentClickListener implements View.OnClickListener {

    final DepartmentActivity departmentActivity;

    DepartmentClickListener(DepartmentActivity departmentActivity) {
        this.departmentActivity = departmentActivity;
    }

    @Override
    public void onClick(View v) {
        departmentActivity.returnResult();
    }
}
