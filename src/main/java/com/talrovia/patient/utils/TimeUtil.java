/*
 * Turns a time in milliseconds into a short Chinese label by comparing it with the current clock
 * and with local midnight, checking the cases from newest to oldest.
 */
package com.talrovia.patient.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times shown relative to now.
 */
public class TimeUtil {

    /**
     * "刚刚" under a minute, "n分钟前" under an hour, "今天 HH:mm", "昨天 HH:mm", else "yyyy-MM-dd".
     * A time in the future is shown as its date.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A negative span means millis is later than now.
        if (span < 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
        }
        if (span < 60 * 1000L) {
            return "刚刚";
        }
        if (span < 60 * 60 * 1000L) {
            // Integer division rounds the minutes down, e.g. a span of 150000 ms shows 2分钟前.
            return (span / (60 * 1000L)) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // Clearing the hour down to the millisecond gives local midnight today, which is where 今天
        // starts.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        if (millis >= startOfToday) {
            return "今天 " + hm;
        }
        // Everything from one fixed day before today's midnight counts as 昨天, e.g. 23:30
        // yesterday; anything older falls through to the date.
        if (millis >= startOfToday - 24 * 60 * 60 * 1000L) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
