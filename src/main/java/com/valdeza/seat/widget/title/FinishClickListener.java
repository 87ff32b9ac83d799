/*
 * Click handler that finishes the title view's context; that context must be an Activity, or the
 * cast throws.
 */
package com.valdeza.seat.widget.title;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CustomTitleView titleView;

    FinishClickListener(CustomTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(final View v) {
        ((Activity) titleView.context).finish();
    }
}
