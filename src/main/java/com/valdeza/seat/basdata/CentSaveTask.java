/*
 * Runnable that saves the held centers response through BasDataManager.saveCenters when the
 * fragment runs it in the background.
 */
package com.valdeza.seat.basdata;

import com.valdeza.seat.model.bas.dto.CentResp;

class CentSaveTask implements Runnable {

    final CentCallback owner;
    final CentResp cent;

    CentSaveTask(CentCallback owner, CentResp cent) {
        this.owner = owner;
        this.cent = cent;
    }

    @Override
    public void run() {
        BasDataManager.getInstance().saveCenters(cent);
    }
}
