/*
 * Converts the emitted TestTime list into test-time options on the main thread. A fresh list of a
 * fixed leading entry plus each testDate is stored in the presenter and passed to the view.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.TestTime;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class TestTimeApplier implements Action1{
    final TestTimeCallback callback;

    TestTimeApplier(TestTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        List<TestTime> testTimes = (List<TestTime>)o;
        applyTestTimes(testTimes);
    }

    public void applyTestTimes(List<TestTime> testTimes) {
        callback.presenter.testTimes = new ArrayList<>();
        // The fixed entry takes index 0, so a response with 3 dates yields 4 options.
        callback.presenter.testTimes.add("\u5168\u90e8");
        for (TestTime testTime: testTimes){
            callback.presenter.testTimes.add(testTime.testDate);
        }
        callback.presenter.view.setTestTimeOptions(callback.presenter.testTimes);
    }
}
