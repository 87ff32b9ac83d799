/*
 * Runnable that hands a region response to BasDataManager.saveRegions, reloads the activity's
 * region list from SatDao, and then calls requestRegCent on that activity.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.dto.RegionResp;

class RegionUpdateTask implements Runnable {
    final SubjectRegionCallback owner;
    final RegionResp response;

    RegionUpdateTask(SubjectRegionCallback owner, RegionResp response) {
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        BasDataManager.getInstance().saveRegions(response);
        // This read runs after saveRegions returns, so satRegions is replaced with whatever SatDao
        // holds once the response has been saved.
        owner.activity.satRegions = SatDao.getInstance().findAllRegions();
        owner.activity.requestRegCent();
    }
}
