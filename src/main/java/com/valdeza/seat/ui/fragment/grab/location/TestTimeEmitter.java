/*
 * Observable body for the test-time chain: on subscription it saves the response's testList
 * through GrabDao, then emits that list once to the subscriber.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.localdb.GrabDao;
import com.valdeza.seat.model.grab.TestTime;
import com.valdeza.seat.model.grab.dto.TestTimeResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class TestTimeEmitter  implements Observable.OnSubscribe{
    final TestTimeCallback callback;
    final TestTimeResponse response;

    TestTimeEmitter(TestTimeCallback callback, TestTimeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super List<TestTime>> subscriber = (Subscriber<? super List<TestTime>>)o;
        emitTestTimes(subscriber);
    }

    public void emitTestTimes(Subscriber<? super List<TestTime>> subscriber) {
        List<TestTime> testTimes = response.testList;
        // The save comes before onNext, so TestTimeApplier only gets the list after the write call
        // returns; both steps run on the io thread.
        GrabDao.getInstance().saveTestTimes(testTimes);
        subscriber.onNext(testTimes);
    }
}
