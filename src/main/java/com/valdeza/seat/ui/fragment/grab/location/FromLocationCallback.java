/*
 * Handles the fromLocation API result. A code of 1 with at least one region starts an Rx chain:
 * the emitter saves the regions on the io scheduler, and the applier shows them on the main
 * thread. Any other outcome shows rtnMsg and hides the loading indicator.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.dto.FromLocationResponse;
import com.valdeza.seat.util.ResultHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FromLocationCallback extends ResultHandler<FromLocationResponse>{
    final GrabLocationPresenter presenter;

    FromLocationCallback(GrabLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(FromLocationResponse fromLocationResponse) {
        // Both conditions must hold, so a response with code 1 but an empty regionList takes the
        // error branch and shows whatever rtnMsg carries.
        if (fromLocationResponse.rtnCode == 1 && fromLocationResponse.regionList.size() > 0){
            Observable.create(new FromLocationEmitter(this, fromLocationResponse)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new FromLocationApplier(this), new FromLocationErrorHandler(this));
        } else {
            presenter.view.showError(fromLocationResponse.rtnMsg);
            presenter.view.hideLoading();
        }
    }

    @Override
    protected void onError(String errorMsg) {
        presenter.view.hideLoading();
        presenter.view.showError(errorMsg);
    }
}
