/*
 * Computes reminder times in epoch milliseconds: one 30 minutes before a given time, and fixed
 * daily times at 8:00, 12:00 and 18:00 that always land in the future. The four String fields are
 * only read by toString.
 */
package com.talrovia.patient.MVP.model;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MedicineDiaryRemind {
    public String one;
    public String two;
    public String three;
    public String four;

    //睡前
    public static long getRemindTimeBeforeSleep(long time) {
        // Thirty minutes is 1,800,000 ms, so a 22:00 input gives 21:30 on the same day. No check
        // keeps the result in the future.
        return time - TimeUnit.MINUTES.toMillis(30);//睡前30分钟提醒
    }

    //早上8点提醒
    public static long getMorningRemindTime() {
        return getStaticRemindTime(8, 0);
    }

    //中午12点提醒
    public static long getNoonRemindTime() {
        return getStaticRemindTime(12, 0);
    }

    //晚上18点提醒
    public static long getNightRemindTime() {
        return getStaticRemindTime(18, 0);
    }


    /***
     * 如果当天还没有到这个点就提醒当天的,否则就是第二天的,
     * 防止刚进去开启就收通知
     */
    public static long getStaticRemindTime(int hourOfDay, int minute) {
        // Uses the default time zone and locale, so the hour set below is local wall-clock time.
        Calendar calendar = Calendar.getInstance();
        long currentTimer = calendar.getTimeInMillis();// 获得当前的时间戳

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);// 控制时
        calendar.set(Calendar.MINUTE, minute);// 控制分
        calendar.set(Calendar.SECOND, 0);// 控制秒
        calendar.set(Calendar.MILLISECOND, 0);

        // For example, at 09:15 getMorningRemindTime builds 08:00 today. That is not later than
        // now, so a day is added and the result is 08:00 tomorrow. The check is strict, so a
        // target equal to the current instant also moves to tomorrow.
        long remindTime = calendar.getTimeInMillis();
        if (remindTime > currentTimer) {
            return remindTime;
        }
        // Calendar.add rolls over month and year ends, so 31 December moves to 1 January.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }


    @Override
    public String toString() {
        // Each label follows the previous value directly, giving for example
        // one=atwo=bthree=cfour=d.
        return "one=" + one + "two=" + two + "three=" + three + "four=" + four;
    }
}
