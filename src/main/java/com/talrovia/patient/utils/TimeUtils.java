/*
 * Provides zero-padded string lists of hours 00-23 and minutes 00-59, parses "hh:mm" text into
 * millis, and formats the current time or a given millis with a date pattern. The one-argument
 * millis2String uses the single shared DEFAULT_FORMAT.
 */
package com.talrovia.patient.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static ArrayList<String> getHourList() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        return hours;
    }

    public static ArrayList<String> getMinuteList() {
        ArrayList<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }

        }
        return minutes;
    }

    /**
     * Today's date in the device zone at the given hh:mm, seconds and millis zeroed, as epoch
     * millis; any split or parse failure, a missing colon included, returns -1.
     */
    public static long parseBedTime(String time) {
        try {
            String[] bedTimes = time.split(":");
            int hh = Integer.parseInt(bedTimes[0]);
            int mm = Integer.parseInt(bedTimes[1]);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.HOUR_OF_DAY, hh);
            mCalendar.set(Calendar.MINUTE, mm);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            return mCalendar.getTimeInMillis();
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Returns hours*60000 + minutes*1000, so "07:30" gives 450000; unlike parseBedTime, bad input
     * throws.
     */
    public static int timeStrToSecond(String time) {
        String[] times = time.split(":");
        int sh = Integer.parseInt(times[0]) * 60 * 1000;
        int sm = Integer.parseInt(times[1]) * 1000;
        return sh + sm;
    }

    public static String getCurrentParseData(String pattern) {
        SimpleDateFormat dateFormat = null;
        dateFormat = new SimpleDateFormat(pattern);
        Date curDate = new Date();// 获取当前时间

        String date = dateFormat.format(curDate);
        return date;
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_FORMAT);
    }
}
