/*
 * Click handler for one location tab: stores its index as the layout's current position, notifies
 * the tab listener if one is set, then redraws the layout.
 */
package com.valdeza.seat.widget.viewpaper;

import android.view.View;

class LocationTabItemClickListener implements View.OnClickListener {
    final LocationTabLayout layout;
    final int index;

    LocationTabItemClickListener(LocationTabLayout layout, int index) {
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
