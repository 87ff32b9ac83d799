/*
 * Pages a fixed list of Views in a ViewPager, wrapping each position modulo the list size and
 * using the View itself as the page key.
 */
package com.valdeza.seat.ui.adapter.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class GuideViewpagerAdapter extends PagerAdapter {
	List<View> guide_views;
	public GuideViewpagerAdapter(List<View> guide_views){
		this.guide_views=guide_views;
	}
	@Override
	public int getCount() {
		return guide_views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(guide_views.get(position%guide_views.size()));
	}
	@Override
	public Object instantiateItem(View container, int position) {
	    View view = guide_views.get(position%guide_views.size());
	    // Image pages are set to CENTER_CROP, which fills the page and crops the overflow, before
	    // they go in at index 0 of the pager.
	    if (view instanceof ImageView) {
	        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
	    }
        ((ViewPager) container).addView(view, 0);
		return view;
	}
	
}
