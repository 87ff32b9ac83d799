/*
 * Keeps a local xUtils database (qkt.db, version 3) of test times and "to" and "from" grab
 * regions, reached through one lazily created shared instance. Each save method clears the
 * entity's table and then saves the given list one row at a time. Errors are printed and skipped,
 * never thrown. The two lookups build SQL with quotes doubled and return the REG_CODE found for a
 * region name, or an empty string when nothing matches or the query fails.
 */
package com.valdeza.seat.localdb;

import android.database.Cursor;

import com.valdeza.seat.model.grab.FromGrabRegion;
import com.valdeza.seat.model.grab.TestTime;
import com.valdeza.seat.model.grab.ToGrabRegion;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class GrabDao {

    /**
     * Shared by every DbManager this class opens; the listeners log upgrades, opens and table
     * creation.
     */
    static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("qkt.db")
            .setDbVersion(3)
            .setDbUpgradeListener(new DbUpgradeLogListener())
            .setDbOpenListener(new DbOpenLogListener())
            .setTableCreateListener(new TableCreateLogListener());

    private DbManager db;
    private static GrabDao instance = null;

    private GrabDao() {
        GrabDao.instance = this;

        db = x.getDb(daoConfig);
    }

    /**
     * Synchronized so that concurrent first calls cannot each build a separate instance.
     */
    public static synchronized GrabDao getInstance() {
        if (instance == null)
            instance = new GrabDao();
        return instance;
    }

    // 转义单引号，用于拼接SQL字符串字面量
    private static String escape(String value) {
        // For example, O'Neil becomes O''Neil, so the name stays inside the quoted SQL literal.
        return value == null ? null : value.replace("'", "''");
    }

    public void saveTestTimes(List<TestTime> times) {
        try {
            // A failed delete is only printed, so old rows can remain alongside the newly saved
            // ones.
            db.delete(TestTime.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        for (TestTime testTime : times) {
            try {
                // Saved one by one, so a failing row is skipped and the rest are still written.
                db.save(testTime);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveToRegions(List<ToGrabRegion> regions) {
        try {
            db.delete(ToGrabRegion.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        for (ToGrabRegion region : regions) {
            try {
                db.save(region);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveFromRegions(List<FromGrabRegion> regions) {
        try {
            db.delete(FromGrabRegion.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        for (FromGrabRegion region : regions) {
            try {
                db.save(region);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public String getToRegCode(String regName) {
        String sql = "select distinct REG_CODE from to_grab_region where REG_NAME = '" + escape(regName) + "'";
        Cursor c = null;
        try {
            c = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The cursor is still null here when execQuery threw.
        if (c == null) return "";
        // Only the first row is read, so if a name has several codes, the one returned depends on
        // database order.
        return c.moveToNext() ? c.getString(0) : "";
    }

    public String getFromRegCode(String regName) {
        String sql = "select distinct REG_CODE from from_grab_region where REG_NAME = '" + escape(regName) + "'";
        Cursor c = null;
        try {
            c = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (c == null) return "";
        return c.moveToNext() ? c.getString(0) : "";
    }
}
