/*
 * Click handler that switches the strip's pager to the page whose index was given when the handler
 * was created.
 */
package com.valdeza.seat.widget.viewpaper;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int index;

    PagerTabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(index);
    }
}
