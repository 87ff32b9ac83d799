package com.valdeza.seat.model.newuserinfo.user.basecode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签名用的日期与版本
 */
public class DateUtil {

    /**
     * @return 当天日期，yyyyMMdd
     */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * @return 签名版本（请求时间，yyyyMMddHHmmss）
     */
    public static String getVersion() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
