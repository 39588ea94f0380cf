/*
 * Converts between epoch times, time-zone offsets and calendar fields, and builds display labels
 * for days, weeks and months. Many methods start from getCalendar, which fixes one zone and the
 * week rules (Monday first, week 1 holds January 1), so their week numbers agree. Several day and
 * week computations first move the time back six hours, so a day runs from 06:00 to 06:00. Weeks
 * and months travel as packed ints, year*100 + week or year*100 + month, and most week methods
 * give a December date in week 1 to the next year. Label methods read string resources through a
 * Context or the application instance.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtill {
    private final static String TAG = "TimeUtil";
    public final static byte MarkDay = (byte) 6;

    /**
     * Builds a Calendar for the current instant in the zone named by getTimeZone(float), with -100
     * meaning the device's zone; callers that need another instant clear it and set their own
     * millis.
     */
    public static Calendar getCalendar(float timezone) {
        Calendar calendar = Calendar.getInstance();
        // Set timezone from current device.
        if (timezone == -100) {
            // The sentinel is replaced by the device offset in hours, so the zone ID below is
            // built from that offset rather than from the device's zone name; an offset of 5.5
            // becomes "GMT+05:30".
            timezone = getTimeZone();
            calendar.setTimeZone(TimeZone.getTimeZone(getTimeZone(timezone)));
        } else {
            calendar.setTimeZone(TimeZone.getTimeZone(getTimeZone(timezone)));
        }

        // These two settings make week 1 the week holding January 1 and start weeks on Monday;
        // every week number read from a getCalendar result relies on them.
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }

    public static long second2Millis(int time) {

        // The long literal makes the product long; int seconds times an int 1000 would overflow
        // past about 24.8 days.
        return time * 1000L;
    }

    public static int Millis2Second(long time) {
        // Truncates toward zero; the int result holds about 2.1 billion seconds.
        return (int) (time / 1000);
    }

    public static float getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // create a Calendar for current time
        Calendar cal = Calendar.getInstance();
        // Raw offset plus the DST offset in force right now, in milliseconds, so the result can
        // change across a DST switch.
        long offset = tz.getRawOffset() + cal.get(Calendar.DST_OFFSET);

        // offset in hours, truncated to two decimals
        float of = offset / 1000f / 60f / 60f;
        // Example: an offset of +05:45 is 20700000 ms, 5.75 hours, 575 after scaling, so 5.75
        // comes back; anything finer than hundredths is dropped.
        return ((int) (of * 100f)) / 100f;

    }

    public static int getTimeZoneSecond() {
        TimeZone tz = TimeZone.getDefault();
        // create a Calendar for current time
        Calendar cal = Calendar.getInstance();
        long offset = 0L;
        // Same offset as getTimeZone, but in whole seconds; +05:30 gives 19800.
        offset = tz.getRawOffset() + cal.get(Calendar.DST_OFFSET);
        return (int) (offset / 1000);
    }

    public static int getTimeZoneRaw() {
        TimeZone tz = TimeZone.getDefault();
        // Standard offset in seconds, without the DST part that getTimeZoneSecond adds.
        return tz.getRawOffset() / 1000;
    }

    public static int getDst(float timezone) {

        // Returns the zone value times 1000 as an int, so 5.5 gives 5500; callers add it as
        // milliseconds.
        return (int) (timezone * 1000);
    }

    public static short[] getCurrentTimeInfo() {
        Calendar cal = getCalendar(-100);
        // 按+6小时算，当前是周几
        cal.add(Calendar.HOUR_OF_DAY, -6);
        short[] args = new short[4];
        // Year, month and day are read after the six-hour shift, so 03:00 on the 1st still reports
        // the last day of the previous month.
        short Y = (short) cal.get(Calendar.YEAR);
        byte M = (byte) (cal.get(Calendar.MONTH) + 1);
        byte D = (byte) (cal.get(Calendar.DAY_OF_MONTH));
        // 按+6小时算，这周是第几周
        cal.add(Calendar.DAY_OF_YEAR, -1);
        // The week is read one day earlier than the date fields, so a Monday (after the six-hour
        // shift) falls in the preceding week; the year Y used below was read before this step.
        byte W = (byte) cal.get(Calendar.WEEK_OF_YEAR);
        if (M == 12 && W == 1) {// week 1 in December counts as one past the year's last week
            W = (byte) (GetWeeksInYear(Y) + 1);
        }
        // Result is {year, month 1-12, week, day of month}; month, week and day pass through bytes
        // first.
        args[0] = Y;
        args[1] = M;
        args[2] = W;
        args[3] = D;
        return args;
    }

    /**
     * Counts a year's weeks under getCalendar's rules. December 31 shares next year's week 1
     * unless it is a Sunday, so a reading of 1 triggers a seven-day step back; when December 31 is
     * a Tuesday, December 24 gives the year's last week number.
     */
    public static int GetWeeksInYear(int year) {
        Calendar calendar = getCalendar(-100);
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31);
        int weeks = calendar.get(calendar.WEEK_OF_YEAR);
        if (weeks <= 1) {
            // treat it as last week
            calendar.add(calendar.DATE, -7);
            return calendar.get(calendar.WEEK_OF_YEAR);
        } else {
            return weeks;
        }
    }

    /**
     * Splits an epoch time in seconds into {year, month, week, day, week's year}. getDst(timezone)
     * milliseconds are added on top of the calendar's zone, and the six-hour shift makes 06:00 the
     * start of a day. Unlike getCurrentTimeInfo, the week comes from the same day, and a December
     * date in week 1 puts the next year in the last slot.
     */
    public static short[] getSleepTimeInfo(int time, float timezone) {
        Calendar cal = getCalendar((int) timezone);
        cal.clear();
        cal.setTimeInMillis((second2Millis(time) + getDst(timezone)));
        cal.add(Calendar.HOUR_OF_DAY, -6);
        short[] args = new short[5];
        short Y = (short) cal.get(Calendar.YEAR);
        byte M = (byte) (cal.get(Calendar.MONTH) + 1);
        byte D = (byte) (cal.get(Calendar.DAY_OF_MONTH));

        byte W = (byte) (cal.get(Calendar.WEEK_OF_YEAR));
        short W1 = 0;
        if (M == 12 && W == 1) {
            W1 = (short) (Y + 1);
        } else {
            W1 = Y;
        }
        args[0] = Y;
        args[1] = M;
        args[2] = W;
        args[3] = D;
        args[4] = W1;
        return args;
    }

    /**
     * Labels a yyyymm value as this month, the previous month, or a formatted year and month,
     * compared with today in the device zone.
     */
    public static String getMonthDate(Context context, int month) {
        int y = month / 100;
        int m = month % 100;
        Calendar calendar = getCalendar(-100);
        int year = calendar.get(Calendar.YEAR);
        int m1 = calendar.get(Calendar.MONTH) + 1;

        if (y == year) {
            if (m == m1) {
                return context.getString(R.string.cur_month);
            } else if (m == m1 - 1) {
                return context.getString(R.string.pre_month);
            } else {
                return context.getString(R.string.month_report_title, String.valueOf(y), String.valueOf(m));
            }
        } else if (y + 1 == year) {
            if (m == 12 && m1 == 1) {
                return context.getString(R.string.pre_month);
            } else {
                return context.getString(R.string.month_report_title, String.valueOf(y), String.valueOf(m));
            }
        } else {
            return context.getString(R.string.month_report_title, String.valueOf(y), String.valueOf(m));
        }
    }

    /**
     * weekNum is year*100 + week. The current and the previous number get labels; any other week
     * prints as its Monday-to-Sunday range, "M/D~Y/M/D".
     */
    public static String getWeekDate(Context context, int weekNum) {
        Calendar calendar = getCalendar(-100);
        // This year is the plain calendar year, without the December week-1 adjustment that
        // CurrentWeek makes.
        int currentWeek = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.WEEK_OF_YEAR);
        if (weekNum == currentWeek) {
            return context.getString(R.string.Label_this_week);
        } else if (currentWeek - 1 == weekNum) {
            return context.getString(R.string.Label_last_week);
        } else {
            int year = weekNum / 100;
            int weekOf = weekNum % 100;
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.WEEK_OF_YEAR, weekOf);
            // Friday 12:00 minus six hours gives Friday 06:00, which stays inside the requested
            // Monday-first week.
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.DAY_OF_WEEK, 6);
            calendar.add(Calendar.HOUR_OF_DAY, -6);

            int WeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            LogUtil.log("TimeUtil getWeekDate starttime:" + weekNum + ",weekIndex:" + WeekOfYear + ",dayOfWeek:" + day);
            // Moves back to that week's Monday: Sunday (1) goes back six days, any other day by 2
            // - day, so Friday (6) goes back four.
            calendar.add(Calendar.DATE, day == 1 ? (-6) : (2 - day));
            StringBuffer txt = new StringBuffer("");
            short Y = (short) calendar.get(Calendar.YEAR);

            txt.append(calendar.get(Calendar.MONTH) + 1 + "/" + calendar.get(Calendar.DAY_OF_MONTH)).append("~");
            // Six days after Monday is Sunday; only the end date carries a year, read after the
            // move, so a week that spans New Year shows the later year.
            calendar.add(Calendar.DATE, 6);
            short Y1 = (short) calendar.get(Calendar.YEAR);
            txt.append(Y1 + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH));
            return txt.toString();
        }
    }

    /**
     * Formats a time in seconds as Y/M/D, or as the today or yesterday label when it matches the
     * current date in the same zone; curWeek and week hold day-of-year values.
     */
    public static String getDayDate(int second, float timezone) {
        int zSecond = (int) timezone;
        Calendar calendar = getCalendar(zSecond);
        calendar.clear();
        calendar.setTimeInMillis((long) second * 1000 + getDst(timezone));
        StringBuffer txt = new StringBuffer().append(calendar.get(Calendar.YEAR)).append("/").append(calendar.get(Calendar.MONTH) + 1).append("/").append(calendar.get(Calendar.DAY_OF_MONTH));

        Calendar today = getCalendar(zSecond);
        int curYear = today.get(Calendar.YEAR);
        int curWeek = today.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.DAY_OF_YEAR);
        String str = txt.toString();
        if (curYear == year && curWeek == week) {
            str = App.getInstance().getString(R.string.label_today);
        } else {
            // Adding one day and then matching today means yesterday; doing it through the
            // Calendar lets December 31 roll into January 1.
            calendar.add(Calendar.DATE, 1);
            int year2 = calendar.get(Calendar.YEAR);
            int week2 = calendar.get(Calendar.DAY_OF_YEAR);
            if (curYear == year2 && curWeek == week2) {
                str = App.getInstance().getString(R.string.label_yesterday);
            }
        }
        return str;
    }

    /**
     * Log timestamp: local date-time, four dashes, then epoch millis; the millis and the Date come
     * from two separate clock reads.
     */
    public static String getTime() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long now = System.currentTimeMillis();
        String time = sf.format(new Date());
        return time + "----" + now;
    }

    /**
     * Builds a zone ID from an offset in hours. Whole hours give "GMT+8" or "GMT-5", fractions
     * give padded hours and minutes, and -100 gives an empty string. Negative values get their
     * minus from the hour itself, since "GMT+" is only added when m >= 0.
     */
    public static String getTimeZone(float m) {
        int hour = (int) m;
        // The hundredths of the value, made positive (50 for 5.5 or -5.5); the *60 step below
        // turns them into minutes, so 50 gives 30 and 75 gives 45.
        int minute = Math.abs((int) ((m * 100) % 100));
        String timezoneStr = "";
        if (minute == 0) {
            if (m >= 0) {
                timezoneStr = "GMT+" + hour;
            } else if (m == -100) {
                timezoneStr = "";
            } else {
                timezoneStr = "GMT" + hour;
            }
        } else {
            float i = ((float) minute / 100) * 60;
            if (m >= 0) {
                timezoneStr = "GMT+" + StringUtil.DF_2.format(hour) + ":" + StringUtil.DF_2.format((int) i);
            } else if (m == -100) {
                timezoneStr = "";
            } else {
                timezoneStr = "GMT" + StringUtil.DF_2.format(hour) + ":" + StringUtil.DF_2.format((int) i);
            }
        }
        return timezoneStr;
    }

    public static int getCurrentTimeInt() {
        // Epoch seconds do not depend on the zone that getCalendar sets.
        Calendar cal = getCalendar(-100);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    public static int CurrentMonth(float timeZone) {
        Calendar cal = getCalendar((int) timeZone);
        short Y = (short) cal.get(Calendar.YEAR);
        byte month = (byte) cal.get(Calendar.MONTH);
        // MONTH is zero-based, hence the + 1; January gives year*100 + 1.
        return (Y * 100 + month + 1);
    }

    public static int CurrentWeek(int timeZone) {
        // Current week as year*100 + week in a whole-hour zone.
        Calendar cal = getCalendar(timeZone);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        short Y = (short) cal.get(Calendar.YEAR);
        byte week_of_month = (byte) cal.get(Calendar.WEEK_OF_YEAR);
        if (week_of_month == 1 && cal.get(Calendar.MONTH) == 11) {// week 1 falling in December belongs to the next year
            return (Y + 1) * 100 + week_of_month;
        } else {
            return (Y * 100 + week_of_month);
        }
    }

    /**
     * Epoch seconds plus dst milliseconds, read in the given zone, as year*100 + month; Mill2Month
     * does the same from millis.
     */
    public static int Second2Month(int time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(second2Millis(time) + dst);
        int Y = cal.get(Calendar.YEAR);
        byte month = (byte) (cal.get(Calendar.MONTH));
        return ((Y * 100) + 1 + month);
    }

    public static int Mill2Month(long time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(time + dst);
        int Y = cal.get(Calendar.YEAR);
        byte month = (byte) (cal.get(Calendar.MONTH));
        return ((Y * 100) + 1 + month);
    }

    /**
     * Returns yyyy*100 + week, with the year the week belongs to, as CurrentWeek does.
     */
    public static int Second2Weekinfo(int time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(second2Millis(time) + dst);
        int Y = cal.get(Calendar.YEAR);
        byte week_of_month = (byte) (cal.get(Calendar.WEEK_OF_YEAR));
        if (week_of_month == 1 && cal.get(Calendar.MONTH) == 11) {// week 1 falling in December belongs to the next year
            Y++;
        }
        return ((Y * 100) + week_of_month);
    }

    /**
     * Millisecond form of Second2Weekinfo.
     */
    public static int Millis2Weekinfo(long time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(time + dst);
        int Y = cal.get(Calendar.YEAR);
        byte week_of_month = (byte) (cal.get(Calendar.WEEK_OF_YEAR));
        if (week_of_month == 1 && cal.get(Calendar.MONTH) == 11) {// week 1 falling in December belongs to the next year
            Y++;
        }
        return ((Y * 100) + week_of_month);
    }

    /**
     * Moves a millis time by a number of months in the given zone. Calendar clamps the day, so one
     * month after January 31 lands on the last day of February. The dst offset added before the
     * move stays in the returned value.
     */
    public static long MonthAdd(long time, int month, int timezone, int dst) {
        Log.e(TAG, "MonthAdd:" + time);
        long md = time;
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(md + dst);
        cal.add(Calendar.MONTH, month);
        return cal.getTimeInMillis();
    }

    /**
     * LastMonth:获取上月日期(yyyymm)
     *
     * @return
     */
    public static int LastMonth(int timeZone) {
        Calendar cal = getCalendar(timeZone);
        // Calendar rolls the year, so in January the result is (year - 1)*100 + 12.
        cal.add(Calendar.MONTH, -1);
        short Y = (short) cal.get(Calendar.YEAR);
        byte month = (byte) cal.get(Calendar.MONTH);
        return (Y * 100 + month + 1);
    }

    /**
     * LastWeek:获取上周日期(yyyyww)
     *
     * @return
     */
    public static int LastWeek(int timeZone) {
        Calendar cal = getCalendar(timeZone);
        // Stepping back a week can reach late December, where the week-1 check below can apply.
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        short Y = (short) cal.get(Calendar.YEAR);
        byte week_of_month = (byte) cal.get(Calendar.WEEK_OF_YEAR);
        if (week_of_month == 1 && cal.get(Calendar.MONTH) == 11) {// week 1 falling in December belongs to the next year
            Y++;
        }
        return (Y * 100 + week_of_month);
    }

    /**
     * Summary:获取时分(hhmm)<br/>
     *
     * @param time
     * @param timezone
     * @param dst
     * @return
     */
    public static int[] int2HMInt(int time, float timezone, int dst) {
        Calendar cal = getCalendar((int) timezone);
        // Adds both dst and getDst(timezone) milliseconds on top of the zone, while int2TimeHM
        // adds only dst.
        cal.setTimeInMillis(second2Millis(time) + dst + getDst(timezone));
        int[] args = new int[2];
        args[0] = cal.get(Calendar.HOUR_OF_DAY);
        args[1] = cal.get(Calendar.MINUTE);
        return args;
    }

    public static String int2TimeHM(int time, float timezone, int dst) {
        Calendar cal = getCalendar((int) timezone);
        cal.clear();
        cal.setTimeInMillis(second2Millis(time) + dst);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        return formatMinute(hour, minute);
    }

    public static String formatMinute(int hour, int minute) {
        // Pads both parts to two digits, so (7, 5) gives "07:05".
        return String.format("%02d:%02d", hour, minute);
    }

    public static String formatMinute(int m) {
        return String.format("%02d", m);
    }

    /**
     * Returns {"hh:mm", am/pm label}; the label is empty when the device uses the 24-hour clock.
     */
    public static String[] GetTimeStrByMill(long time, float timezone, int dst) {
        Calendar cal = getCalendar((int) timezone);
        cal.setTimeInMillis(time + dst);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        StringBuffer txt = new StringBuffer();
        String[] str = new String[2];
        if (HourIs24()) {
            str[1] = "";
        } else {
            if (hour >= 12 && hour != 24) {
                str[1] = PelrerexApplication.getInstance().getString(R.string.pm2);
            } else {
                str[1] = PelrerexApplication.getInstance().getString(R.string.am2);
            }
            // 12 stays 12 and other hours take % 12, so 15 becomes 3 with the PM label.
            hour = hour == 12 ? 12 : hour % 12;

        }
        if (hour < 10) {
            txt.append("0");
        }
        txt.append(hour);
        txt.append(":");
        if (minute < 10) {
            txt.append("0");
        }
        str[0] = txt.append(minute).toString();
        return str;
    }

    /**
     * Today's weekday in the device zone, Monday 0 through Sunday 6.
     */
    public static int getWeekIndex() {
        Calendar cal = getCalendar(-100);
        return getWeekIndex(cal);
    }

    /**
     * Day of week after the six-hour shift, Monday 1 through Sunday 7, so 03:00 on a Tuesday
     * counts as Monday (1).
     */
    public static int getCurrentWeek(long currenttime, float timezone, int dst) {
        int week = 0;
        Calendar cal = getCalendar((int) timezone);
        cal.clear();
        cal.setTimeInMillis(currenttime + dst + getDst(timezone));
        cal.add(Calendar.HOUR_OF_DAY, -6);
        int day = 0;
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        day = dayOfWeek;
        LogUtil.log("getCurrentWeek date:" + StringUtil.SIMPLE_DATE_FORMAT.format(cal.getTime()) + ",dayOfWeek:" + dayOfWeek + ",timezone:" + timezone + ",dst_off:" + dst);
        if (day != 1) {
            week = day - 1;
        } else {
            week = 7;
        }
        return week;
    }

    public static int getWeekIndex(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int index = 6;
        // Sunday is the only DAY_OF_WEEK value below MONDAY, so it maps to 6, and Monday through
        // Saturday map to 0 through 5.
        if (dayOfWeek < Calendar.MONDAY) {
            index = 6;
        } else {
            index = dayOfWeek - Calendar.MONDAY;
        }
        return index;
    }

    /**
     * Takes a time in seconds and returns millis for the Monday 06:00 of its week and the Monday
     * 06:00 after it.
     */
    public static long[] getWeekTimeBytime(long time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.setTimeInMillis(time * 1000 + dst);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DAY_OF_WEEK, dayOfWeek == 1 ? (-6) : (2 - dayOfWeek));
        // This set call changes year, month, day, hour and minute only, so the input's seconds and
        // milliseconds carry into both bounds.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 6, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_WEEK, 7);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 6, 0);
        long end = cal.getTimeInMillis();
        long[] args = new long[2];
        args[0] = start;
        args[1] = end;
        return args;
    }

    /**
     * Uses a plain device-zone Calendar with a 1-based month. Returns seconds for the 1st at 06:00
     * and for the next month's 1st at 06:00; December rolls into January of the next year.
     */
    public static int[] getMonthBeginEndByMonth(int year, int month) {

        Calendar cal = Calendar.getInstance();
        // Clearing zeroes seconds and millis, so both bounds fall exactly on the minute.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MINUTE, 0);

        int[] time = new int[2];
        time[0] = Millis2Second(cal.getTimeInMillis());

        cal.add(Calendar.MONTH, 1);
        time[1] = Millis2Second(cal.getTimeInMillis());

        return time;
    }

    public static int[] getWeekBeginEndByWeekNum(int year, int weekOf) {
        // Weeks are numbered by the Monday/one-day rules of getCalendar, in the device's default
        // zone. Returns {Monday 06:00, next Monday 06:00} in seconds.
        Calendar cal = Calendar.getInstance();
        cal.setMinimalDaysInFirstWeek(1);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        Log.e(TAG, "year+" + year + ",week" + weekOf);
        cal.clear();
        cal.set(Calendar.YEAR, year);
        // Under these rules week 1 holds January 1, so its Monday can fall in December of the year
        // before.
        cal.set(Calendar.WEEK_OF_YEAR, weekOf);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MINUTE, 0);

        int[] time = new int[2];
        time[0] = Millis2Second(cal.getTimeInMillis());
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        time[1] = Millis2Second(cal.getTimeInMillis());
        return time;
    }

    public static boolean HourIs24() {
        // Reads the device's 12/24-hour setting through the App instance.
        return DateFormat.is24HourFormat(App.getInstance());
    }

    /**
     * Formats seconds as "HH:MM:SS" from one hour up and as "MM:SS" below; 3725 gives "01:02:05",
     * 45 gives "00:45". Hours are not capped at 24.
     */
    public static String Second2Time(int time) {
        StringBuffer txt = new StringBuffer("");
        if (time >= 3600) {
            int hour = time / 3600;
            if (hour < 10) {
                txt.append("0");
            }
            txt.append(hour);
            txt.append(":");
        }
        if (time >= 60) {
            int minute = time / 60 % 60;
            if (minute < 10) {
                txt.append("0");
            }
            txt.append(minute);
            txt.append(":");
        } else {// 用于显示分秒的格式
            txt.append("00:");
        }
        int second = time % 60;
        if (second < 10) {
            txt.append("0");
        }
        return txt.append(second).toString();
    }

    /**
     * Hour of day with minutes as a fraction, plus 24 when the instant's weekday (Monday 1 to
     * Sunday 7) is not weekday; 01:30 on the following day gives 25.5.
     */
    public static float getHoursByTime(long time, int weekday, float timezone, int dst) {
        Calendar cal = getCalendar((int) timezone);
        cal.clear();
        cal.setTimeInMillis(time + dst + getDst(timezone));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int day = dayOfWeek != 1 ? (dayOfWeek - 1) : 7;
        if (day != weekday) {
            hour = hour + 24;
        }
        float h = (float) hour + ((float) minute / (float) 60);
        return h;
    }

    /**
     * Day of month after the six-hour shift, so 03:00 on the 1st reports the previous month's last
     * day.
     */
    public static int getMontyDayByTime(long time, float timezone, int dst) {
        Calendar cal = getCalendar((int) timezone);
        cal.clear();
        cal.setTimeInMillis(time + dst + getDst(timezone));
        cal.add(Calendar.HOUR_OF_DAY, -6);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        return dayOfMonth;
    }

    /**
     * month is 1-based here and is shifted to the 0-based index that getMonthName expects; the
     * result reads "<name>,year".
     */
    public static String YearAndMonth2Str(Context cx, int year, int month) {
        StringBuffer txt = new StringBuffer(getMonthName(cx, month - 1));
        txt.append(",");
        txt.append(year);
        return txt.toString();
    }

    public static String getMonthName(Context cx, int month) {
        String[] arr = cx.getResources().getStringArray(R.array.arr_month);
        String ret = "";
        // -1 yields an empty string; any other value indexes arr_month directly and must be within
        // its length.
        if (month != -1) {
            ret = arr[month];
        }
        return ret;
    }

    /**
     * Month name, a space and the year of a time in seconds; Calendar's MONTH is already 0-based.
     */
    public static String second2MonthStr(Context cx, int time, int timezone, int dst) {
        Calendar cal = getCalendar(timezone);
        cal.clear();
        cal.setTimeInMillis(second2Millis(time) + dst);
        StringBuffer txt = new StringBuffer(getMonthName(cx, cal.get(Calendar.MONTH)));
        txt.append(" ");
        txt.append(cal.get(Calendar.YEAR));
        return txt.toString();
    }

    /**
     * Parses with StringUtil.DATE_FORMAT and returns seconds, not millis, since the epoch; text it
     * cannot read throws ParseException.
     */
    public static long str2MS(String sec) throws ParseException {
        return StringUtil.DATE_FORMAT.parse(sec).getTime() / 1000L;
    }

    /**
     * Minutes are not wrapped into hours: 3725 gives "62:05".
     */
    public static String formatMusicTime(int second) {
        int minute = second / 60;
        second = second % 60;
        return TimeUtill.formatMinute(minute, second);
    }

    /**
     * Only exactly 1, 2 and 3 get st, nd and rd; every other value, 21 included, gets th.
     */
    public static String Num2ENum(int num) {
        String time = String.valueOf(num);
        switch (num) {
            case 1:
                return time + "st";

            case 2:
                return time + "nd";
            case 3:
                return time + "rd";
            default:
                return time + "th";
        }
    }

    /**
     * Word ordinals for 1 through 59; any other value gives an empty string.
     */
    public static String Num2EnglishNum(int num) {
        switch (num) {
            case 1:
                return "First";
            case 2:
                return "Second";
            case 3:
                return "Third";
            case 4:
                return "Fourth";
            case 5:
                return "Fifth";
            case 6:
                return "Sixth";
            case 7:
                return "Seventh";
            case 8:
                return "Eight";
            case 9:
                return "Ninth";
            case 10:
                return "Tenth";
            case 11:
                return "Eleventh";
            case 12:
                return "Twelfth";
            case 13:
                return "Thirteenth";
            case 14:
                return "Fourteenth";
            case 15:
                return "Fifteenth";
            case 16:
                return "Sixteenth";
            case 17:
                return "Seventeenth";
            case 18:
                return "Eighteenth";
            case 19:
                return "Nineteenth";
            case 20:
                return "Twentieth";
            case 21:
                return "Twenty-first";
            case 22:
                return "Twenty-second";
            case 23:
                return "Twenty-third";
            case 24:
                return "Twenty-fourth";
            case 25:
                return "Twenty-fifth";
            case 26:
                return "Twenty-sixth";
            case 27:
                return "Twenty-seventh";
            case 28:
                return "Twenty-eighth";
            case 29:
                return "Twenty-ninth";
            case 30:
                return "Thirtieth";
            case 31:
                return "Thirty-first";
            case 32:
                return "Thirty-second";
            case 33:
                return "Thirty-third";
            case 34:
                return "Thirty-fourth";
            case 35:
                return "Thirty-fifth";
            case 36:
                return "Thirty-sixth";
            case 37:
                return "Thirty-seventh";
            case 38:
                return "Thirty-eighth";
            case 39:
                return "Thirty-ninth";
            case 40:
                return "Fortieth";
            case 41:
                return "Forty-first";
            case 42:
                return "Forty-second";
            case 43:
                return "Forty-third";
            case 44:
                return "Forty-fourth";
            case 45:
                return "Forty-fifth";
            case 46:
                return "Forty-sixth";
            case 47:
                return "Forty-seventh";
            case 48:
                return "Forty-eighth";
            case 49:
                return "Forty-ninth";
            case 50:
                return "Fiftieth";
            case 51:
                return "Fifty-first";
            case 52:
                return "Fifty-second";
            case 53:
                return "Fifty-third";
            case 54:
                return "Fifty-fourth";
            case 55:
                return "Fifty-fifth";
            case 56:
                return "Fifty-sixth";
            case 57:
                return "Fifty-seventh";
            case 58:
                return "Fifty-eighth";
            case 59:
                return "Fifty-ninth";
        }
        return "";
    }

    /**
     * Converts a 24-hour hour to 12-hour: 0 and 12 give 12 directly, the rest go through
     * Calendar.HOUR, so 15 gives 3.
     */
    public static int getHour12(int t_12) {
        int hour = 12;
        if (t_12 == 0 || t_12 == 12) {
            hour = 12;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, t_12);
            hour = cal.get(Calendar.HOUR);
        }
        return hour;
    }

    /**
     * Converts a 12-hour hour plus AM_PM (0 AM, 1 PM) to 24-hour. Calendar yields 12 for 12 AM and
     * wraps 12 PM to 0 of the next day; the swap below turns these into 0 and 12.
     */
    public static byte getHour24(int hour, int minu, int am_pm) {
        byte real_hour = 0;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.AM_PM, am_pm);
        cal.set(Calendar.HOUR, hour);
        cal.set(Calendar.MINUTE, minu);
        real_hour = (byte) cal.get(Calendar.HOUR_OF_DAY);
        if (real_hour == 12) {
            real_hour = 0;
        } else if (real_hour == 0) {
            real_hour = 12;
        }
        return real_hour;
    }

    /**
     * True when hour is below 12, read back through Calendar's AM_PM; minu does not change the
     * answer for minutes 0 to 59.
     */
    public static boolean isAM(int hour, int minu) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minu);
        int am_pm = cal.get(Calendar.AM_PM);
        if (am_pm == Calendar.AM) {
            return true;
        } else {
            return false;
        }
    }
}
