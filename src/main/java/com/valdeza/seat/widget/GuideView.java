/*
 * A ViewPager for the guide screen that builds one center-cropped ImageView for each drawable in
 * pages and hands the list to GuidePagerAdapter. The page count equals the length of pages, so
 * adding a drawable there adds a page.
 */
package com.valdeza.seat.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valdeza.seat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：左右翻看 pages 中的几张图片。
 */
public class GuideView extends ViewPager {

    final int[] pages = {R.drawable.bg_guide_page_1, R.drawable.bg_guide_page_2, R.drawable.bg_guide_page_3};
    final List<View> pageViews = new ArrayList<>();

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int page : pages) {
            ImageView pageView = new ImageView(context);
            pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageView.setImageResource(page);
            pageViews.add(pageView);
        }
        // The adapter receives this view, and is set only after pageViews has been filled.
        setAdapter(new GuidePagerAdapter(this));
    }
}
