/*
 * Builds the to-location options on the main thread. The presenter's toLocations is replaced by a
 * new list holding a fixed first entry and then each ToGrabRegion's regName, and that list is
 * passed to setToLocationOptions.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.ToGrabRegion;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class ToLocationApplier implements Action1{
    final ToLocationCallback callback;

    ToLocationApplier(ToLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        List<ToGrabRegion> toGrabRegions = (List<ToGrabRegion>)o;
        applyToLocations(toGrabRegions);
    }

    public void applyToLocations(List<ToGrabRegion> toGrabRegions) {
        callback.presenter.toLocations = new ArrayList<>();
        callback.presenter.toLocations.add("\u5168\u90e8");
        // The options keep the order of regionList in the response, after the fixed first entry.
        for (ToGrabRegion testTime: toGrabRegions){
            callback.presenter.toLocations.add(testTime.regName);
        }
        callback.presenter.view.setToLocationOptions(callback.presenter.toLocations);
    }
}
