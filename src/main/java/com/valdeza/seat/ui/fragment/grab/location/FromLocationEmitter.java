/*
 * Supplies the Observable body for the from-location chain. On subscription it persists the
 * response's regionList through GrabDao, then passes the same list to the subscriber, so
 * FromLocationApplier only receives regions after the save call returns.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.localdb.GrabDao;
import com.valdeza.seat.model.grab.FromGrabRegion;
import com.valdeza.seat.model.grab.dto.FromLocationResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FromLocationEmitter implements Observable.OnSubscribe{
    final FromLocationCallback callback;
    final FromLocationResponse response;

    FromLocationEmitter(FromLocationCallback callback, FromLocationResponse fromLocationResponse) {
        this.callback = callback;
        this.response = fromLocationResponse;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super List<FromGrabRegion>> subscriber = (Subscriber<? super List<FromGrabRegion>>)o;
        emitFromLocations(subscriber);
    }

    public void emitFromLocations(Subscriber<? super List<FromGrabRegion>> subscriber) {
        List<FromGrabRegion> fromGrabRegions = response.regionList;
        // Runs on the io scheduler chosen in FromLocationCallback; if this call throws, the list
        // is not emitted.
        GrabDao.getInstance().saveFromRegions(fromGrabRegions);
        subscriber.onNext(fromGrabRegions);
    }
}
