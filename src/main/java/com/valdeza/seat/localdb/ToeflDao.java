/*
 * Reads and writes the local TOEFL registration database through one shared xUtils DbManager
 * obtained from RegisterDbManager. Most lookups build raw SQLite text, run it with execQuery and
 * copy cursor columns into model objects. Dictionary, region and center lookups use the typed
 * selector API instead. String arguments spliced into SQL go through escape first, while long ids
 * are concatenated directly. Callers reach the single instance through getInstance, and all data
 * access goes through the db field set once in the constructor.
 */
package com.valdeza.seat.localdb;

import android.database.Cursor;
import android.util.Log;

import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.entity.toefl.bas.ToeflCent;
import com.valdeza.seat.entity.toefl.bas.ToeflDict;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.model.toefl.ToeflRegCentMonth;
import com.valdeza.seat.model.toefl.ToeflRegInfoDetail;
import com.valdeza.seat.model.toefl.ToeflTest;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class ToeflDao {
	
	private final static String TAG = ToeflDao.class.getSimpleName();
	
	/**
	 * Created lazily by getInstance and reused by every later call.
	 */
	private static ToeflDao instance = null;
	
	/**
	 * Stays null if the database could not be opened, and then each query method fails with a
	 * NullPointerException.
	 */
	private DbManager db;
	
	private ToeflDao(){
		// A DbException is only printed, so construction still succeeds and getInstance caches an
		// instance without a database.
		try {
			db = RegisterDbManager.getInstance().getDb();
		} catch (DbException e) {
			e.printStackTrace();
		}		
	}
	
	public static ToeflDao getInstance(){
		// Creates the instance on the first call and returns that same object afterwards.
		if(instance == null)
			instance = new ToeflDao();
		
		return instance;
	}
	
	//转义单引号，用于拼接SQL字符串字面量
	private static String escape(String value){
		// Doubling each quote keeps the value inside one SQL string literal, e.g. O'Neil becomes
		// O''Neil; null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	public void save(List<?> entities) throws DbException{
		// Hands the whole list to DbManager.save in one call.
		db.save(entities);
	}
	
	public void deleteAll(Class<?> entityType) throws DbException{
		// No condition is given, so every row of the table mapped to entityType is removed.
		db.delete(entityType);
	}
	
	//根据考试月份和报名省份获取考试日期列表
	public List<ToeflTestTime> getTestTimes(String scoreId,String regId) throws DbException{
		// Both arguments are comma-separated lists, and a null argument throws a
		// NullPointerException here.
		String[] array1 = scoreId.split(",");
		String[] array2 = regId.split(",");
		List<ToeflTestTime> result = null;		
		if(array1.length>0 && array2.length>=0){			
			// Example: regId "A,B" and scoreId "P,Q" give WHERE (b.REG_PROVIN = 'A' or
			// b.REG_PROVIN = 'B') and (substr(a.TEST_ID,1,6) = 'P' or substr(a.TEST_ID,1,6) =
			// 'Q'), so scoreId entries are matched against the first six characters of TEST_ID.
			String sql = "SELECT c.TEST_DATE as TEST_DATE, a.TEST_ID as TEST_ID FROM toefl_reg_cent as a LEFT JOIN "
					+ "toefl_cent as b on a.CENT_ID = b.CENT_ID LEFT JOIN toefl_test_time as c on a.TEST_ID = c.TEST_ID "
					+ "WHERE (b.REG_PROVIN = '" +escape(array2[0]) +"'";
			for(int i=1;i<array2.length;i++){
				sql = sql + " or b.REG_PROVIN = '" +escape(array2[i]) +"'"; 
			}
			sql = sql+ ") and (substr(a.TEST_ID,1,6) = '" +escape(array1[0]) +"'";
			for(int i=1;i<array1.length;i++){
				sql = sql + " or substr(a.TEST_ID,1,6) = '" +escape(array1[i]) +"'"; 
			}
			// Grouping by TEST_ID yields one row per test even when several centers in the chosen
			// provinces host it.
			sql = sql + ") GROUP BY a.TEST_ID ORDER BY c.TEST_DATE";		
			Cursor c = db.execQuery(sql);
			// The list is created only inside the branch, so the caller gets null when the branch
			// is skipped and an empty list when no row matches.
			result = new ArrayList<ToeflTestTime>();
			while(c!=null && c.moveToNext()){
				ToeflTestTime test = new ToeflTestTime(); 
				test.setTestID(c.getLong(c.getColumnIndex("TEST_ID")));
				test.setTestDate(c.getString(c.getColumnIndex("TEST_DATE")));
				result.add(test);	
			}	
		}
		return result;
	}
	
	//获取开始报名月
	public String getFirstTestMonth() throws DbException{
		// Stays the empty string when no row meets the filter.
		String result="";
		// Only months with NUM_CAN above zero for the two fixed province ids count, and ascending
		// order with LIMIT 1 returns the smallest such TEST_MONTH.
		String sql = "SELECT TEST_MONTH from toefl_reg_cent_month WHERE NUM_CAN > 0 and (REG_PROVIN = '618290410149683200' " +
				 "or REG_PROVIN = '618290608326352896') GROUP BY TEST_MONTH ORDER BY TEST_MONTH ASC LIMIT 1";
		Cursor c = db.execQuery(sql);
		if(c.moveToFirst()){
			result = c.getString(c.getColumnIndex("TEST_MONTH"));
		}
		
		return result;
	}
	
	public List<ToeflTestTime> getTestMonths() throws DbException{
		String sql="select TEST_MONTH from toefl_reg_cent_month group by TEST_MONTH order by TEST_MONTH";
		Cursor c = db.execQuery(sql);
		// Holds one entry per distinct TEST_MONTH in ascending order, with the month stored in
		// testDate and testID left unset.
		List<ToeflTestTime> tests = new ArrayList<>();
		while(c!=null && c.moveToNext()){
			ToeflTestTime test = new ToeflTestTime();
			test.setTestDate(c.getString(c.getColumnIndex("TEST_MONTH")));
			tests.add(test);
		}
		return tests;
	}
	
	//根据考试和省份获取考点列表
	public List<ToeflTest> getTestCenters(long rc,String provinId) throws DbException{
		// Inner joins drop any center that lacks a matching region or test time row, and only rows
		// with STATUS = 1 are kept.
		String sql = "select a.MONEY,a.TEST_ID,a.CENT_ID,b.CENT_NAME,b.CENT_CODE,d.TEST_DATE from toefl_reg_cent as a " +
				"INNER JOIN toefl_cent as b on a.CENT_ID = b.CENT_ID INNER JOIN toefl_region as c on b.REG_PROVIN = c.REG_ID " +
				"INNER JOIN toefl_test_time as d on a.TEST_ID = d.TEST_ID WHERE a.TEST_ID = '" +rc +"' and c.REG_ID = '" +escape(provinId) +"' and a.STATUS = 1";
		Cursor c = db.execQuery(sql);
		List<ToeflTest> centers = new ArrayList<ToeflTest>();
		while(c!=null && c.moveToNext()){
			ToeflTest tt = new ToeflTest();
			tt.setCentId(c.getLong(c.getColumnIndex("CENT_ID")));
			tt.setCentName(c.getString(c.getColumnIndex("CENT_NAME")));
			tt.setMoney(c.getDouble(c.getColumnIndex("MONEY")));
			tt.setTestId(c.getLong(c.getColumnIndex("TEST_ID")));
			tt.setCentCode(c.getString(c.getColumnIndex("CENT_CODE")));
			tt.setTestDate(c.getString(c.getColumnIndex("TEST_DATE")));
			centers.add(tt);
		}
		return centers;
	}
	
	public String getRegionName(String regId) throws DbException{
		// If several rows share regId, the last one read wins; with no row the result is the empty
		// string.
		String centName="";
		String sql = "SELECT REG_NAME from toefl_region WHERE REG_ID = '" +escape(regId) +"'";
		Cursor c = db.execQuery(sql);
		while(c!=null && c.moveToNext()){
			centName = c.getString(c.getColumnIndex("REG_NAME"));
		}
		return centName;
	}
	
	//根据考试月份按省份汇总统计
	public List<ToeflRegCentMonth> getRegCentMonths(List<String> regPro) throws DbException{
		// This unfiltered query is used when regPro is empty or has more than two entries, so
		// every month is summed.
		String sql = "SELECT sum(a.NUM_ALL) as NUM_ALL,sum(a.NUM_CAN) as NUM_CAN,a.TEST_MONTH,a.REG_PROVIN,b.REG_NAME" +
				",b.CATEGORY from toefl_reg_cent_month as a LEFT JOIN toefl_region as b on a.REG_PROVIN = b.REG_ID";
		// Entries of regPro are compared with TEST_MONTH, e.g. ["M1","M2"] gives WHERE
		// a.TEST_MONTH = 'M1' or a.TEST_MONTH = 'M2'.
		if(regPro.size()==1){
			sql = "SELECT sum(a.NUM_ALL) as NUM_ALL,sum(a.NUM_CAN) as NUM_CAN,a.TEST_MONTH,a.REG_PROVIN,b.REG_NAME" +
					",b.CATEGORY from toefl_reg_cent_month as a LEFT JOIN toefl_region as b on a.REG_PROVIN = b.REG_ID WHERE a.TEST_MONTH = '" +escape(regPro.get(0)) +"'";
		}else if(regPro.size()==2){
			sql = "SELECT sum(a.NUM_ALL) as NUM_ALL,sum(a.NUM_CAN) as NUM_CAN,a.TEST_MONTH,a.REG_PROVIN,b.REG_NAME" +
					",b.CATEGORY from toefl_reg_cent_month as a LEFT JOIN toefl_region as b on a.REG_PROVIN = b.REG_ID WHERE a.TEST_MONTH = '" +escape(regPro.get(0))+ 
					"' or a.TEST_MONTH = '" +escape(regPro.get(1)) +"'";
		}
		// Sums are taken per province, so two months are added together, and the bare TEST_MONTH
		// column comes from one of the grouped rows. The CASE ranks the seven region categories in
		// a fixed order and REG_CODE_A orders provinces within each category. Any other category
		// makes the CASE yield NULL, which SQLite sorts first.
		sql = sql + "  group by b.category,a.reg_provin,b.reg_name order by " +
				"case b.category when '华北' then 1 when '华东' then 2 when '华南' then 3 when '华中' then 4 when '东北' " +
				"then 5 when '西北' then 6 when '西南' then 7 end ,b.REG_CODE_A";
		Cursor c = db.execQuery(sql);
		List<ToeflRegCentMonth> rcm = new ArrayList<ToeflRegCentMonth>();
		while(c!=null && c.moveToNext()){
			ToeflRegCentMonth r = new ToeflRegCentMonth();
			r.numAll = c.getInt(c.getColumnIndex("NUM_ALL"));
			r.numCan = c.getInt(c.getColumnIndex("NUM_CAN"));
			r.testMonth = c.getString(c.getColumnIndex("TEST_MONTH"));
			r.regProvin = c.getLong(c.getColumnIndex("REG_PROVIN"));
			r.regName = c.getString(c.getColumnIndex("REG_NAME"));
			r.category = c.getString(c.getColumnIndex("CATEGORY"));
			rcm.add(r);
		}
		return rcm;
	}
	
	public List<ToeflDict> getDictsByBaseCode(String baseCode) throws DbException {
		
		// Entries are returned in BASE_SORT order.
		List<ToeflDict> items = db.selector(ToeflDict.class).where("BASE_CODE", "=", baseCode).orderBy("BASE_SORT").findAll();
		
		return items;
	}
	
	public ToeflDict getDict(String code, String baseCode) throws DbException{
		// When several rows share the code pair, the one with the lowest BASE_SORT is returned.
		return db.selector(ToeflDict.class).where("DICT_CODE", "=", code).and("BASE_CODE", "=", baseCode).orderBy("BASE_SORT").findFirst();
	}
	
	public List<ToeflDict> getQuestionDicts() throws DbException{
		// The question and five answer lists differ only in the base code they pass to
		// getDictsByBaseCode.
		return getDictsByBaseCode("tfQuestion");
	}
	
	public List<ToeflDict> getAnswer1Dicts() throws DbException{
		return getDictsByBaseCode("answer1");
	}
	
	public List<ToeflDict> getAnswer2Dicts() throws DbException{
		return getDictsByBaseCode("answer2");
	}

	public List<ToeflDict> getAnswer3Dicts() throws DbException{
		return	getDictsByBaseCode("answer3");
	}
	
	public List<ToeflDict> getAnswer4Dicts() throws DbException{
		return getDictsByBaseCode("answer4");
	}
	
	public List<ToeflDict> getAnswer5Dicts() throws DbException{
		return getDictsByBaseCode("answer5");
	}
	
	public List<ToeflRegion> getRegions() throws DbException{
		// Only level 2 regions are listed, ordered by REG_CODE_A, and getRegionByCode applies the
		// same level filter.
		return db.selector(ToeflRegion.class).where("LEV", "=", "2").orderBy("REG_CODE_A").findAll();
	}
	
	public ToeflRegion getRegionByCode(String code) throws DbException{
		return db.selector(ToeflRegion.class).where("LEV", "=", "2").and("REG_CODE_A", "=", code).findFirst();
	}
	
	public ToeflCent getCentById(long id){
		// Returns null when no center matches or the query fails, and the failure is logged, not
		// thrown.
		ToeflCent c = null;
		try {
			 c = db.selector(ToeflCent.class).where("CENT_ID", "=", id).findFirst();
		} catch (DbException e) {
			LogUtil.e(Log.getStackTraceString(e));
		}		
		return c;
	}
	
	public ToeflRegion getRegionById(String regId){
		// Follows the same null-on-failure rule as getCentById.
		ToeflRegion region=null;
		try {
			region = db.selector(ToeflRegion.class).where("REG_ID","=",regId).findFirst();
		} catch (DbException e) {
			LogUtil.e(Log.getStackTraceString(e));
		}
		return region;
	}
	
	public ToeflRegInfoDetail getRegInfoDetail(long regId){		
		try {
			
			// The center join is a prefix match: a CENT_INFO of "1234" joins centers with CENT_ID
			// 1, 12, 123 and 1234, because LIKE tests whether CENT_INFO starts with the id.
			String sql = "SELECT a.REG_ID,a.TIME_PUBLISH,a.STATUS,a.RTN_MSG,c.CENT_NAME ,d.REG_NAME ,b.TEST_DATE ,c.CENT_CODE ,c.ADDR," +
					"c.ZIP,c.BUS_LINES,c.TEL,c.FAX ,c.HOME_PAGE ,c.IMAG_URL from toefl_reg_info as a INNER JOIN toefl_test_time as b " +
					"on a.TEST_ID = b.TEST_ID INNER JOIN toefl_cent as c on a.CENT_INFO like  c.CENT_ID||'%' INNER JOIN toefl_region as d" +
					" on c.REG_PROVIN = d.REG_ID WHERE a.REG_ID = '"+ regId+"'";
			
			Cursor c = db.execQuery(sql);
			
			// Only the first joined row is read, and null is returned when nothing matches or the
			// query throws.
			if (c.moveToFirst()) {
				ToeflRegInfoDetail info = new ToeflRegInfoDetail();
				info.regId=c.getString(c.getColumnIndex("REG_ID"));
				info.timePublish=c.getString(c.getColumnIndex("TIME_PUBLISH"));
				info.status=c.getInt(c.getColumnIndex("STATUS"));
				info.centName=c.getString(c.getColumnIndex("CENT_NAME"));
				info.regName=c.getString(c.getColumnIndex("REG_NAME"));
				info.testDate=c.getString(c.getColumnIndex("TEST_DATE"));
				info.centCode=c.getString(c.getColumnIndex("CENT_CODE"));
				info.addr=c.getString(c.getColumnIndex("ADDR"));
				info.zip=c.getString(c.getColumnIndex("ZIP"));
				info.busLines=c.getString(c.getColumnIndex("BUS_LINES"));
				info.tel=c.getString(c.getColumnIndex("TEL"));
				info.fax=c.getString(c.getColumnIndex("FAX"));
				info.homePage=c.getString(c.getColumnIndex("HOME_PAGE"));
				info.imgUrl=c.getString(c.getColumnIndex("IMAG_URL"));
				info.rtnMsg = c.getString(c.getColumnIndex("RTN_MSG"));
					
				return info;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
			
		return null;
	}
	
	public boolean hasRegInfo(long regId){
		try {
			// Returns true as soon as any toefl_reg_info row has this REG_ID, and false on no row
			// or a DbException.
			Cursor c = db.execQuery("SELECT * from toefl_reg_info WHERE REG_ID = '" +regId +"'");
			if(c.moveToFirst()){
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public ToeflTest getTestCenter(long testId){
		ToeflTest tt=null;
		try {
			// Only registrations with STATUS below 3 count, and the center is found through the
			// same CENT_INFO prefix join as getRegInfoDetail.
			Cursor c = db.execQuery("select b.CENT_NAME ,b.CENT_CODE from toefl_reg_info as a INNER JOIN toefl_cent as b on a.CENT_INFO like " +
					"b.CENT_ID||'%' INNER JOIN toefl_region as c on b.REG_PROVIN = c.REG_ID WHERE a.STATUS < 3 and a.TEST_ID = '" +testId +"'");
			
			// The first row wins, and null is returned when no row matches or the query fails.
			if (c!=null && c.moveToFirst()) {
				tt = new ToeflTest();
				tt.setCentName(c.getString(c.getColumnIndex("CENT_NAME")));
				tt.setCentCode(c.getString(c.getColumnIndex("CENT_CODE")));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}		
		return tt;
	}
	
	public String getNearestTestDate(String dateStr){
		// Stays the empty string when no scored test falls inside the window or the query fails.
		String date="";
		// The window spans 12 days on either side of dateStr through SQLite datetime modifiers,
		// and DESC with LIMIT 1 picks the latest test date inside it that has a toefl_score row.
		String sql="SELECT * FROM toefl_score as a LEFT JOIN toefl_test_time as b on a.TEST_ID = b.TEST_ID WHERE b.TEST_DATE BETWEEN datetime('"
					+ escape(dateStr) +"','-12 day') and datetime('"+ escape(dateStr) +"','+12 day') ORDER BY b.TEST_DATE DESC LIMIT 1";
		try {
			Cursor c = db.execQuery(sql);
			if(c!=null && c.moveToFirst()){
				date = c.getString(c.getColumnIndex("TEST_DATE"));		
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return date;
	}

	public DbManager getDbManager() {
		// Exposes the shared handle, which is null if the constructor could not open the database.
		return db;
	}	
}
