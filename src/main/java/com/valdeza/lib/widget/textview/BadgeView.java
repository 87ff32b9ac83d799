/*
 * TextView badge that attaches to a target view through setTargetView and sits in a FrameLayout
 * over it; the constructor sets the default look and hides it, setBadgeCount shows or hides it,
 * and the gravity, margin and background setters adjust placement and shape.
 */
package com.valdeza.lib.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标视图右上角的数字角标。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params are set up front because setBadgeGravity and setBadgeMargin cast to
        // this type, and addView without params keeps them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dipToPixels(5), dipToPixels(1), dipToPixels(5), dipToPixels(1));
        setBackground(9, Color.RED);
        // Starts hidden until setBadgeCount receives a positive count.
        setVisibility(View.GONE);
    }

    /** 数字为 0 时隐藏角标 */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Text is set on every call; a zero or negative count hides the badge.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** 圆角半径为 dipRadius 的纯色背景 */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dipToPixels(dipRadius));
        background.setColor(badgeColor);
        setBackground(background);
    }

    /** 角标在目标视图中的位置，如 Gravity.RIGHT | Gravity.CENTER_VERTICAL */
    public void setBadgeGravity(int gravity) {
        // Requires FrameLayout.LayoutParams, as set in the constructor; setLayoutParams is called
        // again so the change triggers a new layout pass.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** 角标在目标视图中的外边距（dip） */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dipToPixels(leftDipMargin), dipToPixels(topDipMargin),
                dipToPixels(rightDipMargin), dipToPixels(bottomDipMargin));
        setLayoutParams(params);
    }

    /**
     * 把角标放到 target 上：target 在 FrameLayout 里时直接加入，否则用一个 FrameLayout 把 target 包起来。
     */
    public void setTargetView(View target) {
        // Detaching first lets a second call move the badge, since a view that already has a
        // parent cannot be added elsewhere.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            // With no target, or a target without a ViewGroup parent, the badge stays detached.
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Added last, so it draws above the target.
            parent.addView(this);
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
            // The container takes the target's old index and LayoutParams, so a target at index 2
            // of a LinearLayout keeps its slot and size rules.
            parent.addView(container, index, targetParams);
        }
    }

    private int dipToPixels(int dip) {
        // The int cast truncates: 5 dip at density 2.75 is 13.75 and becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
