/*
 * Serves a list of ready-made Views as the pages of a ViewPager, and each View is also its own
 * page key. The page count is cached in mSize, and each position is wrapped modulo that count onto
 * the list.
 */
package com.valdeza.seat.ui.adapter.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ChartViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "MainViewPagerAdapter";
    /**
     * The count is taken from the list only in setFragments and the constructor, so later edits to
     * the list leave it stale.
     */
    private int mSize;
    private ArrayList<View> mFragments;


    public ArrayList<View> getFragments() {
        return mFragments;
    }

    public void setFragments(ArrayList<View> fragments) {
        this.mFragments = fragments;
        mSize = mFragments == null ? 0 : mFragments.size();
    }

    public ChartViewPagerAdapter(ArrayList<View> fragments) {
        this.mFragments = fragments;
        mSize = mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mFragments.get(position%mSize));
    }

    @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // A View that already has a parent is not added again, since a child can belong to only one
      // ViewGroup.
      if (mFragments.get(position%mSize).getParent()==null)
      container.addView(mFragments.get(position%mSize), 0);
       return  mFragments.get(position%mSize);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
