/*
 * RecyclerView decoration for vertical lists: getItemOffsets reserves size pixels under every item
 * and onDraw paints a filled rectangle into that gap across the padded width; Builder collects
 * color and thickness and build hands them to the private constructor.
 */
package com.valdeza.lib.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表每一项下方的分割线，用 {@link Builder} 设定颜色和粗细。
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint = new Paint();
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        // Values are copied at build time, so later Builder calls do not change a decoration
        // already built.
        size = builder.size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only child views currently attached are visited, so lines are drawn for the items on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under its item while item animations move it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        private int size;

        /**
         * Default thickness is one dip rounded to pixels and never below 1: density 1.5 gives 2
         * px, while 0.4 rounds to 0 and is raised to 1.
         */
        public Builder(Context context) {
            // 默认 1dp 粗
            size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Thickness here is in raw pixels, not dip.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
