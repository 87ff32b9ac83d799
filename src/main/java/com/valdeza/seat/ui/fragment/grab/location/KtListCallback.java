/*
 * Shows the ktList result. With code 1, a non-empty lstKt shows the list and an empty one shows
 * the empty state; any other code shows rtnMsg.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.dto.KTListResponse;
import com.valdeza.seat.util.ResultHandler;

class KtListCallback extends ResultHandler<KTListResponse>{
    final GrabLocationPresenter presenter;

    KtListCallback(GrabLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(KTListResponse ktListResponse) {
        if (ktListResponse.rtnCode == 1) {
            if (ktListResponse.lstKt.size() > 0){
                presenter.view.showKtList(ktListResponse.lstKt);
            } else {
                presenter.view.showEmpty();
            }
        } else {
            presenter.view.showError(ktListResponse.rtnMsg);
        }

        // Placed after the branches so every success outcome ends the loading state, matching
        // onError.
        presenter.view.hideLoading();
    }

    @Override
    protected void onError(String errorMsg) {
        presenter.view.showError(errorMsg);
        presenter.view.hideLoading();
    }
}
