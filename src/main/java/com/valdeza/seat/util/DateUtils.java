/*
 * Converts between Date, Calendar, millisecond values and display strings, mostly Chinese text or
 * string resources. Shared patterns live in per-thread holders so each thread reuses its own
 * SimpleDateFormat, while other methods build a fresh SimpleDateFormat on every call. Parse
 * failures are handled method by method: some wrap them in IllegalArgumentException, some return
 * an empty string or the input unchanged, and the millisecond parsers fall back to the current
 * time. Relative-date and resource-based strings are looked up through
 * ISATApplication.getInstance(), so those methods need the application instance to be set up
 * first.
 */
package com.valdeza.seat.util;

import android.annotation.SuppressLint;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */

@SuppressLint("SimpleDateFormat")
public class DateUtils {


    /**
     * Each holder builds its format lazily, once per thread, on the first get(), because a
     * SimpleDateFormat keeps mutable state while parsing and formatting and must not be used by
     * two threads at once.
     */
    private static ThreadLocal<DateFormat> hourMinuteFormat = new HourMinuteFormatHolder();
    private static ThreadLocal<DateFormat> yearMonthFormat = new YearMonthFormatHolder();
    /**
     * The field names and holder names cross over: dateTimeFormat is backed by the yyyyMMdd
     * holder, while compactDateFormat (below) is backed by DateTimeFormatHolder.
     */
    private static ThreadLocal<DateFormat> dateTimeFormat = new CompactDateFormatHolder();
    private static ThreadLocal<DateFormat> isoDateFormat = new IsoDateFormatHolder();
    private static ThreadLocal<DateFormat> dottedDateFormat = new DottedDateFormatHolder();
    private static ThreadLocal<DateFormat> monthDayFormat = new MonthDayFormatHolder();
    private static ThreadLocal<DateFormat> compactDateFormat = new DateTimeFormatHolder();

    public static DateFormat getHourMinuteFormat() {
        return hourMinuteFormat.get();
    }

    public static DateFormat getYearMonthFormat() {
        return yearMonthFormat.get();
    }

    /**
     * Returns the calling thread's own instance, which the helpers here reuse on later calls, so
     * it should not be handed to another thread.
     */
    public static DateFormat getDateTimeFormat() {
        return compactDateFormat.get();
    }


    /**
     * Produces yyyyMMdd, for example July 1 2015 becomes 20150701; formatRelativeDate relies on
     * comparing these strings.
     */
    public static String formatCompactDate(Date date) {
        return dateTimeFormat.get().format(date);
    }

    public static String formatDottedDate(Date date) {
        return dottedDateFormat.get().format(date);
    }


    public static String formatMonthDay(Date date) {
        return monthDayFormat.get().format(date);
    }

    public static String formatDateTime(Date date) {
        return compactDateFormat.get().format(date);
    }

