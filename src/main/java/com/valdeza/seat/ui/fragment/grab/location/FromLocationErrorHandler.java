/*
 * Error action paired with FromLocationApplier in the from-location subscription; it casts the
 * delivered object to Throwable and forwards it to handleFromLocationError.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import rx.functions.Action1;

class FromLocationErrorHandler implements Action1{
    final FromLocationCallback callback;

    FromLocationErrorHandler(FromLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object throwable) {
        final Throwable t = (Throwable) throwable;
        handleFromLocationError(t);
    }

    public void handleFromLocationError(Throwable t) {
    }
}
