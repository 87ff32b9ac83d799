/*
 * Turns a payment submit result into GrabPayPresenter view calls. rtnCode 1 reports onPaySuccess.
 * Any other code shows its rtnMsg in the error dialog, and a null response or request error shows
 * the dialog with null or the error text.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class SubmitCallback extends ResultHandler<BaseSeatResponse> {
    final GrabPayPresenter presenter;

    SubmitCallback(GrabPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse response) {
        if (response != null) {
            if (response.rtnCode == 1) {
                presenter.view.onPaySuccess();
            } else {
                presenter.view.showErrorDialog(response.rtnMsg);
            }
        } else {
            presenter.view.showErrorDialog(null);
        }
    }

    @Override
    protected void onError(String ex) {
        presenter.view.showErrorDialog(ex);
    }
}
