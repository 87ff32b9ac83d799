/*
 * Turns the orderCancel response into view calls. rtnCode 1 means the order was cancelled and
 * calls onCancelSuccess; any other code shows rtnMsg as an error. A null body calls showError with
 * null, and a request error passes its message.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class OrderCancelCallback extends ResultHandler<BaseSeatResponse> {

    final GrabOrderPresenter presenter;

    OrderCancelCallback(GrabOrderPresenter grabOrderPresenter) {

        presenter = grabOrderPresenter;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        if (result != null) {
            if (result.rtnCode == 1) {
                presenter.view.onCancelSuccess();
            } else {
                presenter.view.showError(result.rtnMsg);
            }
        } else {
            presenter.view.showError(null);
        }
    }

    @Override
    protected void onError(String message) {
        presenter.view.showError(message);
    }
}
