/*
 * Click handler for one tab: records its index as the layout's current position, notifies any
 * registered tab listener, then redraws the layout to show the selection.
 */
package com.valdeza.seat.widget.viewpaper;

import android.view.View;

class IeltsTabClickListener implements View.OnClickListener {
    final IeltsLocationTabLayout layout;
    final int index;

    IeltsTabClickListener(IeltsLocationTabLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        layout.currentPosition = index;
        if (layout.tabChangeListener != null) {
            layout.tabChangeListener.onTabSelected(index);
        }
        layout.invalidate();
    }
}
