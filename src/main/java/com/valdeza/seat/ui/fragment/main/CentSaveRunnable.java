package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.model.reg.dto.RegCentResp;

class CentSaveRunnable implements Runnable {
    final CentCallback callback;
    final RegCentResp resp;

    CentSaveRunnable(CentCallback callback, RegCentResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        // A null response skips saving but still refreshes and syncs.
        if (resp != null) {
            BasDataManager.getInstance().saveRegCenters(resp);
        }
        // 需要刷新界面数据
        callback.fragment.selectTestTime();
        BasDataManager.getInstance().syncCenters(callback.fragment);
    }
}
