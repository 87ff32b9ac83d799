/*
 * Handles the toLocation API result. A code of 1 with at least one region saves the regions on the
 * io scheduler through ToLocationEmitter, then applies them on the main thread through
 * ToLocationApplier. Any other outcome shows rtnMsg and hides loading.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.dto.ToLocationResponse;
import com.valdeza.seat.util.ResultHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ToLocationCallback extends ResultHandler<ToLocationResponse>{
    final GrabLocationPresenter presenter;

    ToLocationCallback(GrabLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(ToLocationResponse toLocationResponse) {
        // A code of 1 with an empty regionList falls to the else branch, so the view shows rtnMsg
        // and gets no new to-location options.
        if (toLocationResponse.rtnCode == 1 && toLocationResponse.regionList.size() > 0){
            Observable.create(new ToLocationEmitter(this, toLocationResponse)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new ToLocationApplier(this), new ToLocationErrorHandler(this));
        } else {
            presenter.view.showError(toLocationResponse.rtnMsg);
            presenter.view.hideLoading();
        }
    }

    @Override
    protected void onError(String errorMsg) {
        presenter.view.hideLoading();
        presenter.view.showError(errorMsg);
    }
}
