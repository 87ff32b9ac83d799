/*
 * Horizontal scroll view holding one LinearLayout of TextView tabs built by setTab. The selection
 * is kept in currentPosition; updateTabStyles recolors every tab and invalidates, and onDraw
 * paints an underline beneath the selected child. Each tab's click goes through
 * TabLayoutClickListener with that tab's index. setCurrentTabItem selects a tab, scrolls to center
 * it, and optionally notifies the single listener.
 */
package com.valdeza.seat.widget.viewpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;

import java.util.List;

/**
 * 可横向滚动的一排文字标签（如考试日期），选中的标签文字变红并带下划线。
 */
public class TabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint;
    private final int indicatorHeight;
    private final int tabPadding;
    private int currentPosition = 0;
    private OnTabChangeListener tabChangeListener;

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }

    /**
     * Adds no methods, so any implementation is accepted wherever OnTabChangeListener is.
     */
    public interface OnTabSelectedListener extends OnTabChangeListener {
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport and weight 1 on every tab, tabs narrower in total than the view
        // stretch to fill it, and wider ones scroll.
        setFillViewport(true);
        // Needed so onDraw runs and paints the indicator.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 the indicator is 4 px tall and each tab has 30 px of side padding.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (15 * density);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(getResources().getColor(R.color.global_color_red));
    }

    public void setTab(List<String> tabNames) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabNames.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabNames.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each tab's click listener gets this layout and the tab's index.
            tab.setOnClickListener(new TabLayoutClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Resets the selection to the first tab without notifying the listener.
        currentPosition = 0;
        updateTabStyles();
        scrollTo(0, 0);
    }

    /**
     * 选中第 position 个标签；notify 为 true 时通知监听者。
     */
    public void setCurrentTabItem(int position, boolean notify) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        // Centers the tab; example: left 300, width 100, view width 400 gives scrollX 150, and the
        // scroll view clamps values outside its range. position must be a valid tab index, since
        // getChildAt returns null otherwise.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        if (notify && tabChangeListener != null) {
            tabChangeListener.onTabSelected(position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(getResources().getColor(
                    i == currentPosition ? R.color.global_color_red : R.color.font_general_black));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against an empty tab list, where currentPosition stays 0 but there are no
        // children.
        if (currentPosition < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentPosition);
            // Coordinates are in content space, so the underline scrolls together with the tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
