/*
 * Turns the emitted from-region list into display strings on the main thread and stores them in
 * the presenter's fromLocations. The view then receives them as its from-location options.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.FromGrabRegion;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class FromLocationApplier implements Action1{
    final FromLocationCallback callback;

    FromLocationApplier(FromLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        List<FromGrabRegion> fromGrabRegions = (List<FromGrabRegion>)o;
        applyFromLocations(fromGrabRegions);
    }

    public void applyFromLocations(List<FromGrabRegion> fromGrabRegions) {
        // A new list is built each time, so a repeated response replaces the earlier options
        // instead of appending to them.
        callback.presenter.fromLocations = new ArrayList<>();
        callback.presenter.fromLocations.add("\u5168\u90e8");
        for (FromGrabRegion testTime: fromGrabRegions){
            callback.presenter.fromLocations.add(testTime.regName);
        }
        callback.presenter.view.setFromLocationOptions(callback.presenter.fromLocations);
    }
}
