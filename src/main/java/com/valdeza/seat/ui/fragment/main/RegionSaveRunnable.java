package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.dto.RegionResp;

class RegionSaveRunnable implements Runnable {
    final RegionCallback callback;
    final RegionResp resp;

    RegionSaveRunnable(RegionCallback callback, RegionResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        BasDataManager.getInstance().saveRegions(resp);
        // The list is read back from SatDao rather than taken from resp, so it matches what was
        // stored.
        callback.fragment.regions = SatDao.getInstance().findAllRegions();
        callback.fragment.requestRegCent();
    }
}
