/*
 * Click handler that makes the tab at the index stored at creation the layout's current item,
 * passing true as the flag.
 */
package com.valdeza.seat.widget.viewpaper;

import android.view.View;

class TabLayoutClickListener implements View.OnClickListener {
    final TabLayout tabLayout;
    final int index;

    TabLayoutClickListener(TabLayout layout, int index) {
        this.tabLayout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        tabLayout.setCurrentTabItem(index, true);

    }
}
