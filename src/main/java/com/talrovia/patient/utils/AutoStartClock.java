/*
 * Holds a daily auto-start window (a start time, an end time, a weekday bitmask, an on/off flag
 * and a sequence id) and works out timing from it against the current clock. Hour and minute pairs
 * are turned into today's Calendar, and a window whose end comes before its start is read as
 * running past midnight. Two equality notions exist: the AutoStartClock overload compares start
 * time only, while equals(Object) and hashCode agree on id, flag, start time, weekday and the
 * inherited TAG but ignore the end time.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.BaseBean;

import java.util.Calendar;

public class AutoStartClock extends BaseBean implements Cloneable {

    public int weekday;
    public long seqid;
    public int flag;
    public int startHour;
    public int startMinute;
    public byte endHour;
    public byte endMinute;


    public AutoStartClock() {
    }


    /**
     * 0x7F has the seven low bits set, so every weekday is selected; the start and end minutes
     * stay 0.
     */
    public AutoStartClock(final int startHour) {
        this.startHour = startHour;
        this.weekday = 0x7F;
        this.flag = 1;
        this.endHour = 7;
    }


    public AutoStartClock(final int flag, final int startHour) {
        this(startHour);
        this.flag = flag;
    }


    public AutoStartClock(final AutoStartClock clock) {
        copy(clock);
    }

    /**
     * Only hour and minute are replaced, so seconds and milliseconds keep the current clock's
     * values and the start and end calendars differ only in the fields set.
     */
    private Calendar getEndCalendar() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, endHour);
        now.set(Calendar.MINUTE, endMinute);
        return now;
    }


    private Calendar getStartCalendar() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, startHour);
        now.set(Calendar.MINUTE, startMinute);
        return now;
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy; every field declared here is a primitive.
        return (AutoStartClock) super.clone();
    }


    /**
     * Copies every field declared here; the inherited TAG is left as it was.
     */
    public void copy(final AutoStartClock clock) {
        this.seqid = clock.seqid;
        this.flag = clock.flag;
        this.startHour = clock.startHour;
        this.startMinute = clock.startMinute;
        this.endHour = clock.endHour;
        this.endMinute = clock.endMinute;
        this.weekday = clock.weekday;
    }

    /**
     * An overload, not an override: it is chosen only when the argument's static type is
     * AutoStartClock, and it compares start hour and minute alone.
     */
    public boolean equals(final AutoStartClock autoStartClock) {
        return this.startHour == autoStartClock.startHour && this.startMinute == autoStartClock.startMinute;
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AutoStartClock that = (AutoStartClock) o;

        if (seqid != that.seqid) return false;
        if (flag != that.flag) return false;
        if (startHour != that.startHour) return false;
        if (startMinute != that.startMinute) return false;
        if (weekday != that.weekday) return false;
        return TAG != null ? TAG.equals(that.TAG) : that.TAG == null;
    }


    /**
     * Minutes from now until today's start, wrapped to the next day when negative: at 23:00 with a
     * 22:00 start the difference is −60 and becomes 1380. Division truncates toward zero, so a
     * start less than a minute behind now gives 0 rather than a wrap.
     */
    public int getNowToStartIntervalMin() {
        Calendar start = getStartCalendar();
        Calendar now = Calendar.getInstance();
        long intervalMil = start.getTimeInMillis() - now.getTimeInMillis();

        int m = (int) (intervalMil / (60 * 1000));
        if (m < 0) {
            m += 24 * 60;
        }
        return m;
    }


    /**
     * Window length in minutes, with an end earlier than the start moved to tomorrow: 22:00 to
     * 07:00 gives −15 h, then 9 h, so 540; equal times give 0.
     */
    public short getSleepTime() {
        Calendar start = getStartCalendar();
        Calendar end = getEndCalendar();
        long interval = (end.getTimeInMillis() - start.getTimeInMillis());
        if (interval < 0) {
            end.add(Calendar.DAY_OF_MONTH, 1);
            interval = end.getTimeInMillis() - start.getTimeInMillis();
        }
        int m = (int) (interval / (1000) / 60);
        return (short) m;
    }

    //是否选定日期，即需智能启动（weekDay>0），无日期不需开启（weekDay=0）
    public boolean getWeek() {
        int day = weekday;
        if (day <= 0) {
            return false;
        } else {
            return true;
        }
    }

    //获取当前选中日期，返回二进制转十进制数值
    public int getWeekday() {
        return weekday;
    }

    /**
     * 服务配置中的转换
     */
    public int getWeekday(byte[] data) {
        // Appends data[6] first and data[0] last, so data[0] becomes the lowest bit:
        // {1,0,0,0,0,0,1} builds "01000001", which is 65. It needs at least seven entries, each 0
        // or 1, or the index or the base-2 parse throws.
        StringBuilder weekdayStrings = new StringBuilder("0");
        for (int i = 6; i >= 0; i--) {
            weekdayStrings.append(data[i]);
        }
        return Integer.valueOf(weekdayStrings.toString(), 2);
    }


    @Override
    public int hashCode() {
        int result = TAG != null ? TAG.hashCode() : 0;
        result = 31 * result + (int) (seqid ^ (seqid >>> 32));
        result = 31 * result + flag;
        result = 31 * result + startHour;
        result = 31 * result + startMinute;
        result = 31 * result + weekday;
        return result;
    }

    /**
     * Resets to the default 22:00–07:00 window on every weekday with the flag on and the id
     * cleared.
     */
    public void init() {
        seqid = 0;
        flag = 1;
        startHour = 22;
        startMinute = 0;
        endHour = 7;
        endMinute = 0;
        weekday = 0x7F;
    }


    public boolean isNowInMonitor() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar start = getStartCalendar();
        Calendar end = getEndCalendar();
        //结束小时早于开始小时即为跨天
        if (endHour < startHour) {
            // Only the hours decide the midnight case; inside it, now is in the window when it is
            // after today's start or before today's end.
            if (now.after(start) || now.before(end))
                return true;
            else return false;
            //如果end在start之后则是在同一天，则此时应该为start到end的区间
        } else {
            // Same-day window: true when now equals the start calendar, or lies after start and
            // before end.
            if (!now.equals(start)) {
                if (now.after(start)) {
                    if (now.before(end)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

    }


    @Override
    public String toString() {
        return "AutoStartClock{" +
                "TAG='" + TAG + '\'' +
                ", seqid=" + seqid +
                ", flag=" + flag +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", weekday=" + weekday +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
