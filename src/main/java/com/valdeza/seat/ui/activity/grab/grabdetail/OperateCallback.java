/*
 * Handles the server's reply to an operation started by the grab-detail presenter and reports it
 * through that presenter's view. A return code of 1 shows the success string and refreshes the
 * detail. Any other code shows the server's own message, and a transport error shows its error
 * text.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.util.ResultHandler;

class OperateCallback extends ResultHandler<BaseResponse> {

    final GrabDetailPresenter owner;

    OperateCallback(GrabDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        if (response.rtnCode == 1) {
            owner.view.showError(ISATApplication.getInstance().getApplicationContext().getString(R.string.operate_success));
            owner.view.refreshDetail();
        } else {
            owner.view.showError(response.rtnMsg);
        }
        // The progress indicator is hidden on both branches, so it cannot stay up once a reply has
        // arrived; onError hides it as well, before showing the error.
        owner.view.hideProgress();
    }

    @Override
    protected void onError(String error) {
        owner.view.hideProgress();
        owner.view.showError(error);
    }
}
