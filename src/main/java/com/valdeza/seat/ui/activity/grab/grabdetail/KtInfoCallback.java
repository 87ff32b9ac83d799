/*
 * Handles the detail reply. On return code 1 with a detail, it stores the detail in the presenter
 * and shows it; on any other code, it shows the server message. In every case, including a
 * transport error, it hides the progress indicator.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.seat.model.grab.dto.KtInfoResponse;
import com.valdeza.seat.util.ResultHandler;

class KtInfoCallback extends ResultHandler<KtInfoResponse> {
    final GrabDetailPresenter presenter;

    KtInfoCallback(GrabDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(KtInfoResponse result) {
        if (result.rtnCode == 1) {
            if (result.ktInfoDet != null) {
                presenter.detail = result.ktInfoDet;
                presenter.view.showDetail(presenter.detail);
            }
        } else {
            presenter.view.showError(result.rtnMsg);
        }
        presenter.view.hideProgress();
    }

    @Override
    protected void onError(String msg) {
        presenter.view.showError(msg);
        presenter.view.hideProgress();
    }
}
