/*
 * Maps one row of toefl_region. A row holds a region's IDs and numeric code, its name, an integer
 * level, a category, three reserve string codes and an update time. Every column is a public field
 * with plain getters and setters, and the reserve code accessors come last.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName: ToeflRegion
 * @Description: TOEFL区域行政信息
 * 
 */
@Table(name="toefl_region")
public class ToeflRegion {
	/**
	 * id is the local key and is separate from REG_ID and REG_CODE.
	 */
	@Column(name="ID", isId = true)
	public int id;
	@Column(name="REG_ID")
	public long regId;
	/**
	 * REG_CODE is stored as a long, so any leading zeros in a code are lost once it is saved.
	 */
	@Column(name="REG_CODE")
	public long regCode;
	@Column(name="REG_NAME")
	public String regName;
	@Column(name="REG_CODE_A")
	public String regCodeA;//备用项
	@Column(name="REG_CODE_B")
	public String regCodeB;//备用项
	@Column(name="REG_CODE_C")
	public String regCodeC;//备用项
	/**
	 * lev is an int here, while ToeflDict maps its LEVEL column to a String.
	 */
	@Column(name="LEV")
	public int lev;
	@Column(name="CATEGORY")
	public String category;
	/**
	 * The update time is plain text, and no format is enforced here.
	 */
	@Column(name="TIME_UPDATE")
	public String timeUpdate;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getRegId() {
		return regId;
	}
	public void setRegId(long regId) {
		this.regId = regId;
	}
	public long getRegCode() {
		return regCode;
	}
	public void setRegCode(long regCode) {
		this.regCode = regCode;
	}
	public String getRegName() {
		return regName;
	}
	public void setRegName(String regName) {
		this.regName = regName;
	}
	public int getLev() {
		return lev;
	}
	public void setLev(int lev) {
		this.lev = lev;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getTimeUpdate() {
		return timeUpdate;
	}
	public void setTimeUpdate(String timeUpdate) {
		this.timeUpdate = timeUpdate;
	}
	public String getRegCodeA() {
		return regCodeA;
	}
	public void setRegCodeA(String regCodeA) {
		this.regCodeA = regCodeA;
	}
	public String getRegCodeB() {
		return regCodeB;
	}
	public void setRegCodeB(String regCodeB) {
		this.regCodeB = regCodeB;
	}
	public String getRegCodeC() {
		return regCodeC;
	}
	public void setRegCodeC(String regCodeC) {
		this.regCodeC = regCodeC;
	}
}
