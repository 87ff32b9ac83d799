/*
 * Maps one row of the toefl_dict table through xUtils annotations. A row holds a code and name
 * pair grouped under a base code, an integer sort position, and several reserve columns. Fields
 * are public and are also exposed through plain getters and setters.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName: ToeflDict
 * @Description: TOEFL数据字典
 * 
 */
@Table(name="toefl_dict")
public class ToeflDict {
	@Column(name="ID", isId = true)
	public int id; 
	/**
	 * autoGen = false stops the database from generating DICT_ID, so whatever value is set here is
	 * the value that gets stored.
	 */
	@Column(name="DICT_ID", autoGen = false)
	public long dictID;  //备用列
	@Column(name="DICT_CODE")
	public String dictCode;
	@Column(name="DICT_NAME")
	public String dictName;
	@Column(name="UP_ID")
	public String upId;  //备用列
	@Column(name="BASE_CODE")
	public String baseCode;
	@Column(name="BASE_SORT", autoGen = false)
	public int sort;
	/**
	 * The LEVEL column maps to a String field named lev. ToeflRegion instead keeps its LEV column
	 * as an int.
	 */
	@Column(name="LEVEL")
	public String lev;  //备用列
	@Column(name="TIME_UPDATE")
	public String timeUpdate;  //备用列
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getDictID() {
		return dictID;
	}
	public void setDictID(long dictID) {
		this.dictID = dictID;
	}
	public String getDictCode() {
		return dictCode;
	}
	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}
	public String getDictName() {
		return dictName;
	}
	public void setDictName(String dictName) {
		this.dictName = dictName;
	}
	public String getUpId() {
		return upId;
	}
	public void setUpId(String upId) {
		this.upId = upId;
	}
	public String getBaseCode() {
		return baseCode;
	}
	public void setBaseCode(String baseCode) {
		this.baseCode = baseCode;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getLev() {
		return lev;
	}
	public void setLev(String lev) {
		this.lev = lev;
	}
	public String getTimeUpdate() {
		return timeUpdate;
	}
	public void setTimeUpdate(String timeUpdate) {
		this.timeUpdate = timeUpdate;
	}
	
}
