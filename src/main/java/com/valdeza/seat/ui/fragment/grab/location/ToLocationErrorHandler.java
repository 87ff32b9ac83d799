/*
 * Error action subscribed next to ToLocationApplier; it casts the delivered object to Throwable
 * and passes it to handleToLocationError.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import rx.functions.Action1;

class ToLocationErrorHandler implements Action1{
    final ToLocationCallback callback;

    ToLocationErrorHandler(ToLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object throwable) {
        final Throwable t = (Throwable) throwable;
        handleToLocationError(t);
    }

    public void handleToLocationError(Throwable t) {
    }
}
