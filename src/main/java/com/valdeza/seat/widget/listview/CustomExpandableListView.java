/*
 * An ExpandableListView that measures itself at the full height of its expanded content, so it
 * shows completely inside a ScrollView.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 里的 ExpandableListView：按展开后全部内容的高度测量。
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nearly unlimited AT_MOST height means every visible group and child row counts toward
        // the measured height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
