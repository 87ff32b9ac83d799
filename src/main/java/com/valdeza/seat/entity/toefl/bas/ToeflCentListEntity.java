/*
 * xUtils mapping of table toefl_reg_cent: one row per test ID and center ID, with the exam fee and
 * a status where 1 means a seat is available.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 各场次各中心的考位
 *
 */
@Table(name = "toefl_reg_cent")
public class ToeflCentListEntity {
	@Column(name="ID", isId = true)
	public int id;
	@Column(name="TEST_ID")
	public long testId;
	@Column(name="CENT_ID")
	public long centId;
	@Column(name="MONEY")
	public double money;//考试费
	@Column(name="STATUS")
	public int status;//1为有考位
}
