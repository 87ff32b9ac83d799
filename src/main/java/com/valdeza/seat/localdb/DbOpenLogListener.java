/*
 * Logs an info message whenever the xUtils database manager reports it opened.
 */
package com.valdeza.seat.localdb;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

final class DbOpenLogListener implements DbManager.DbOpenListener {
    @Override
    public void onDbOpened(DbManager db) {
        LogUtil.i("onDbOpened");
    }
}
