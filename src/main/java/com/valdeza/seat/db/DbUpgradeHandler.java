/*
 * Runs when xUtils finds the register database below its configured version. It first broadcasts a
 * clear action through the application context. Then, for databases older than version 14, it adds
 * the numOk column to DateListEntity's table.
 */
package com.valdeza.seat.db;

import android.content.Intent;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.reg.DateListEntity;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

final class DbUpgradeHandler implements DbManager.DbUpgradeListener {

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        LogUtil.i("onReceive onDbUpdate oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // 广播数据库升级
        Intent intent = new Intent();
        intent.setAction("com.valdeza.register.clear");
        ISATApplication.getInstance().getAppContext()
                .sendBroadcast(intent);

        // 14 版本之前的库新增列 numOk
        if (oldVersion < 14) {
            // A failing addColumn is printed and swallowed, so onUpgrade returns normally either
            // way.
            try {
                db.addColumn(DateListEntity.class, "numOk");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
