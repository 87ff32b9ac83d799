/*
 * xUtils listener that writes an info log with the name of each table it creates, as wired into
 * RegisterDbManager's config.
 */
package com.valdeza.seat.db;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.table.TableEntity;

final class TableCreateLogger implements DbManager.TableCreateListener {

    @Override
    public void onTableCreated(DbManager db, TableEntity<?> table) {
        LogUtil.i("onTableCreated tablename:" + table.getName());
    }
}
