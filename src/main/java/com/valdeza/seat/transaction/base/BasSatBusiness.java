/*
 * A singleton gateway to a local SQLite database of SAT and TOEFL reference data, built on xUtils
 * DbUtils. getInstance creates the instance and opens the database only once, but checks for the
 * five tables on every call. The add and update methods write entities. The readers return lists
 * or single rows. The test-time query uses raw SQL and maps columns by hand through
 * cursor2SatTestTime, while the other readers use Selector. Callers must go through getInstance
 * before any other method, since the static dbUtils is assigned only there.
 */
package com.valdeza.seat.transaction.base;

import android.database.Cursor;
import android.util.Log;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.entity.toefl.bas.ToeflCent;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;
import com.valdeza.seat.util.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BasSatBusiness   {
    private static final String TAG = BasSatBusiness.class.getSimpleName();
    private static BasSatBusiness instance = null;
    /**
     * Shared by all calls and null until the first getInstance, so every instance method relies on
     * getInstance having run.
     */
    private static DbUtils dbUtils = null;

    private BasSatBusiness() {
        instance = this;
    }

    public static BasSatBusiness getInstance() {
        if (instance == null) {
            instance = new BasSatBusiness();
        }

        if (dbUtils == null) {
            // Opened once with a fixed file name and schema version 1; later calls reuse this
            // handle.
            dbUtils = DbUtils.create(ISATApplication.getInstance().getAppContext(), "seat_sat.db", 1, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    //视情况处理
                }
            });
        }
        // Runs on every getInstance call, not just the first; tables that already exist are left
        // alone. A failure is only logged, so the instance is still returned.
        try {
            dbUtils.createTableIfNotExist(SatCent.class);
            dbUtils.createTableIfNotExist(SatRegion.class);
            dbUtils.createTableIfNotExist(SatTestTime.class);
            dbUtils.createTableIfNotExist(ToeflCent.class);
            dbUtils.createTableIfNotExist(ToeflRegion.class);

        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return instance;
    }


    /**
     * 添加据字
     *
     * @param mDict
     * @throws DbException
     */
    public void add(SatTestTime mDict) throws DbException {
        dbUtils.save(mDict);
    }

    /**
     * 添加据字
     *
     * @param mDict
     * @throws DbException
     */
    public void add(SatCent mDict) throws DbException {
        dbUtils.save(mDict);
    }

    /**
     * 添加据字
     *
     * @param mDict
     * @throws DbException
     */
    public void add(SatRegion mDict) throws DbException {
        dbUtils.save(mDict);
    }


    /**
     * 修改
     *
     * @param mDict
     * @throws DbException
     */
    public void update(SatTestTime mDict) throws DbException {
        dbUtils.update(mDict);
    }

    /**
     * 查询报名未截止的考试时间，按考试日期排序
     *
     * @return
     * @throws DbException
     */
    public List<SatTestTime> queryAllTestTime() throws DbException {
        // strftime('%s', ...) turns both dates into epoch seconds so the comparison is numeric.
        // Only rows whose DATE_DEAD2 is later than the current local time are kept, so a deadline
        // of yesterday drops out. Results come in ascending DATE_TEST order.
        Cursor mCursor = dbUtils.execQuery("select * from  SAT_TEST_TIME WHERE strftime('%s',DATE_DEAD2) > strftime('%s','now','localtime') ORDER BY strftime('%s',DATE_TEST)");
        List<SatTestTime> satTestTimeList = new ArrayList<>();
        LogUtil.i(TAG,"查询数量："+satTestTimeList.size());
        try {
            // A null cursor yields an empty list instead of an exception.
            while (mCursor != null && mCursor.moveToNext()) {
                SatTestTime satTestTime = cursor2SatTestTime(mCursor);
                LogUtil.i(TAG, satTestTime.toString());
                satTestTimeList.add(satTestTime);
            }
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return satTestTimeList;
    }


    /**
     * Reads the cursor's current row by column name, so these names must match the stored column
     * names exactly; the caller advances and closes the cursor.
     */
    private SatTestTime cursor2SatTestTime(Cursor cursor) {
        SatTestTime vo = new SatTestTime();
        vo.id = cursor.getInt(cursor.getColumnIndex("id"));
        vo.testCode = cursor.getString(cursor.getColumnIndex("TEST_CODE"));
        vo.dateTest = cursor.getString(cursor.getColumnIndex("DATE_TEST"));
        vo.dateCN = cursor.getString(cursor.getColumnIndex("DATE_CN"));
        vo.dateScore = cursor.getString(cursor.getColumnIndex("DATE_SCORE"));
        vo.dateStart = cursor.getString(cursor.getColumnIndex("DATE_START"));
        vo.dateDead = cursor.getString(cursor.getColumnIndex("DATE_DEAD"));
        vo.dateDead2 = cursor.getString(cursor.getColumnIndex("DATE_DEAD2"));
        vo.money = cursor.getFloat(cursor.getColumnIndex("MONEY"));
        vo.money2 = cursor.getFloat(cursor.getColumnIndex("MONEY2"));
        vo.moneyCCReg = cursor.getFloat(cursor.getColumnIndex("MONEY_CC_REG"));
        vo.moneyCCServer = cursor.getFloat(cursor.getColumnIndex("MOENY_CC_SERVER"));
        return vo;

    }

    /**
     * 查询全部地区
     *
     * @return
     */
    public List<SatRegion> queryAllRegion() {

        // Stays null if the query throws, so callers must handle a null list as well as an empty
        // one.
        List<SatRegion> mSatRegionList = null;
        try {
            mSatRegionList = dbUtils.findAll(Selector.from(SatRegion.class));
        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return mSatRegionList;
    }

    /**
     * 查国家
     *
     * @param countryCode
     * @return
     */
    public SatRegion queryRegionByCode(String countryCode) {
        List<SatRegion> mSatRegionList = null;
        try {

            mSatRegionList = dbUtils.findAll(Selector.from(SatRegion.class).
                    where("REG_CODE", "=", countryCode)
            );
            // Several rows may share a code, and only the first is returned. Null means either no
            // match or a database error.
            if (mSatRegionList != null && mSatRegionList.size() > 0) {
                return mSatRegionList.get(0);
            }
        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public List<SatCent> queryAllCent() {
        // As in queryAllRegion, a database error is logged and null is returned rather than an
        // empty list.
        List<SatCent> mSatRegionList = null;
        try {
            mSatRegionList = dbUtils.findAll(Selector.from(SatCent.class));
        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return mSatRegionList;
    }
}
