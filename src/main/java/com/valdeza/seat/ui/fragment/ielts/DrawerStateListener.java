/*
 * Links the home fragment's filter drawer to the main activity and the first child fragment. While
 * the drawer slides or is open, the activity's drag focus is turned off. Opening the drawer also
 * shows the filter fragment and disables type clicks on the first child, and closing it turns both
 * back on.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class DrawerStateListener implements DrawerLayout.DrawerListener {

    final IeltsHomeFragment fragment;

    DrawerStateListener(IeltsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        ((MainActivity) fragment.getActivity()).setDragFocusable(false);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        ((MainActivity) fragment.getActivity()).setDragFocusable(false);
        fragment.showFilterFragment();
        // The first entry can be null, so it is checked before the cast.
        if (fragment.fragments.get(0) != null) {
            ((IeltsLocationFragment) fragment.fragments.get(0)).disableTypeClick();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ((MainActivity) fragment.getActivity()).setDragFocusable(true);
        if (fragment.fragments.get(0) != null) {
            ((IeltsLocationFragment) fragment.fragments.get(0)).enableTypeClick();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

}
