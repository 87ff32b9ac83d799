/*
 * Serves a GuideView's prebuilt page views to a ViewPager. The page count comes from
 * guideView.pages, but the views added and removed come from guideView.pageViews, so both must
 * have the same length and order.
 */
package com.valdeza.seat.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

    final GuideView guideView;

    GuidePagerAdapter(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public int getCount() {
        return guideView.pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(guideView.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(guideView.pageViews.get(position), 0);
        return guideView.pageViews.get(position);
    }
}
