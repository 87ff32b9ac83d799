/*
 * A ListView subclass that adds no behaviour of its own beyond the attribute constructor needed
 * for inflation from XML.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 成绩列表，成绩页用它播放列表滑入的动画。
 */
public class ScoreListView extends ListView {

    public ScoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
