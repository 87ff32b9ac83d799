/*
 * A RefreshListView that measures itself at the full height of all its rows, so it shows
 * completely inside a ScrollView.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的下拉刷新列表：按全部内容的高度测量。
 */
public class ScrollRefreshListView extends RefreshListView {

    public ScrollRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nearly unlimited AT_MOST height makes every row count toward the measured height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
