/*
 * Groups a sampled sleep-state array into runs of equal state, one SleepInfo per run, and then
 * turns each run into an arc on a clock dial. his2SleepInfos sets each run's start and end
 * seconds, level and status. dispose must be called after the times are set; it fills the arc's
 * sweep and start angle. Time2Angle turns a second timestamp into a dial angle, either for 12
 * hours over 360 degrees or, in half mode, for 24 hours.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.Detail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 睡眠数据实体类，包括了绘制图形部分的数据
 */
public class SleepInfo {
    private static final String TAG = SleepInfo.class.getSimpleName();
    /**
     * 表名
     */
    public static final String TABLENAME = "sleepinfo";
    private int id;// id号
    private int memberId;// 睡眠数据对应家庭成员ID
    private int level;// 睡眠的状态
    /**
     * Every segment from one his2SleepInfos call gets the same value, while beginTime and endTime
     * bound each segment.
     */
    private int startTime;// 整段睡眠的开始时间（秒）
    private int beginTime;// 每个状态开始的时间（秒）
    private int endTime;// 每个状态结束的时间（秒）
    private int status;

    /**
     * Sweep in degrees, filled by getAngleUtil from the segment's duration; beginAngle is filled
     * by dispose.
     */
    private float angle;// 每个扇形的角度
    private float beginAngle;// 扇形圆弧开始的角度


    // 把给定的秒时间戳换算成角度。
    private int Time2Angle(int second, boolean isHalf, float timeZone, int timeZoneMin) {
        Calendar frmtime = TimeUtill.getCalendar((int) timeZone);
        frmtime.clear();
        // The calendar is set from the timestamp plus TimeUtill.getDst's value, and then
        // DST_OFFSET is overwritten with timeZoneMin, so the hour and minute read below depend on
        // both zone arguments.
        frmtime.setTimeInMillis(TimeUtill.second2Millis(second) + TimeUtill.getDst(timeZone));
        frmtime.set(Calendar.DST_OFFSET, timeZoneMin); // 毫秒时区偏差
        int hour = frmtime.get(Calendar.HOUR_OF_DAY);
        int min = frmtime.get(Calendar.MINUTE);
        // Full mode maps 12 hours to 360 degrees at half a degree per minute, and half mode maps
        // 24 hours at a quarter degree per minute. For 14:30, full mode gives (2*60+30)/2 = 75 and
        // half mode gives 870/4 = 217, truncated by integer division.
        if (!isHalf) {
            hour = hour % 12;
            return (hour * 60 + min) / 2;
        } else
            return (hour * 60 + min) / 4;
    }

    // 根据睡眠状态的数组和起始时间的时间戳生成出整个睡眠的睡眠状态序列
    public static List<SleepInfo> his2SleepInfos(Detail histroy, int everyTime, int beginTime) {
        // Any exception returns null instead of a list, for example a null detail or a status
        // array shorter than the state array.
        try {
            List<SleepInfo> sleepStrList = new ArrayList<SleepInfo>();
            // 循环的判断，通过这个循环将同一种睡眠的状态归类好
            SleepInfo sleepInfo = null;
            int sleepStr = -1;
            for (int k = 0; k < histroy.getSleepState().length; k++) {
                // A repeat of the current run is skipped, except at the last index, so the open
                // segment is always closed there.
                if (histroy.getSleepState()[k] == sleepStr
                        && k != histroy.getSleepState().length - 1) {
                    continue;
                }
                // 到达一个新的状态的节点
                if (sleepInfo != null) {// 第一次不触发
                    // 设置上一状态结束的时间
                    if (k == histroy.getSleepState().length - 1) {
                        sleepInfo.setEndTime(beginTime + everyTime * (k + 1));
                    } else {
                        sleepInfo.setEndTime(beginTime + everyTime * k);
                    }
                    sleepStrList.add(sleepInfo);// 将上一个状态存入列表
                }
                // An array of length zero or one yields an empty list, since no segment is opened
                // before the last index.
                if (k != histroy.getSleepState().length - 1) {// 最后一个状态不触发
                    // 创造一个新的睡眠状态的节点
                    sleepInfo = new SleepInfo();
                    sleepInfo.setStartTime(beginTime);// 一个睡眠状态的起始时间不会变
                    sleepInfo.setBeginTime(beginTime + everyTime * k);// 添加起始时间
                    sleepInfo.setLevel(histroy.getSleepState()[k]); // 添加睡眠等级
                    sleepInfo.setStatus(histroy.getStatus()[k]);
                    sleepStr = histroy.getSleepState()[k];
                }
            }
            return sleepStrList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 初始化相关数据
    public void dispose(boolean isHalf, float timeZone, int timeZoneMin) {
        // Both steps read beginTime and endTime, so they must be set first; getEndAngle only means
        // something after this call.
        getAngleUtil(isHalf);
        beginAngle = getStartAngle(isHalf, timeZone, timeZoneMin);
    }

    public float getAngle() {
        return angle;
    }

    public void getAngleUtil(boolean isHalf) {
        // Ints are divided before being stored in the float, so fractions are lost. 120 seconds
        // per degree matches Time2Angle's 12-hour scale, and half mode halves that again. For
        // example, 3599 seconds gives 29 degrees, or 14 in half mode.
        if (isHalf) {
            angle = (endTime - beginTime) / 120 / 2;
        } else {
            angle = (endTime - beginTime) / 120;
        }
    }

    public float getBeginAngle() {
        return beginAngle;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public float getEndAngle() {
        // Adds the start set by dispose to the sweep set by getAngleUtil.
        return beginAngle + getAngle();
    }

    public int getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getMemberId() {
        return memberId;
    }

    //睡眠的时间，以分为单位
    public int getSleepTime() {
        // Duration in seconds cut to whole minutes, e.g. 150 seconds gives 2.
        return (endTime - beginTime) / 60;
    }

    // 计算每个扇形起始角度
    public float getStartAngle(boolean isHalf, float timeZone, int timeZoneMin) {
        // Subtracting 90 moves the dial's zero a quarter turn back; for example, a 14:30 start in
        // full mode gives 75 - 90 = -15.
        return Time2Angle(beginTime, isHalf, timeZone, timeZoneMin) - 90;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setBeginAngle(float beginAngle) {
        this.beginAngle = beginAngle;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
