/*
 * Singleton data-access layer over the local SQLite database seat_toefl.db, built on xUtils
 * DbUtils. getInstance must run first: it opens the database and creates the entity tables, and
 * every other method uses the static dbUtils it sets. The generic save, update, delete and query
 * calls pass straight through to DbUtils. The specific query methods join the registration,
 * center, region, test-time and month-count tables with raw SQL and copy cursor columns into model
 * objects. Failures either propagate as DbException or, in the methods that catch them, are logged
 * and turned into null, false or an empty string.
 */
package com.valdeza.seat.transaction.base;

import android.database.Cursor;
import android.util.Log;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.toefl.bas.ToeflCent;
import com.valdeza.seat.entity.toefl.bas.ToeflDict;
import com.valdeza.seat.entity.toefl.bas.ToeflMessage;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.model.toefl.ToeflRegCentMonth;
import com.valdeza.seat.model.toefl.ToeflRegInfoDetail;
import com.valdeza.seat.model.toefl.ToeflTest;
import com.valdeza.seat.util.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BasToeflBusiness {
    private static final String TAG = BasToeflBusiness.class.getSimpleName();
    /**
     * Set by the private constructor and checked by getInstance; only getInstance creates the
     * object.
     */
    private static BasToeflBusiness instance = null;
    /**
     * Shared database handle, null until the first getInstance call; the instance methods use it
     * without a null check.
     */
    private static DbUtils dbUtils = null;

    private BasToeflBusiness() {
        instance = this;
    }

    /**
     * On first use, creates the object, opens seat_toefl.db at schema version 1 and creates each
     * entity table if it is absent. A DbException during table creation is only logged, so the
     * instance is still returned.
     */
    public static BasToeflBusiness getInstance() {
        if (instance == null) {
            instance = new BasToeflBusiness();
            // The upgrade listener does nothing, so raising the version number alone changes no
            // tables.
            dbUtils = DbUtils.create(ISATApplication.getInstance().getAppContext(), "seat_toefl.db", 1, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    //视情况处理

                }
            });

            try {
                dbUtils.createTableIfNotExist(ToeflMessage.class);
                dbUtils.createTableIfNotExist(ToeflTestTime.class);
                dbUtils.createTableIfNotExist(ToeflRegInfo.class);
                dbUtils.createTableIfNotExist(ToeflDict.class);
                dbUtils.createTableIfNotExist(ToeflCent.class);
                dbUtils.createTableIfNotExist(ToeflRegion.class);

            } catch (DbException e) {
                LogUtil.e(TAG, Log.getStackTraceString(e));
            }
        }
        return instance;
    }

    /**
     * 添加据字
     *
     * @param entity
     * @throws DbException
     */
    public void add(Object entity) throws DbException {
        dbUtils.save(entity);
    }

    /**
     * Enables transactions on the shared DbUtils, then saves the whole list in one saveAll call.
     */
    public void addAll(List<?> entity) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.saveAll(entity);
    }

    public void update(Object entity) throws DbException {
        dbUtils.update(entity);
    }

    public void deleteAll(Class<?> clazz) throws DbException {
        dbUtils.deleteAll(clazz);

    }

    public <T> List<T> queryAll(Selector selector) throws DbException {
        return dbUtils.findAll(selector);
    }

    public Cursor execQuery(String sql) throws DbException {
        return dbUtils.execQuery(sql);
    }

    public void execNonQuery(String sql) throws DbException {
        dbUtils.execNonQuery(sql);
    }

    public void delete(Class<?> clazz, WhereBuilder whereBuilder) throws DbException {
        dbUtils.delete(clazz, whereBuilder);
    }

    /**
     * Returns test ids and dates for centers whose province is in the comma-separated modProvince
     * and whose TEST_ID starts with one of the six-character values in time. For time "m1,m2" and
     * modProvince "p1,p2", the WHERE clause becomes (REG_PROVIN = ? or REG_PROVIN = ?) and (substr
     * = ? or substr = ?). The args are then p1, p2, m1, m2, with provinces first to match
     * placeholder order. Returns null when splitting time yields no elements, as for a string of
     * commas only.
     */
    public List<ToeflTestTime> queryTestTimeByMoth(String time, String modProvince) throws DbException {
        String[] times = time.split(",");
        String[] temp = modProvince.split(",");
        List<ToeflTestTime> testTimes = null;
        if (times.length > 0 && temp.length >= 0) {
            List<Object> args = new ArrayList<>();
            String sql = "SELECT c.TEST_DATE as TEST_DATE, a.TEST_ID as TEST_ID FROM toefl_reg_cent as a LEFT JOIN toefl_cent as b on a.CENT_ID = b.CENT_ID LEFT JOIN toefl_test_time as c on a.TEST_ID = c.TEST_ID WHERE (b.REG_PROVIN = ?";
            args.add(temp[0]);
            for (int i = 1; i < temp.length; i++) {
                sql += " or b.REG_PROVIN = ?";
                args.add(temp[i]);
            }
            sql += ") and (substr(a.TEST_ID,1,6) = ?";
            args.add(times[0]);

            for (int i = 1; i < times.length; i++) {
                sql += " or substr(a.TEST_ID,1,6) = ?";
                args.add(times[i]);
            }
            // Grouping by TEST_ID gives one row per test even when several centers in the chosen
            // provinces hold it; rows are ordered by TEST_DATE.
            sql += ") GROUP BY a.TEST_ID ORDER BY c.TEST_DATE";
            Cursor cursor = dbUtils.execQuery(new SqlInfo(sql, args.toArray()));
            testTimes = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                ToeflTestTime one = new ToeflTestTime();
                one.setTestID(cursor.getLong(cursor.getColumnIndex("TEST_ID")));
                one.setTestDate(cursor.getString(cursor.getColumnIndex("TEST_DATE")));
                testTimes.add(one);
            }

        }
        return testTimes;
    }

    /**
     * Returns the smallest TEST_MONTH that still has NUM_CAN above zero for the two REG_PROVIN
     * values fixed in the SQL, comparing months as text. Returns an empty string when no row
     * qualifies.
     */
    public String queryTestTimeLast() throws DbException {

        String testTime = "";
        String sql = "SELECT TEST_MONTH from toefl_reg_cent_month WHERE NUM_CAN > 0 and (REG_PROVIN = '618290410149683200'"
                + " or REG_PROVIN = '618290608326352896') GROUP BY TEST_MONTH"
                + " ORDER BY TEST_MONTH ASC LIMIT 1";
        Cursor cur = dbUtils.execQuery(sql);
        if (cur.moveToFirst()) {
            testTime = cur.getString(cur.getColumnIndex("TEST_MONTH"));
        }
        return testTime;
    }

    /**
     * Lists each distinct TEST_MONTH in ascending order; the month goes into testDate and testID
     * is left unset.
     */
    public List<ToeflTestTime> queryTestTime() throws DbException {
        Cursor cur = dbUtils.execQuery("select TEST_MONTH from toefl_reg_cent_month group by TEST_MONTH order by TEST_MONTH");
        List<ToeflTestTime> data = new ArrayList<>();
        while (cur != null && cur.moveToNext()) {
            ToeflTestTime one = new ToeflTestTime();
            one.setTestDate(cur.getString(cur.getColumnIndex("TEST_MONTH")));
            data.add(one);
        }
        return data;
    }

    /**
     * Lists the centers holding the given test in one province, passed as a REG_ID, with fee,
     * center code and test date. The inner joins drop reg-cent rows that lack a center, region or
     * test-time row, and only rows with STATUS 1 are kept. testId is written into the SQL as a
     * quoted literal, while province is bound as a parameter.
     */
    public List<ToeflTest> queryTestByTimeProvince(long testId, String province) throws DbException {
        String sql = "select a.MONEY,a.TEST_ID,a.CENT_ID,b.CENT_NAME,b.CENT_CODE,d.TEST_DATE from "
                + "toefl_reg_cent as a INNER JOIN toefl_cent as b on a.CENT_ID = b.CENT_ID INNER JOIN toefl_region as c on b.REG_PROVIN = c.REG_ID "
                + "INNER JOIN toefl_test_time as d on a.TEST_ID = d.TEST_ID WHERE a.TEST_ID = '" + testId + "' and "
                + "c.REG_ID = ? and a.STATUS = 1";
        Cursor cur = dbUtils.execQuery(new SqlInfo(sql, province));
        List<ToeflTest> data = new ArrayList<>();
        while (cur != null && cur.moveToNext()) {
            ToeflTest one = new ToeflTest();
            one.setCentId(cur.getLong(cur.getColumnIndex("CENT_ID")));
            one.setCentName(cur.getString(cur.getColumnIndex("CENT_NAME")));
            one.setMoney(cur.getDouble(cur.getColumnIndex("MONEY")));
            one.setTestId(cur.getLong(cur.getColumnIndex("TEST_ID")));
            one.setCentCode(cur.getString(cur.getColumnIndex("CENT_CODE")));
            one.setTestDate(cur.getString(cur.getColumnIndex("TEST_DATE")));
            data.add(one);
        }

        return data;
    }

    /**
     * Returns the REG_NAME for a REG_ID, or an empty string when nothing matches; if several rows
     * match, the loop keeps the last one read.
     */
    public String queryLocationName(String provinCode) throws DbException {
        Cursor cur = dbUtils.execQuery(new SqlInfo("SELECT REG_NAME from toefl_region" +
                " WHERE REG_ID = ?", provinCode));
        String name = "";
        while (cur != null && cur.moveToNext()) {
            name = cur.getString(cur.getColumnIndex("REG_NAME"));
        }
        return name;
    }

    /**
     * Sums NUM_ALL and NUM_CAN per category, province and region name for one or two months given
     * in ids. A list of any other size, including an empty one, adds no WHERE clause, so every
     * month is summed together.
     */
    public List<ToeflRegCentMonth> queryTestNum(List<String> ids) throws DbException {

        String sql = "SELECT sum(a.NUM_ALL) as NUM_ALL,"
                + "sum(a.NUM_CAN) as NUM_CAN,"
                + "a.TEST_MONTH,a.REG_PROVIN,"
                + "b.REG_NAME,b.CATEGORY"
                + " from toefl_reg_cent_month as a LEFT JOIN "
                + "toefl_region as b on a.REG_PROVIN"
                + " = b.REG_ID";

        List<Object> args = new ArrayList<>();
        if (ids.size() == 1) {
            sql += " WHERE a.TEST_MONTH = ?";
            args.add(ids.get(0));
        } else if (ids.size() == 2) {
            sql += " WHERE a.TEST_MONTH = ? or "
                    + "a.TEST_MONTH = ?";
            args.add(ids.get(0));
            args.add(ids.get(1));
        }
        // Categories are ranked by the fixed CASE list, and provinces within a category by
        // REG_CODE_A. A category outside the list, or a province with no region row, gets a NULL
        // rank, which SQLite sorts ahead of ranked rows. TEST_MONTH is not grouped, so when two
        // months are given, a row reports the month of one of its source rows.
        sql += "  group by b.category,a.reg_provin,b.reg_name " +
                "order by case b.category when '华北' then 1 when '华东' then 2 when '华南' then 3 " +
                "when '华中' then 4 when '东北' then 5 when '西北' then 6 when '西南' then 7 end ,b.REG_CODE_A";
        Cursor cur = dbUtils.execQuery(new SqlInfo(sql, args.toArray()));
        List<ToeflRegCentMonth> data = new ArrayList<>();
        while (cur != null && cur.moveToNext()) {
            ToeflRegCentMonth one = new ToeflRegCentMonth();
            one.numAll = cur.getInt(cur.getColumnIndex("NUM_ALL"));
            one.numCan = cur.getInt(cur.getColumnIndex("NUM_CAN"));
            one.testMonth = cur.getString(cur.getColumnIndex("TEST_MONTH"));
            one.regProvin = cur.getLong(cur.getColumnIndex("REG_PROVIN"));
            one.regName = cur.getString(cur.getColumnIndex("REG_NAME"));
            one.category = cur.getString(cur.getColumnIndex("CATEGORY"));
            data.add(one);
        }
        return data;
    }

    /**
     * 按 id 查询考试时间
     *
     * @return
     * @throws DbException
     */
    public ToeflTestTime qeuryById(ToeflTestTime mDict) throws DbException {
        // Looks up a test time by the id field of the given object; no other field of it is read.
        return dbUtils.findById(ToeflTestTime.class, mDict.id);
    }

    /**
     * 查询字典表
     *
     * @return
     * @throws DbException
     */
    public List<ToeflDict> queryDict(String baseCode) throws DbException {
        // Returns the rows of one dictionary group, ordered by BASE_SORT; the queryTfQuestion and
        // queryAnswer methods below call this with fixed group codes.
        return dbUtils.findAll(Selector.from(ToeflDict.class).
                where("BASE_CODE", "=", baseCode).orderBy("BASE_SORT"));

    }


    public ToeflDict queryDictByDictCodeAndBase(String dictCode, String baseCode) throws DbException {
        // Returns the entry matching both codes; if several match, the one with the lowest
        // BASE_SORT wins.
        return dbUtils.findFirst(Selector.from(ToeflDict.class).where("DICT_CODE", "=", dictCode)
                .and("BASE_CODE", "=", baseCode).orderBy("BASE_SORT"));
    }

    public List<ToeflDict> queryTfQuestion() throws DbException {
        return queryDict("tfQuestion");
    }

    public List<ToeflDict> queryAnswer1() throws DbException {
        return queryDict("answer1");
    }

    public List<ToeflDict> queryAnswer2() throws DbException {
        return queryDict("answer2");
    }

    public List<ToeflDict> queryAnswer3() throws DbException {
        return queryDict("answer3");
    }

    public List<ToeflDict> queryAnswer4() throws DbException {
        return queryDict("answer4");
    }

    public List<ToeflDict> queryAnswer5() throws DbException {
        return queryDict("answer5");
    }

    public List<ToeflRegion> queryProvince() throws DbException {
        // Returns all regions at LEV 2, ordered by REG_CODE_A; LEV is compared with the string
        // "2".
        return dbUtils.findAll(Selector.from(ToeflRegion.class).where("LEV", "=", "2").orderBy("REG_CODE_A"));

    }

    public ToeflRegion queryProvinceByCode(String regCodeA) throws DbException {
        // Returns the first LEV 2 region with the given REG_CODE_A, with no ordering applied.
        return dbUtils.findFirst(Selector.from(ToeflRegion.class).where("LEV", "=", "2").and("REG_CODE_A", "=", regCodeA));
    }

    /**
     * Returns the first center with this CENT_ID. Returns null both when none exists and when the
     * query fails, because the failure is only logged.
     */
    public ToeflCent getCentById(long centId) {
        try {
            List<ToeflCent> centListt = dbUtils.findAll(Selector.from(ToeflCent.class)
                    .where("CENT_ID", "=", centId)
            );
            if (centListt != null && centListt.size() > 0) {
                return centListt.get(0);
            }
        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Follows the same pattern as getCentById, for regions keyed by REG_ID.
     */
    public ToeflRegion getRegionById(String regId) {
        try {
            List<ToeflRegion> centListt = dbUtils.findAll(Selector.from(ToeflRegion.class)
                    .where("REG_ID", "=", regId)
            );
            if (centListt != null && centListt.size() > 0) {
                return centListt.get(0);
            }
        } catch (DbException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Builds a registration's detail from its center, province and test date. CENT_INFO is joined
     * to a center by prefix, so a CENT_INFO starting with 12 matches both center 12 and center 1;
     * only the first joined row is read. Returns null when nothing matches or the query throws.
     */
    public ToeflRegInfoDetail getRegInfo(long regId) {
        try {
            Cursor cursor = dbUtils.execQuery("SELECT a.REG_ID,a.TIME_PUBLISH,a.STATUS,a.RTN_MSG,"
                    + "c.CENT_NAME ,d.REG_NAME ,b.TEST_DATE ,c.CENT_CODE ,"
                    + "c.ADDR,c.ZIP,c.BUS_LINES,c.TEL,c.FAX ,"
                    + "c.HOME_PAGE ,c.IMAG_URL"
                    + " from toefl_reg_info as a INNER JOIN toefl_test_time as b on a.TEST_ID = b.TEST_ID INNER JOIN "
                    + "toefl_cent as c on a.CENT_INFO like  c.CENT_ID||'%' INNER JOIN toefl_region as d on c."
                    + "REG_PROVIN = d.REG_ID"
                    + " WHERE a.REG_ID = '" + regId + "'");

            if (cursor.moveToFirst()) {
                ToeflRegInfoDetail detail = new ToeflRegInfoDetail();
                detail.regId = cursor.getString(cursor.getColumnIndex("REG_ID"));
                detail.timePublish = cursor.getString(cursor.getColumnIndex("TIME_PUBLISH"));
                detail.status = cursor.getInt(cursor.getColumnIndex("STATUS"));
                detail.centName = cursor.getString(cursor.getColumnIndex("CENT_NAME"));
                detail.regName = cursor.getString(cursor.getColumnIndex("REG_NAME"));
                detail.testDate = cursor.getString(cursor.getColumnIndex("TEST_DATE"));
                detail.centCode = cursor.getString(cursor.getColumnIndex("CENT_CODE"));
                detail.addr = cursor.getString(cursor.getColumnIndex("ADDR"));
                detail.zip = cursor.getString(cursor.getColumnIndex("ZIP"));
                detail.busLines = cursor.getString(cursor.getColumnIndex("BUS_LINES"));
                detail.tel = cursor.getString(cursor.getColumnIndex("TEL"));
                detail.fax = cursor.getString(cursor.getColumnIndex("FAX"));
                detail.homePage = cursor.getString(cursor.getColumnIndex("HOME_PAGE"));
                detail.imgUrl = cursor.getString(cursor.getColumnIndex("IMAG_URL"));
                detail.rtnMsg = cursor.getString(cursor.getColumnIndex("RTN_MSG"));
                return detail;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when at least one toefl_reg_info row has this REG_ID, and false when there is
     * none or the query throws.
     */
    public  boolean isRegExist(long regId){
        try {
            Cursor cursor = dbUtils.execQuery("SELECT * from toefl_reg_info"
                    + " WHERE REG_ID = " + "'"+ regId+"'");
            if (cursor.moveToFirst()){
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds a registration for the test with STATUS below 3 and returns only its center name and
     * code. Returns null when none exists or the query fails. The region join also requires the
     * center's REG_PROVIN to exist in toefl_region.
     */
    public ToeflTest queryRegByTestId(long testId) {
        ToeflTest mToeflTest = null;
        try {
            String sql = "select b.CENT_NAME ,b.CENT_CODE from toefl_reg_info as a INNER JOIN toefl_cent as b on a.CENT_INFO like b.CENT_ID||'%' INNER JOIN toefl_region as c on b.REG_PROVIN = c.REG_ID WHERE a.STATUS < 3 and a.TEST_ID = '" + testId + "'";
            Cursor cursor = dbUtils.execQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                mToeflTest = new ToeflTest();
                mToeflTest.setCentName(cursor.getString(cursor.getColumnIndex("CENT_NAME")));
                mToeflTest.setCentCode(cursor.getString(cursor.getColumnIndex("CENT_CODE")));
            }
        } catch (DbException e) {
            e.printStackTrace();
            mToeflTest = null;
        }
        return mToeflTest;
    }

    /**
     * Returns the latest TEST_DATE of a scored test within twelve days either side of testDate.
     * Returns an empty string when there is none or when the query fails.
     */
    public String queryTimeIn12Order(String testDate){
        // datetime(?,'-12 day') and datetime(?,'+12 day') turn testDate into SQLite datetime text
        // shifted by twelve days each way, and TEST_DATE is compared against these bounds as text.
        String sql = "SELECT * FROM toefl_score as a LEFT JOIN toefl_test_time as b on a.TEST_ID = b.TEST_ID WHERE b.TEST_DATE BETWEEN datetime(?,'-12 day') and datetime(?,'+12 day') ORDER BY b.TEST_DATE DESC LIMIT 1";
        try {
            // The same testDate is bound twice, once for each placeholder of the range.
            Cursor cursor = dbUtils.execQuery(new SqlInfo(sql, testDate, testDate));
            if (cursor!= null && cursor.moveToFirst()){
                return cursor.getString(cursor.getColumnIndex("TEST_DATE"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }

}
