/*
 * Extends SatCent with two display strings and adds no behavior.
 */
package com.valdeza.seat.model.bas;

import com.valdeza.seat.entity.sat.bas.SatCent;

/**
 * 意向考点排序中的一项：考点及其考试日期、国家/地区
 */
public class SatCentDetail extends SatCent {
    public String testDate;     //考试代码 yyyyMM
    public String countryName;  //国家/地区名
}
