/*
 * Declares the view and presenter pair for the order detail screen. The view receives its
 * presenter through ResultCallback and shows loading, toasts and errors. The presenter loads and
 * serves RegistInfo records and takes forwarded activity results.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.content.Intent;

import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

public interface CbOrderDetailContract {

    interface CbOrderDetailView extends ResultCallback<CbOrderDetailPresenter> {
        void showLoading();

        void hideLoading();

        void showToast(String msg);

        void showError(String msg);
    }

    interface CbOrderDetailPresenter extends ActionCallback {
        void loadOrderDetail();

        RegistInfo getRegistInfo();

        RegistInfo getRegistInfoById(long regId);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
