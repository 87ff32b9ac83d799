/*
 * Returns the list of ToeflRegCentMonthDB entity rows for the requested centres.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflRegCentMonthDB;

import java.util.List;

/**
 * TOEFL报名考试中心返回
 */
public class RegCentTotalResp {

    public List<ToeflRegCentMonthDB> centList;
}
