/*
 * Pairs the detail screen's view and presenter interfaces. The view exposes the callbacks that the
 * presenter's request handlers drive, and the presenter adds nothing beyond ActionCallback.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public class GrabDetailContract {
    interface View2 extends ResultCallback<Presenter> {
        void showError(String msg);

        void refreshDetail();

        void showDetail(KtInfoDet ktInfoDet);

        void hideProgress();
    }

    interface Presenter extends ActionCallback {
    }
}
