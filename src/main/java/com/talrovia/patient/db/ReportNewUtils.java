/*
 * Tracks, per member, the latest day, week and month report already seen, in a private
 * SharedPreferences file, and compares these marks with SummaryDao data to decide whether newer
 * reports exist. Week and month marks are packed as year*100 plus week or month, using
 * TimeUtill.getCurrentTimeInfo, whose array holds the year at 0, the month at 1 and the week at 2.
 * The setters only move a mark forward and cap week and month marks below the current period.
 * lookOver marks everything up to the previous week and month as seen.
 */
package com.talrovia.patient.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.utils.TimeUtill;

/**
 * 保存是否有最新报告
 * 
 */

public class ReportNewUtils {

    public String DayReportRemark = "DayReportRemark";
    public String MonthReportRemark = "MonthReportRemark";
    public String WeekReportRemark = "WeekReportRemark";
    private SharedPreferences sp;

    public ReportNewUtils(Context context) {
        super();
        String name = "ReportNewUtils";
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * 天查看的
     */
    public int getLookDayReportRemark(String memberId) {
        // Keys append memberId with no separator, e.g. "DayReportRemark42"; the result is 0 when
        // unset.
        return sp.getInt(DayReportRemark + memberId, 0);
    }

    public int getLookMonthReportRemark(int memberId) {
        return sp.getInt(MonthReportRemark + memberId, 0);
    }

    /**
     * 上次看到的
     */
    public int getLookWeekReportRemark(int memberId) {
        return sp.getInt(WeekReportRemark + memberId, 0);
    }

    public boolean judgeDayNew(String memberId) {
        Summary summary = new SummaryDao().queryLastData(memberId, false);
        int getlook = getLookDayReportRemark(memberId);
        // A day report is new when the latest summary's start time is later than the stored day
        // mark; no summary means nothing new.
        return (summary != null && getlook < summary.getStartTime());
    }

    /**
     * 是否有新的月報告
     */
    public boolean judgeMonthNew(int memberId) {
        short[] shorts = TimeUtill.getCurrentTimeInfo();
        int i = getLookMonthReportRemark(memberId);
        // With a year value of 10 and month 3 this gives 1003; the range check from the stored
        // mark up to this index is done by SummaryDao.
        int index = shorts[0] * 100 + shorts[1];
        SummaryDao dao = new SummaryDao();
        return dao.queryMonthBetweenArgs(i, index, memberId);
    }

    /**
     * 是否有新的報告
     */
    public boolean judgeNew(int memberId) {
        boolean week = judgeWeekNew(memberId);
        boolean month = judgeMonthNew(memberId);
        return week || month;
    }

    /**
     * 是否有新的周報告
     */
    public boolean judgeWeekNew(int memberId) {
        short[] shorts = TimeUtill.getCurrentTimeInfo();
        int i = getLookWeekReportRemark(memberId);
        int index = shorts[0] * 100 + shorts[2];
        SummaryDao dao = new SummaryDao();
        return dao.queryWeekBetweenArgs(i, index, memberId);

    }

    public void lookOver(int memberId) {
        short[] shorts = TimeUtill.getCurrentTimeInfo();
        int year = shorts[0];
        int month = shorts[1];
        int week = shorts[2];
        // Week 1 wraps to week 60 of the previous year; e.g. year 10, week 5, month 3 gives week
        // index 1004 and month index 1002.
        if (week == 1) {
            week = 60;
            year--;
            month = 12;
        } else {
            week--;
        }
        int weekIndex = year * 100 + week;
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        int index = year * 100 + month;
        setLookMonthReportRemark(memberId, index);
        setLookWeekReportRemark(memberId, weekIndex);

    }

    public void lookOver(int memberId, int time, boolean isWeek) {
        if (isWeek) {
            setLookWeekReportRemark(memberId, time);
        } else {
            setLookMonthReportRemark(memberId, time);

        }

    }

    public void setLookDayReportRemark(String memberId, int time) {
        if (getLookDayReportRemark(memberId) < time) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(DayReportRemark + memberId, time);
            editor.commit();
        }
    }

    public void setLookMonthReportRemark(int memberId, int time) {
        int lookMonthReportRemark = getLookMonthReportRemark(memberId);
        short[] shorts = TimeUtill.getCurrentTimeInfo();
        int index = shorts[0] * 100 + shorts[1];
        // Clamping to one below the current period keeps the month in progress unseen; with
        // current index 1003, a time of 1005 becomes 1002 and is stored only if the old mark is
        // below it.
        if (time >= index) {
            time = index - 1;
        }
        if (lookMonthReportRemark < time) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(MonthReportRemark + memberId, time);
            editor.commit();
        }
    }

    public void setLookWeekReportRemark(int memberId, int time) {
        int lookWeekReportRemark = getLookWeekReportRemark(memberId);
        short[] shorts = TimeUtill.getCurrentTimeInfo();
        int index = shorts[0] * 100 + shorts[2];
        // Applies the same clamp as the month setter, here to the week index.
        if (time >= index) {
            time = index - 1;
        }
        if (lookWeekReportRemark < time) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(WeekReportRemark + memberId, time);
            editor.commit();
        }
    }

}
