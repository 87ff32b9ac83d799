/*
 * Reloads the centre list whenever a location tab is selected, using the test dates held as the
 * application's search history; the selected position itself is not used.
 */
package com.valdeza.seat.ui.fragment.ielts;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.widget.viewpaper.IeltsLocationTabLayout;

class LocationTabChangeListener implements IeltsLocationTabLayout.OnTabChangeListener {
    final IeltsLocationFragment fragment;

    LocationTabChangeListener(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.loadCentList(ISATApplication.getInstance().getSearchHistory());
    }
}
