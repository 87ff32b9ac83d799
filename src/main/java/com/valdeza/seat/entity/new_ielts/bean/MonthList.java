/*
 * Holds a single month string, with no methods or checks.
 */
package com.valdeza.seat.entity.new_ielts.bean;

/**
 * 月份
 */
public class MonthList {
    public String month;
}
