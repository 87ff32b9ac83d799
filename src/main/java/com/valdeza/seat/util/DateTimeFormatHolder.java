/*
 * Supplies each thread with its own date format through ThreadLocal, since SimpleDateFormat must
 * not be shared between threads. The pattern gives a 14-digit timestamp: four-digit year, then two
 * digits each for month, day, 24-hour hour, minute and second.
 */
package com.valdeza.seat.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateTimeFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        // Runs once per thread, on that thread's first get, and delegates to createFormat.
        return createFormat();
    }

    /**
     * 这里可以覆盖创建
     *
     * @return 一个SimpleDateFormat
     */
    protected DateFormat createFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

}
