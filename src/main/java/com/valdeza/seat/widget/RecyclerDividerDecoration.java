/*
 * Draws a filled horizontal bar under each visible RecyclerView child. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDrawOver paints a rectangle into that gap. The
 * rectangle spans the parent's padded width, shortened by dividerInset on both sides.
 */
package com.valdeza.seat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    Paint dividerPaint;
    /**
     * The starting height of 1 is always replaced in the constructor by the pixel size of the
     * height resource.
     */
    int dividerHeight = 1, dividerInset;

    /**
     * color, height and inset are resource ids, not pixel or color values. An inset id of 0 means
     * no inset, so dividerInset stays 0.
     */
    public RecyclerDividerDecoration(int color, Context c, int height, int inset) {
        dividerHeight = c.getResources().getDimensionPixelSize(height);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(c.getResources().getColor(color));
        dividerPaint.setStyle(Paint.Style.FILL);
        if (inset != 0)
            dividerInset = c.getResources().getDimensionPixelSize(inset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Painting after the children keeps the bar on top of any item content.
        drawDividers(c, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The bar begins just below the child's bottom margin. For example, a child ending at
            // y=200 with a 4px margin and a 2px divider gets a bar from 204 to 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            canvas.drawRect(left + dividerInset, top, right - dividerInset, bottom, dividerPaint);
        }
    }
}
