/*
 * Presenter for the order detail screen that holds one registration record and sends a
 * cancellation request for it. getRegistInfoById sends a regInfo request, and RegInfoCallback
 * stores the returned record in registInfo. loadOrderDetail builds a regCancel request from that
 * record and the logged-in user, and RegCancelCallback reports the outcome to the view. Both
 * requests are asynchronous, so registInfo stays null until the regInfo reply arrives.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.content.Intent;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegCancelReq;
import com.valdeza.seat.model.reg.dto.RegInfoReq;
import com.valdeza.seat.util.ApiClient;

public class OrderDetailPresenter
        implements CbOrderDetailContract.CbOrderDetailPresenter {
    CbOrderDetailContract.CbOrderDetailView view;
    RegistInfo registInfo;

    public OrderDetailPresenter(CbOrderDetailContract.CbOrderDetailView view) {
        this.view = view;
        // The presenter hands itself to the view during construction so the view can call back
        // into it.
        view.onResult(this);
    }

    @Override
    public void loadOrderDetail() {
        // With no logged-in user, no request is sent and the cancellation-failed message is shown
        // instead.
        if (ISATApplication.getInstance().getCbUserInfo() == null) {
            view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.order_cancel_failed));
        } else {
            // This branch dereferences registInfo, so a regInfo reply must already have been
            // stored.
            RegCancelReq regCancelReq = new RegCancelReq();
            regCancelReq.regid = registInfo.regID;
            regCancelReq.testCode = registInfo.testCode;
            regCancelReq.userid = Long.valueOf(ISATApplication.getInstance().getCbUserInfo().userid);
            ApiClient.getInstance().requestSat("regCancel", regCancelReq, new RegCancelCallback(this), BaseSeatResponse.class);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public RegistInfo getRegistInfo() {
        return registInfo;
    }

    @Override
    public RegistInfo getRegistInfoById(long regid) {
        RegInfoReq regInfoReq = new RegInfoReq();
        regInfoReq.regid = regid;
        ApiClient.getInstance().requestSat("regInfo", regInfoReq, new RegInfoCallback(this), RegistInfo.class);
        // The record arrives later through RegInfoCallback, so callers get null here and read it
        // afterwards with getRegistInfo.
        return null;
    }

    @Override
    public void onAction() {

    }

}