    public static Calendar parseIsoDateToCalendar(String dateString) {
        // On a ParseException the Calendar is discarded and the failure is rethrown as an
        // unchecked IllegalArgumentException that keeps the original exception as its cause.
        Calendar calendar = Calendar.getInstance();

        try {
            Date date = isoDateFormat.get().parse(dateString);

            calendar.setTime(date);

            return calendar;
        } catch (ParseException e) {

            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static Calendar parseDateTimeToCalendar(String dateString) {
        Calendar calendar = Calendar.getInstance();

        try {
            Date date = compactDateFormat.get().parse(dateString);

            calendar.setTime(date);

            return calendar;
        } catch (ParseException e) {

            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }


    /**
     * 格式化相对日期（从年月日到小时分钟）
     * @param dateStr 按 getDateTimeFormat() 格式的日期
     * @return 格式化之后的相对日期，解析失败返回空串
     */
    public static String formatFriendlyDateTime (String dateStr) {
        try {
            Date date = getDateTimeFormat().parse(dateStr);
            return formatRelativeDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化相对于当前的时间
     * @param date 日期
     * @return 时间
     */
    public static String formatRelativeDate(Date date) {
        // Comparing yyyyMMdd strings tests for the same calendar day and ignores the time of day.
        String dateString = formatCompactDate(date);
        String relativeDateString;

        Calendar calendar = Calendar.getInstance();

        // 当天
        if (dateString.equals(formatCompactDate(calendar.getTime()))) {
            // The same Calendar is reused to read the target date's hour; it is no longer needed
            // as "now" in this branch.
            calendar.setTime(date);

            // 时间区域判断
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 0 && calendar.get(Calendar.HOUR_OF_DAY) < 6) {
                relativeDateString = ISATApplication.getInstance().getString(R.string.date_early_morning_hhmm, getHourMinuteFormat().format(calendar.getTime()));
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 11) {
                relativeDateString = ISATApplication.getInstance().getString(R.string.date_am_hhmm, getHourMinuteFormat().format(calendar.getTime()));
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 11 && calendar.get(Calendar.HOUR_OF_DAY) < 13) {
                relativeDateString = ISATApplication.getInstance().getString(R.string.date_noon_hhmm, getHourMinuteFormat().format(calendar.getTime()));
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 13 && calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                relativeDateString = ISATApplication.getInstance().getString(R.string.date_pm_hhmm, getHourMinuteFormat().format(calendar.getTime()));
            } else {
                relativeDateString = ISATApplication.getInstance().getString(R.string.date_evening_hhmm, getHourMinuteFormat().format(calendar.getTime()));
            }

            return relativeDateString;
        }

        // 1天前
        calendar.add(Calendar.DATE, -1);
        if (dateString.equals(formatCompactDate(calendar.getTime()))) {
            relativeDateString = ISATApplication.getInstance().getAppContext().getString(R.string.date_yesterday);
            return relativeDateString;
        } else {   //再往前6天内
            // beforeTime is exactly 24 hours before now and afterTime is 7 days before now, both
            // keeping the current time of day.
            long beforeTime = calendar.getTimeInMillis();

            calendar.add(Calendar.DATE, -6);
            long afterTime = calendar.getTimeInMillis();

            if (date.getTime() >= afterTime && date.getTime() <= beforeTime) {
                Calendar now = Calendar.getInstance();

                // Integer division truncates toward zero. For example, with now at 12:00 on the
                // 10th and the date at 15:00 on the 7th, the gap is -2.875 days, which becomes -2
                // and is shown as 2.
                long deltaDays = (date.getTime() - now.getTimeInMillis()) / (1000 * 3600 * 24);

                return ISATApplication.getInstance().getAppContext().getString(R.string.date_before_n_days, Math.abs(deltaDays));
            } else {   // 月日
                // Dates earlier than the seven-day window, and future dates on a day other than
                // today, are shown as MM-dd.
                return formatMonthDay(date);
            }
        }
    }


    /**
     * 日期转化为毫秒
     *
     * @param strDate 日期格式 “yyyy-MM-dd”
     */
    public static long parseDateToMillis(String strDate) {
        // A new lenient SimpleDateFormat is built on each call. If parsing fails, date keeps its
        // initial value, so the current time in milliseconds is returned instead of an error.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * "yyyy-MM-dd HH:mm:ss"时间转毫秒
     *
     * @param strDate 日期格式 “yyyy-MM-dd HH:mm:ss”
     */
    public static long parseDateTimeToMillis(String strDate) {
        // Same fallback as parseDateToMillis: unparseable input returns the current time rather
        // than throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 根据毫秒生成时间 yyyy-MM-dd
     *
     * @param millis 毫秒
     * @return 日期 yyyy-MM-dd
     */
    public static String formatDateFromMillis(long millis) {
        Date date;
        // Zero or negative input formats today's date, so 0 never yields the epoch.
        if (millis <= 0) {
            date = new Date();
        } else {
            date = new Date(millis);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 把yyyyMM按年月资源格式化
     *
     * @param strDate 日期 yyyyMM
     * @return 格式化后的年月，解析失败返回原串
     */
    public static String formatYearMonth(String strDate) {
        String dateStr = strDate;

        try {
            Date yearMonthDate = getYearMonthFormat().parse(strDate);
            // The output pattern comes from the year_month resource, so the result's shape follows
            // the app's localized strings. The empty catch leaves dateStr as the original input.
            SimpleDateFormat sdf = new SimpleDateFormat(ISATApplication.getInstance().getAppContext().getString(R.string.year_month));
            dateStr = sdf.format(yearMonthDate);
        } catch (ParseException e) {}

        return dateStr;
    }

    /**
     * 按 getDateTimeFormat() 格式化日期
     * @param date 日期
     * @return 格式化后的日期
     * @throws ParseException 声明但不会抛出
     */
    public static String formatDateTimeOrThrow(Date date) throws ParseException {
        return getDateTimeFormat().format(date);
    }


    /**
     * 星期（0为周日）
     */
    public static String getChineseWeekday(int index) {

        String week = "";

        // The index follows Calendar.DAY_OF_WEEK minus one, so 0 is Sunday and 6 is Saturday. Any
        // other value leaves the empty string.
        switch (index) {

            case 0:
                week = "日";
                break;

            case 1:
                week = "一";
                break;

            case 2:
                week = "二";
                break;

            case 3:
                week = "三";
                break;

            case 4:
                week = "四";
                break;

            case 5:
                week = "五";
                break;

            case 6:
                week = "六";
                break;
        }

        return week;
    }

    public static String formatDayHourMinute(long millis) {
        // Divides by 86400 and 3600, so the input is counted in seconds. For example, 90061 gives
        // day 1, hour 1, minute 1.
        Integer day = (int) (millis / (24 * 60 * 60));
        Integer hour = (int) ((millis - (day * 60 * 60 * 24)) / (60 * 60));
        Integer min = (int) (millis - (hour * 60 * 60) - (day * 60 * 60 * 24)) / 60;
        return ISATApplication.getInstance().getString(R.string.date_day_hour_minute, day, hour, min);
    }

    public static String formatMinuteSecond(long millis) {
        // Only the minute and second remainders are shown; whole hours and days are dropped. For
        // example, 125000 gives "02" and "05".
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = millis / (1000 * 60 * 60) - day * 24;
        long min = (millis / (60 * 1000)) - day * 24 * 60 - hour * 60;
        long s = (millis / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        // Minutes of at least 30 with nonzero seconds are clamped. For example, 1900000 (31
        // minutes 40 seconds) is shown as 30 and 00.
        if (min >= 30 && s > 0) {
            min = 30;
            s = 0;
        }
        return ISATApplication.getInstance().getString(R.string.date_hour_minute_sencod, String.format("%1$,02d", min), String.format("%1$,02d", s));
    }

    public static String formatHourMinuteSecond(long millis) {
        // Hours are the remainder within a day, so 3723000 gives 01, 02, 03, but 25 hours would
        // show 01.
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = (millis / (60 * 60 * 1000) - day * 24);
        long min = ((millis / (60 * 1000)) - day * 24 * 60 - (hour * 60));
        long s = (millis / 1000 - day * 24 * 60 * 60 - (hour * 60 * 60) - min * 60);
        return ISATApplication.getInstance().getString(R.string.date_hour_minute_sencod2, String.format("%1$,02d", hour), String.format("%1$,02d", min), String.format("%1$,02d", s));
    }

    public static String formatDateWithWeekday(String date) {
        // Input goes through parseDateToMillis, so an unparseable string shows today's date and
        // weekday instead of failing.
        Long millis = parseDateToMillis(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        // DateFormat.format accepts the boxed Long as milliseconds. DAY_OF_WEEK runs from 1
        // (Sunday) to 7, hence the minus one before getChineseWeekday.
        return new SimpleDateFormat("yyyy.MM.dd").format(millis) + "\n周" + getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK) - 1) + " 9:00";
    }

    public static String formatCompactDateWithWeekday(String date) {
        // Expects eight digits as yyyyMMdd. The day is everything after position 6. Input shorter
        // than 6 characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        String mYear = date.substring(0, 4);
        String mMonth = date.substring(4, 6);
        String mDay = date.substring(6, date.length());
        Calendar c = Calendar.getInstance();
        // set() changes only the year, month and day and keeps the current time of day. The
        // lenient Calendar rolls out-of-range days into the next month.
        c.set(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDay));
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        // The leading empty slot lets DAY_OF_WEEK (1–7) index the array directly. For example,
        // 20150701 gives "2015.07.01\n周三 9:00".
        String[] aWeek = {"", "日", "一", "二", "三", "四", "五", "六"};
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, date.length()) + "\n周" + aWeek[weekDay] + " 9:00";

    }

    public static String formatIsoDateWithWeekday(String date) {
        // Parses the same eight-digit yyyyMMdd input as formatCompactDateWithWeekday. Only the
        // output differs, for example 20150701 gives "2015-07-01  星期三".
        String mYear = date.substring(0, 4);
        String mMonth = date.substring(4, 6);
        String mDay = date.substring(6, date.length());
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDay));
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        String[] aWeek = {"", "日", "一", "二", "三", "四", "五", "六"};
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, date.length()) + "  星期" + aWeek[weekDay];

    }

    public static String removeDotsFromDate(String date) {
        // Keeps the first ten characters and strips the dots. For example, "2015.07.01 9:00"
        // becomes "20150701". Input shorter than ten characters throws.
        String cutContent = date.substring(0, 10).replace(".", "");
        return cutContent;
    }

    /**
     * 格式化年月日星期（星期几从日期中计算）。
     *
     * @param compactDate 按 getDateTimeFormat() 格式的日期
     * @return 中文年月日星期，例：yyyy年MM月dd日 周x
     */
    public static String formatChineseDateWithWeekday(String compactDate) {
        String chineseDate;

        try {
            // Parses with the thread-local DateTimeFormatHolder format, the same one
            // getDateTimeFormat returns.
            Date date = compactDateFormat.get().parse(compactDate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

            chineseDate = dateFormat.format(date) + " 周" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK) -1);

        } catch (ParseException e) {
            e.printStackTrace();

            // A parse failure prints the stack trace and returns an empty string rather than
            // throwing.
            chineseDate = "";
        }

        return chineseDate;
    }

    /**
     * 年月日加星期几
     * @param dottedDate 格式：yyyyMMdd
     * @return yyyy.MM.dd 周x 9:00
     */
    public static String formatDottedDateWithWeekday(String dottedDate) {
        String chineseDate;
        try {
            // Parses with the thread-local yyyyMMdd format and returns an empty string on failure.
            Date date = dateTimeFormat.get().parse(dottedDate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

            chineseDate = dateFormat.format(date) + " 周" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK) -1) + " 9:00";

        } catch (ParseException e) {
            e.printStackTrace();

            chineseDate = "";
        }
        return chineseDate;
    }


    /**
     * 中文化年月日星期几
     * @param date 格式：yyyy-MM-dd
     * @return yyyy年M月d日 周x9:00
     */
    public static String formatChineseDayWithWeekday(String date) {
        String chineseDate;
        try {
            // A new lenient SimpleDateFormat is built on each call. Failure yields an empty
            // string.
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

            chineseDate = dateFormat.format(date2) + " 周" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK) -1) + "9:00";

        } catch (ParseException e) {
            e.printStackTrace();

            chineseDate = "";
        }
        return chineseDate;
    }

    /**
     * 格式化年月日
     * @param date 日期（格式yyyyMMdd，例：20150701)
     * @return 中文年月日，例：2015年7月1日
     */
    public static String  formatCompactToChineseDate(String date) {
        String chineseDate;
        try {
            // Parsing is lenient by default, so an out-of-range month rolls over. For example,
            // 20151301 parses as January 1 2016 and gives "2016年1月1日".
            Date date2 = new SimpleDateFormat("yyyyMMdd").parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

            chineseDate = dateFormat.format(date2);

        } catch (ParseException e) {
            e.printStackTrace();

            chineseDate = "";
        }
        return chineseDate;
    }

    /**
     * 格式化年月日
     * @param date 日期（格式yyyy-MM-dd，例：2015-07-01）
     * @return 中文年月日，例：2015年7月1日
     */
    public static String formatIsoToChineseDate(String date) {
        String chineseDate;
        try {
            // Same lenient parse as formatCompactToChineseDate, but for yyyy-MM-dd input.
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

            chineseDate = dateFormat.format(date2);

        } catch (ParseException e) {
            e.printStackTrace();

            chineseDate = "";
        }
        return chineseDate;
    }

    public static boolean isAdult(String cardCode) {
        // Characters 6–9 are read as a year, 18 is added, and characters 10–13 are appended as
        // month and day. For example, 1999 and 0315 give 20170315.
        String date = cardCode.substring(6, 10);
        int year = Integer.parseInt(date) + 18;
        date = String.valueOf(year) + cardCode.substring(10, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date5 = null;
        try {
            // A parse failure returns false. A non-numeric year, however, throws
            // NumberFormatException before this point, and a string shorter than 14 characters
            // throws on substring.
            date5 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date nowDate = new Date();
        // Strictly after midnight, default time zone, at the start of the computed date; at
        // exactly that instant the result is false.
        if (nowDate.after(date5)) {
            return true;
        }
        return false;
    }


    /**
     * 用来格式化两个日期之间的时间，一般用于表示 xx个月xx天后出发
     *
     * @param start 开始
     * @param end   结束
     */
    public static String formatTimeUntil(Calendar start, Calendar end) {
        StringBuilder diffTime = new StringBuilder();
        // The absolute difference makes the order of start and end irrelevant.
        long millis = Math.abs((start.getTimeInMillis() - end.getTimeInMillis()));

        // Months count as 30-day blocks. Hours are the remainder within the last day.
        long month = millis / (1000 * 60 * 60 * 24) / 30;
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = (millis / (60 * 60 * 1000) - day * 24);
        long min = ((millis / (60 * 1000)) - day * 24 * 60 - (hour * 60));
        long s = (millis / 1000 - day * 24 * 60 * 60 - (hour * 60 * 60) - min * 60);
        // Days are reduced to what remains after whole months. For example, 65 days 5 hours gives
        // month 2, day 5, hour 5, so the result is "2个月5天5个小时后出发".
        day -= month * 30;

        if (month > 0) {
            diffTime.append(month + "个月");
        }

        if (day > 0) {
            diffTime.append(day + "天");
        }

        if (hour > 0) {
            diffTime.append(hour + "个小时");
        }

        // Zero parts are omitted, so a gap under one hour yields only the suffix.
        diffTime.append("后出发");
        return diffTime.toString();
    }

    public static String formatIsoDate(Calendar day) {
        // Formats the Calendar's instant as yyyy-MM-dd using the calling thread's own format.
        return isoDateFormat.get().format(day.getTime());
    }
}
