/*
 * xUtils open listener that only writes an info log line each time the database it is registered
 * with opens.
 */
package com.valdeza.seat.db;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

final class DbOpenLogger implements DbManager.DbOpenListener {

    @Override
    public void onDbOpened(DbManager db) {
        LogUtil.i("onDbOpened");
    }
}
