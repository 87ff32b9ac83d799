/*
 * Reloads the fragment's tests whenever a location tab is selected; the position argument is not
 * used.
 */
package com.valdeza.seat.ui.fragment.toefl;

import com.valdeza.seat.widget.viewpaper.LocationTabLayout;

class LocationTabListener implements LocationTabLayout.OnTabChangeListener {
    private final ToeflTestLocationFragment fragment;

    LocationTabListener(ToeflTestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.loadTests();
    }
}
