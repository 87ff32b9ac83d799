/*
 * Singleton data access for IELTS test-centre region rows in the registration database, through
 * the xUtils DbManager. saveCategories replaces all stored rows with a flattened copy of the
 * category tree. queryProvinces totals seat counts per centre, optionally filtered to one or two
 * months, and orders them by region. The two lookups map a centre id to its name and back.
 */
package com.valdeza.seat.localdb;

import android.database.Cursor;

import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.entity.new_ielts.bean.CategoryInfo;
import com.valdeza.seat.entity.new_ielts.bean.IeltsProvince;
import com.valdeza.seat.entity.new_ielts.bean.Regioninfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;

public class RegionDao {
	@SuppressWarnings("unused")
	private static final String tag = ToeflDao.class.getSimpleName();

	private static RegionDao instance = null;
	private DbManager db;

	/**
	 * If the database cannot be obtained, the error is only printed and db stays null, so later
	 * calls throw NullPointerException.
	 */
	private RegionDao() {
		instance = this;
		try {
			db = RegisterDbManager.getInstance().getDb();
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static RegionDao getInstance() {
		if (instance == null)
			instance = new RegionDao();
		return instance;
	}

	/**
	 * 保存Categories到数据库
	 */
	public void saveCategories(List<CategoryInfo> categories) throws DbException {
		// Deletes every existing row first, so the table ends up holding only these categories. An
		// exception thrown partway through leaves it partly filled.
		db.delete(Regioninfo.class);
		for (CategoryInfo categoryInfo : categories) {
			for (Regioninfo regioninfo : categoryInfo.regionList) {
				Regioninfo r = new Regioninfo();
				// Each flattened row copies its parent category's name into area, which
				// queryProvinces uses for region ordering.
				r.area = categoryInfo.category;// 冗余
				r.centName = regioninfo.centName;
				r.month = regioninfo.month;
				r.numAll = regioninfo.numAll;
				r.regId = regioninfo.regId;
				db.save(r);
			}
		}
	}

	/**
	 * 查询省市列表
	 * 
	 * @param sort
	 */
	public List<IeltsProvince> queryProvinces(List<String> sort) throws DbException {
		// 查询出所有省市的月份，月份数量，月份总数量
		String sqlText = "select sum(NUM_ALL) as NUM_ALL,CENT_NAME,AREA,REG_ID from ielts_filterInfo_regioninfo ";
		SqlInfo sqlInfo = new SqlInfo();

		// One or two months add a MONTH filter. An empty list, or one with more than two entries,
		// sums over all months. For example, ["3","4"] binds both values to the two placeholders.
		if (sort.size() == 1) {
			sqlText = "select sum(NUM_ALL) as NUM_ALL,CENT_NAME,AREA,REG_ID from ielts_filterInfo_regioninfo  where MONTH=?";
			sqlInfo.addBindArg(new KeyValue("MONTH", sort.get(0)));
		} else if (sort.size() == 2) {
			sqlText = "select sum(NUM_ALL) as NUM_ALL,CENT_NAME,AREA,REG_ID from ielts_filterInfo_regioninfo  where MONTH=? or MONTH=?";
			sqlInfo.addBindArg(new KeyValue("MONTH", sort.get(0)));
			sqlInfo.addBindArg(new KeyValue("MONTH", sort.get(1)));
		}

		// Grouping by centre name makes NUM_ALL the total across the chosen months. Regions sort
		// in the listed order, and any area not listed gets a NULL key, which SQLite sorts before
		// the numbers.
		sqlText+=" group by CENT_NAME order by case AREA when '华北' then 1 when '华东' then 2 when '华南' then 3 when '华中' then 4 when '东北' then 5 when '西北' then 6 when '西南' then 7 end";

		sqlInfo.setSql(sqlText);
		Cursor cursor = db.execQuery(sqlInfo);

		List<IeltsProvince> provinces = new ArrayList<IeltsProvince>();
		// Cursor columns follow the select order: total count, centre name, area, reg id.
		while (cursor != null && cursor.moveToNext()) {
			IeltsProvince province = new IeltsProvince();
			province.numberAll = cursor.getInt(0);
			province.centerName = cursor.getString(1);
			province.area = cursor.getString(2);
			province.regid = cursor.getString(3);
			provinces.add(province);
		}

		return provinces;
	}

	/**
	 * 根据RegId返回CentName
	 * 
	 * @param regId
	 * @return CentName，没有时返回空字符串
	 */
	public String getCentreNameByRegId(String regId) throws DbException {
		// A null id returns the empty string without querying. Otherwise the first matching name
		// is returned.
		if (regId == null) {
			return "";
		}
		SqlInfo sqlInfo = new SqlInfo("select distinct CENT_NAME from ielts_filterInfo_regioninfo where REG_ID = ?");
		sqlInfo.addBindArg(new KeyValue("REG_ID", regId));
		Cursor cursor = db.execQuery(sqlInfo);
		if (cursor.moveToNext()) {
			return cursor.getString(0);
		} else {
			return "";
		}
	}
	
	/**
	 * 根据CentName返回RegId
	 * 
	 * @param CentName
	 * @return RegId，没有时返回空字符串
	 */
	public String getRegIdByCentreName(String CentName) throws DbException {
		// escape single quotes inside the SQL string literal
		String sql = "select distinct REG_ID from ielts_filterInfo_regioninfo where CENT_NAME = '" + String.valueOf(CentName).replace("'", "''")+"'";
		// String.valueOf turns a null name into the text "null", which is then searched for as a
		// centre name. The first matching id is returned.
		Cursor cursor = db.execQuery(sql);
		if (cursor.moveToNext()) {
			return cursor.getString(0);
		} else {
			return "";
		}
	}
	/**
	 * 保存获取到的field对象
	 * 
	 * @param fields
	 * @throws DbException
	 */
	public void saveAll(List<?> fields) throws DbException {
		// Hands the whole list to DbManager.save in a single call.
		db.save(fields);
	}

	/**
	 * 获取管理器对象
	 * 
	 * @return DbManager
	 * @throws DbException
	 */
	public DbManager getDbManager() throws DbException {
		return db;
	}
	
}
