/*
 * Pairs the view and presenter of the grab-location screen. View2 holds the display operations
 * that the result callbacks drive, and through ResultCallback it is handed its Presenter.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.dto.KTListRequest;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.util.List;

public class GrabLocationContract {
    interface View2 extends ResultCallback<Presenter>{
        void showError(String errorString);

        void setTestTimeOptions(List<String> options);

        void hideLoading();

        void setToLocationOptions(List<String> options);

        void showEmpty();

        void setFromLocationOptions(List<String> options);

        /**
         * The presenter reads this when building the ktList request.
         */
        KTListRequest getQueryRequest();

        void showKtList(List<IstKt> istKts);
    }

    interface Presenter extends ActionCallback {

    }

}
