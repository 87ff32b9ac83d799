/*
 * Handles the basTestTime result. With code 1 and a non-empty testList, TestTimeEmitter runs on
 * the io scheduler, TestTimeApplier runs on the main thread, and TestTimeErrorHandler handles
 * errors. Otherwise rtnMsg is shown and loading is hidden.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.dto.TestTimeResponse;
import com.valdeza.seat.util.ResultHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TestTimeCallback extends ResultHandler<TestTimeResponse>{
    final GrabLocationPresenter presenter;

    TestTimeCallback(GrabLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(TestTimeResponse testTimeResponse) {
        // An empty list is treated like a failure code, so the view shows rtnMsg rather than an
        // option list holding only the leading entry.
        if (testTimeResponse.rtnCode == 1 && testTimeResponse.testList.size() > 0){
            Observable.create(new TestTimeEmitter(this, testTimeResponse)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new TestTimeApplier(this), new TestTimeErrorHandler(this));
        } else {
            presenter.view.showError(testTimeResponse.rtnMsg);
            presenter.view.hideLoading();
        }
    }

    @Override
    protected void onError(String errorMsg) {
        presenter.view.hideLoading();
        presenter.view.showError(errorMsg);
    }
}
