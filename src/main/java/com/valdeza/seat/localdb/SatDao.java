/*
 * Wraps one xUtils DbManager, taken from RegisterDbManager, and runs queries over the local SAT
 * tables: test dates, regions, test centres, test categories, and the date_list/cent_list counts
 * of centres per region and test date. Lookups use the ORM Selector. The two list queries build
 * raw SQL, join tables and map each cursor row by hand into view models. Most read methods catch
 * DbException, log it and return null or 0. saveAll passes the exception on. The deleteDuplicate
 * methods keep one row per natural key, the one with the largest row id, among rows already saved.
 */
package com.valdeza.seat.localdb;

import android.database.Cursor;
import android.util.Log;

import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.entity.sat.bas.SatTestTimeCategory;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.model.bas.RegionSatCentDetail;
import com.valdeza.seat.model.reg.DateListEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;

public class SatDao {
    private static SatDao instance;
    /**
     * If getDb throws, the exception is only printed and this stays null, so every later query
     * would fail with a NullPointerException.
     */
    private DbManager dbManager;

    private SatDao() {
        try {
            dbManager = RegisterDbManager.getInstance().getDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is created on the first call, and every later call gets the same one.
     */
    public static SatDao getInstance() {
        if (instance == null) {
            instance = new SatDao();
        }
        return instance;
    }

    /**
     * 根据testUse判断是否有对应的测试日期
     * @param testUse 1-正常
     *                2-补考
     * @return 考试日期集合
     */
    public List<SatTestTime> findTestTimes(int testUse){
        List<SatTestTime> times = null;
        try {
            Selector<SatTestTime> selector = dbManager.selector(SatTestTime.class);
            // testUse 3 picks regular dates that have a positive essay fee. 2 picks dates flagged
            // testTpB. Any other value, including 1, picks regular dates with a zero essay fee.
            if (testUse == 3) {
                selector.where("testTpA","=",1).and("moneyEssay",">",0);
            } else if (testUse == 2) {
                selector.where("testTpB","=",1);
            } else {
                selector.where("testTpA","=",1).and("moneyEssay","=",0);
            }
            //未过考试截止日期
            selector.expr(" and strftime('%s',DATE_DEAD2) > strftime('%s','now','localtime')");
            // The second argument is the descending flag, so false sorts by DATE_TEST with the
            // earliest date first.
            times = selector.orderBy("DATE_TEST",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            // Unlike the other finders, this one returns an empty list on a database error rather
            // than null.
            times = new ArrayList<>();
        }
        return times;
    }

    /**
     * 保存集合到数据库
     *
     * @param entities ORM实体集合
     * @throws DbException
     */
    public void saveAll(List<?> entities) throws DbException {
        // Rows are saved as given, with no check for repeats; the deleteDuplicate methods below
        // remove repeated keys afterwards.
        dbManager.save(entities);
    }

    /**
     * 查询SAT大区信息
     */
    public List<SatRegion> findAllRegions() {
        List<SatRegion> regions = null;
        try {
            // Returns null when the query fails, so callers must handle null as well as an empty
            // list.
            regions = dbManager.findAll(SatRegion.class);
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return regions;
    }


    /**
     * 根据REG_CODE查询SatRegion
     *
     * @param regCode
     */
    public SatRegion findRegionByCode(String regCode) {
        SatRegion region = null;
        try {
            region = dbManager.selector(SatRegion.class).where("REG_CODE", "=", regCode).findFirst();
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return region;
    }

    /**
     * 根据测试期号和testUse查询SatTestTime
     *
     * @param testCode  测试期号
     * @param testUse   考试类型
     */
    public SatTestTime findTestTime(String testCode,int testUse) {
        SatTestTime date = null;
        try {
            Selector<SatTestTime> selector = dbManager.selector(SatTestTime.class).where("TEST_CODE", "=", testCode);
            // Here 2 adds the testTpB filter and 3 adds the essay-fee filter. Any other value
            // matches on TEST_CODE alone, and findFirst returns null when no row matches.
            if (testUse == 2) {
                selector.and("testTpB", "=", "1");
            } else if (testUse == 3) {
                selector.and("moneyEssay", ">", "0");
            }
            date = selector.findFirst();
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return date;
    }

    /**
     * 根据TEST_CODE查询SatTestTime
     *
     * @param testCode 测试期号
     */
    public SatTestTime findTestTimeByCode(String testCode) {
        SatTestTime date = null;
        try {
            // Same lookup as findTestTime, but with no filter on the test type.
            date = dbManager.selector(SatTestTime.class).where("TEST_CODE", "=", testCode).findFirst();
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return date;
    }

    /**
     * 根据测试期号查询RegionCent（大区-考期）
     * @param testCode  SAT测试期号
     * @param testUse 考试类型  1-正常考试
     *                       2-补考
     */
    public List<RegionCent> findRegionCents(String testCode,int testUse) {
        Cursor cursor = null;
        try {
                StringBuilder sql = new StringBuilder();
                // Joins regions with status 1 to date_list through REG_CODE = country. The order
                // of the select list must match the positional getters in the loop below.
                sql.append("SELECT REG_NAME,IMG_URL,num,testCode,d.id,country,numOk FROM ")
                    .append("sat_region r,date_list d where ")
                    .append("r.REGION_STATUS = 1 and r.REG_CODE = d.country " )
                    .append("and d.testCode = ?");
                // Only 2 selects make-up rows; every other testUse value selects testType 1.
                if (testUse == 2) {
                    sql.append(" and d.testType = 2");
                } else {
                    sql.append(" and d.testType = 1");
                }
                // Grouping by country and test code gives one row per region, and regions with the
                // largest num come first.
                sql.append(" group by country,d.testCode order by num desc ");
                SqlInfo sqlInfo = new SqlInfo(sql.toString());
                // Fills the single placeholder in the query.
                sqlInfo.addBindArg(new KeyValue("testCode", testCode));
                cursor = dbManager.execQuery(sqlInfo);
                List<RegionCent> regionCents = new ArrayList<RegionCent>();
                // Column 2 (num) becomes centNumber, and column 4 (date_list id) becomes dateId.
                while (cursor.moveToNext()) {
                    RegionCent regionCent = new RegionCent();
                    regionCent.regName = cursor.getString(0);
                    regionCent.imgUrl = cursor.getString(1);
                    regionCent.centNumber = cursor.getInt(2);
                    regionCent.testDate = cursor.getString(3);
                    regionCent.dateId = cursor.getLong(4);
                    regionCent.regCode = cursor.getString(5);
                    regionCent.numOk = cursor.getInt(6);
                    regionCents.add(regionCent);
                }
                return regionCents;
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        // Reached only after a DbException; a query with no matches returns an empty list instead.
        return null;
    }

    /**
     * 根据centId查询对应的SatCent
     *
     * @param centId SAT考场ID
     */
    public SatCent findCentById(long centId) {
        SatCent cent = null;
        try {
            cent = dbManager.selector(SatCent.class).where("CENT_ID", "=", centId).findFirst();
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return cent;
    }

    /**
     * 根据地区大区代码，测试期号查询考场
     *
     * @param testCode    SAT测试期号
     * @param country     SAT所在大区
     * @param testUse   考试类型  1-正常考试
     *                          2-补考
     */
    public List<RegionSatCentDetail> findCentDetails(String testCode, String country,int testUse) {
        Cursor cursor = null;
        try {
                StringBuilder sql = new StringBuilder();
                // The inner query pairs each matching date_list row with its cent_list rows
                // through date_id, and yields centId and sta.
                sql.append("SELECT centId,sta from ") ;
                sql.append("(");
                sql.append("select * from date_list where country=? and testcode=? ");
                if (testUse == 2) {
                    sql.append(" and testType=2 ");
                } else {
                    sql.append(" and testType=1 ");
                }
                sql.append(") d ,");
                sql.append("cent_list c where c.date_id=d.id ");
                // Wraps the inner query in a left join to SAT_CENT rows of the same country, so a
                // centId with no centre row still appears, with null centre columns. Rows are
                // sorted by sta ascending.
                sql = new StringBuilder("SELECT * FROM  (").append(sql).append(") c left join (select * from SAT_CENT where COUNTRY=? ) s on  c.centId=s.CENT_ID  order by sta asc");
                SqlInfo sqlInfo = new SqlInfo(sql.toString());
                // Arguments bind by position, so they must be added in the order the three
                // placeholders appear: country, testcode, then the outer COUNTRY.
                sqlInfo.addBindArg(new KeyValue("country", country));
                sqlInfo.addBindArg(new KeyValue("testcode", testCode));
                sqlInfo.addBindArg(new KeyValue("COUNTRY", country));
                cursor = dbManager.execQuery(sqlInfo);
                List<RegionSatCentDetail> rscDetails = new ArrayList<RegionSatCentDetail>();
                while (cursor.moveToNext()) {
                    RegionSatCentDetail regionSatCentDetail = new RegionSatCentDetail();
                    // Columns are looked up by name because the select * makes positions unclear.
                    // After the left join, an unmatched centre yields null strings here and 0 for
                    // CENT_ID.
                    regionSatCentDetail.nameCN = cursor.getString(cursor.getColumnIndex("CENT_NAME_CN"));
                    regionSatCentDetail.nameEN = cursor.getString(cursor.getColumnIndex("CENT_NAME_EN"));
                    regionSatCentDetail.adrCN = cursor.getString(cursor.getColumnIndex("ADR_CN"));
                    regionSatCentDetail.adrEN = cursor.getString(cursor.getColumnIndex("ADR_EN"));
                    regionSatCentDetail.centCode = cursor.getString(cursor.getColumnIndex("CENT_CODE"));
                    regionSatCentDetail.country = cursor.getString(cursor.getColumnIndex("COUNTRY"));
                    regionSatCentDetail.avail = cursor.getString(cursor.getColumnIndex("AVAIL"));
                    regionSatCentDetail.testCode = testCode;
                    regionSatCentDetail.id = cursor.getLong(cursor.getColumnIndex("CENT_ID"));
                    regionSatCentDetail.state = cursor.getInt(cursor.getColumnIndex("sta"));
                    // For example, centId 1205 gives centNumber 1, while a centId of 0 or null
                    // (which getLong reads as 0) gives 0.
                    long hasCentId = cursor.getLong(cursor.getColumnIndex("centId"));
                    if(hasCentId>0){
                        regionSatCentDetail.centNumber = 1;
                    }else{
                        regionSatCentDetail.centNumber = 0;
                    }
                    rscDetails.add(regionSatCentDetail);
                }
                return rscDetails;
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        // Returned only when the query throws; no matches give an empty list.
        return null;
    }

    /**
     * 根据测试期号，测试地区，查询考期数量
     *
     * @param testCode
     * @param testUse
     */
    public int findDateListNum(String testCode, String country,int testUse) {
        // Stays 0 when no date_list row matches or the query fails, so 0 doesn't by itself mean an
        // error.
        int num = 0;
        try {
            Selector<DateListEntity> selector = dbManager.selector(DateListEntity.class).where("country", "=",country).and("testcode","=",testCode);
            // The type filter is compared as a string, with 2 for make-up and 1 for every other
            // testUse.
            if(testUse==2){
                selector.and("testType","=","2");
            }else {
                selector.and("testType","=","1");
            }
            DateListEntity dateList = selector.findFirst();
            if (dateList != null) {
                num = dateList.num;
            }
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return num;
    }


    public List<SatTestTimeCategory> findTestTimeCategories(String testCode) {
        List<SatTestTimeCategory> categories = null;
        try {
            // Returns every category row for the test code, or null if the query fails.
            categories = dbManager.selector(SatTestTimeCategory.class).where("testCode", "=", testCode).findAll();
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return categories;
    }

    /**
     * 删除SAT_TEST_TIME重复数据
     */
    public void deleteDuplicateTestTimes(){
        try {
            // For each combination of TEST_CODE and the three type flags, keeps only the row with
            // the largest id. For example, rows with ids 4, 9 and 12 sharing a key leave only row
            // 12.
            dbManager.execNonQuery("delete from SAT_TEST_TIME where id not in (select max(id) from SAT_TEST_TIME group by TEST_CODE,testTpA,testTpB,testTpC)");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除重复的SAT考场数据
     */
    public void deleteDuplicateCents(){
        try {
            // Centres are keyed by CENT_ID alone, and the largest sid survives.
            dbManager.execNonQuery("delete from sat_cent where sid not in (select max(sid) from sat_cent group by CENT_ID)");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除重复的SAT考试类型数据
     */
    public void deleteDuplicateCategories(){
        try {
            // Keeps one row per pair of testCode and category.
            dbManager.execNonQuery("delete from SAT_TEST_TIME_CATEGORY where id not in (select max(id) from SAT_TEST_TIME_CATEGORY group by testCode,category)");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除重复的考期，考场下各国家的数量
     */
    public void deleteDuplicateDateLists(){
        try {
            // Both statements share one try block, so if the date_list delete throws, the
            // cent_list delete is skipped.
            dbManager.execNonQuery("delete from date_list where did not in (select max(did) from date_list group by testCode,country,testType)");
            // cent_list rows are unique by centre and date_id, and the largest cid is kept.
            dbManager.execNonQuery("delete from cent_list where cid not in (select max(cid) from cent_list group by centId,date_id)");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
