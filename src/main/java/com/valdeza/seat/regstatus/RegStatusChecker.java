/*
 * Derives a display status code for a registration from its status fields. For a paid registration
 * it checks the locally stored test time to decide whether the test has already started.
 */
package com.valdeza.seat.regstatus;

import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.util.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

public class RegStatusChecker {

	private static RegStatusChecker instance;

	public static RegStatusChecker getInstance() {
		if (instance == null) {
			instance = new RegStatusChecker();
		}
		return instance;
	}

	/**
	 * Returns false only when a stored test time is found and its dateStart is still in the
	 * future. A dateStart that cannot be parsed returns true.
	 */
	public boolean isTestStarted(String testCode, int subjectCode) {
		try {
			Calendar now = Calendar.getInstance();
			Calendar testDate = Calendar.getInstance();
			SatTestTime satTestTime = SatDao.getInstance().findTestTime(testCode, subjectCode);
			if (satTestTime != null) {
				testDate.setTime(DateUtils.getDateTimeFormat().parse(satTestTime.dateStart));
			}
			if (now.before(testDate)) {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	// 将报名信息的各项状态映射为显示用的状态码
	public int getRegStatus(RegistInfo reg) {
		if (reg != null) {
			if (reg.status == 0 && reg.userPayStatus == 0) {
				return 0;
			} else if (reg.status == 1) {
				if (isTestStarted(reg.testCode, reg.testType)) {
					return 1;
				} else {
					return 2;
				}
			} else if (reg.status == 2) {
				return 4;
			} else if (reg.status == 3) {
				if (reg.userRevokeStatus == 2) {
					return 3;
				} else if (reg.userRefundStatus == 4) {
					return 5;
				} else if (reg.userRefundStatus > 0) {
					if (reg.userRevokeStatus == 4) {
						return 7;
					} else {
						return 6;
					}
				} else {
					return 8;
				}
			}
		}
		return 8;
	}

}
