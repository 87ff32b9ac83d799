/*
 * Keeps MainActivity's drag focus in step with the home drawer. Any slide or open turns it off
 * through setDragFocusable(false), and only a full close turns it back on. Opening also asks
 * ToeflHomeFragment to show its drawer menu.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final ToeflHomeFragment home;

    DrawerStateListener(ToeflHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // This runs on every slide step, so drag focus stays off for the whole drag, even one that
        // ends closed; onDrawerClosed then restores it.
        MainActivity main = (MainActivity) home.getActivity();
        main.setDragFocusable(false);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        MainActivity main = (MainActivity) home.getActivity();
        main.setDragFocusable(false);
        home.showDrawerMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        MainActivity main = (MainActivity) home.getActivity();
        main.setDragFocusable(true);
    }

    /**
     * State changes are ignored; only the slide, open and close callbacks drive the flag.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
