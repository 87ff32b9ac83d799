/*
 * Supplies the current date and timestamp strings used for signing, formatting them through
 * DateUtils.
 */
package com.valdeza.seat.model.newuserinfo.user.basecode;

import com.valdeza.seat.util.DateUtils;

import java.util.Date;

/**
 * 签名用的日期与版本
 */
public class DateUtil {

    /**
     * @return 当天日期，yyyyMMdd
     */
    public static String getCurrentDateString() {
        return DateUtils.formatCompactDate(new Date());
    }

    /**
     * @return 签名版本（请求时间，yyyyMMddHHmmss）
     */
    public static String getVersion() {
        // Reads the clock on each call, so two calls may differ by a second.
        return DateUtils.formatDateTime(new Date());
    }
}
