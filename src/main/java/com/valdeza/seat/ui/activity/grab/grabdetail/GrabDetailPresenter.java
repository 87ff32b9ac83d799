/*
 * Sends the detail and favourite requests for the detail screen and keeps the last detail
 * received. KtInfoCallback stores that detail and pushes it to the view, and OperateCallback
 * receives the favourite toggle reply. getDetail returns null until a detail has been stored.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.dto.CollectRequest;
import com.valdeza.seat.model.grab.dto.KtInfoRequest;
import com.valdeza.seat.model.grab.dto.KtInfoResponse;
import com.valdeza.seat.util.ApiClient;

public class GrabDetailPresenter implements GrabDetailContract.Presenter {
    GrabDetailContract.View2 view;
    KtInfoDet detail;

    public GrabDetailPresenter(GrabDetailContract.View2 view) {
        this.view = view;
        view.onResult(this);
    }


    @Override
    public void onAction() {

    }

    public void loadDetail(KtInfoRequest req) {
        ApiClient.getInstance().requestQkt("ktInfo", req, new KtInfoCallback(this), KtInfoResponse.class);
    }

    public KtInfoDet getDetail() {
        return detail;
    }

    public void toggleFav(CollectRequest req) {
        ApiClient.getInstance().requestQkt("toFav", req, new OperateCallback(this), BaseResponse.class);
    }

}
