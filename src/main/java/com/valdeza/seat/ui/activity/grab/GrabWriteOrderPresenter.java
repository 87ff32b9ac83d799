/*
 * Holds the trip summary and detail for the write-order form and sends the order request. The
 * constructor registers itself with the view, isValid reports whether a complete stored account
 * exists, and submitOrder posts to orderSubmit with an OrderSubmitCallback that reports back to
 * the view.
 */
package com.valdeza.seat.ui.activity.grab;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.dto.GrabOrderResponse;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitInfoRequest;
import com.valdeza.seat.util.ApiClient;

/**
 * 填写订单页面的 Presenter
 */
public class GrabWriteOrderPresenter implements KtGrabContract.Presenter {
    IstKt ktMainInfo;
    KtInfoDet ktInfoDetail;
    KtGrabContract.View2 view;

    public GrabWriteOrderPresenter(KtGrabContract.View2 theView){
        view = theView;
        view.onResult(this);
    }


    @Override
    public void setKtMainInfo(IstKt ktInfo) {
        ktMainInfo = ktInfo;
    }

    @Override
    public IstKt getKtMainInfo() {
        return ktMainInfo;
    }

    @Override
    public void setKtInfoDet(KtInfoDet subinfo) {
        ktInfoDetail = subinfo;
    }

    @Override
    public KtInfoDet getKtInfoDet() {
        return ktInfoDetail;
    }

    @Override
    public void onAction() {

    }

    @Override
    public boolean isValid() {
        // True only when the stored account info exists and both account and pwd are non-empty;
        // the form uses this to hide or show its credential inputs.
        return !(ISATApplication.getInstance().getCbUserInfo() == null || TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().account) || TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().pwd));
    }

    @Override
    public void submitOrder(GrabOrderSubmitInfoRequest requestData) {
        ApiClient.getInstance().requestQkt("orderSubmit", requestData, new OrderSubmitCallback(this), GrabOrderResponse.class);
    }
}
