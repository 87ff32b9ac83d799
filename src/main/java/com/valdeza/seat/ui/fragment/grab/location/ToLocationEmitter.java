/*
 * Observable body for the to-location chain. When subscribed, it stores the response's regionList
 * through GrabDao and then hands the same list to the subscriber's onNext.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.localdb.GrabDao;
import com.valdeza.seat.model.grab.ToGrabRegion;
import com.valdeza.seat.model.grab.dto.ToLocationResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ToLocationEmitter implements Observable.OnSubscribe{
    final ToLocationCallback callback;
    final ToLocationResponse response;

    ToLocationEmitter(ToLocationCallback callback, ToLocationResponse toLocationResponse) {
        this.callback = callback;
        this.response = toLocationResponse;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super List<ToGrabRegion>> subscriber = (Subscriber<? super List<ToGrabRegion>>)o;
        emitToLocations(subscriber);
    }

    public void emitToLocations(Subscriber<? super List<ToGrabRegion>> subscriber) {
        List<ToGrabRegion> toGrabRegions = response.regionList;
        // Called on the io scheduler set in ToLocationCallback, before onNext, so the applier only
        // runs once this save call has returned.
        GrabDao.getInstance().saveToRegions(toGrabRegions);
        subscriber.onNext(toGrabRegions);
    }
}
