/*
 * Handles xUtils database version changes by logging one info message and doing nothing else to
 * the schema.
 */
package com.valdeza.seat.localdb;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

final class DbUpgradeLogListener implements DbManager.DbUpgradeListener {
    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        LogUtil.i("onDbOpened");
    }
}
