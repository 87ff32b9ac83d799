/*
 * xUtils mapping of table toefl_test_time pairing a test ID with its date string.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * TOEFL考试场次（考试日期）
 *
 */
@Table(name = "toefl_test_time")
public class ToeflTestTime {
	@Column(name="ID", isId = true)
	public int id;
	@Column(name="TEST_ID")
	public long testId;
	@Column(name="TEST_DATE")
	public String testDate;

	/**
	 * getTestID and setTestID read and write the same public testId field that TEST_ID maps.
	 */
	public long getTestID() {
		return testId;
	}
	public void setTestID(long testId) {
		this.testId = testId;
	}
	public String getTestDate() {
		return testDate;
	}
	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}
}
