/*
 * Pager adapter that serves fragments and tab titles from two parallel lists supplied by the
 * caller. The page count is taken from the titles list.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GrabDetailPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public GrabDetailPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments, List<String> titles) {
        super(supportFragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Positions run up to titles.size() - 1 and getItem indexes the fragments list, so the
        // fragments list needs at least as many entries as the titles list.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Within the page count the modulo leaves the position unchanged. For example, with 3
        // titles, position 2 maps to 2 % 3 = 2.
        return titles.get(position % titles.size());
    }

}
