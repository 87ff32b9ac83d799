/*
 * Click handler for one entry of the main screen's slide-out menu, carrying that entry's index.
 */
package com.valdeza.seat.ui.activity;

import android.view.View;

import com.valdeza.seat.widget.drag.DragLayout;

class MenuItemClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int index;

    MenuItemClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Clicks act only while the menu is fully open: it is closed first, then the test type at
        // this index is selected. In any other drag state the click is ignored.
        if (activity.dragLayout.getStatus() == DragLayout.DragState.Open) {
            activity.dragLayout.close();
            activity.selectTestType(index);
        }
    }
}
