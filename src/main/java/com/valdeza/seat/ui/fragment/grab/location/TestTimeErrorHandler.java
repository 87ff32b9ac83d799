/*
 * Error action of the test-time subscription; it casts the delivered object to Throwable and
 * forwards it to handleTestTimeError.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import rx.functions.Action1;

class TestTimeErrorHandler implements Action1{
    final TestTimeCallback callback;

    TestTimeErrorHandler(TestTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object throwable) {
        final Throwable t = (Throwable) throwable;
        handleTestTimeError(t);
    }

    public void handleTestTimeError(Throwable t) {
    }
}
