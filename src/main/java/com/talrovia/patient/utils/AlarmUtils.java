/*
 * Edits alarm lists and picks the next alarm to ring. The edit helpers all follow one path: they
 * take a list from alarmGetLocal, change it, and return what alarmInitLocal reports for the
 * changed list. mergeAlarms is separate: it chooses, among open alarms, the one ringing soonest
 * within a day, and sets that alarm's smart fields from the earliest smart window of all open
 * alarms.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.SceneAlarmClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AlarmUtils {

    public static boolean alarmInitLocal(List<SceneAlarmClock> updatedTagList) {
        return false;
    }

    public static synchronized void initOnceAlarm(List<SceneAlarmClock> sceneAlarmClocks) {
        SceneAlarmClock[] clocks = sceneAlarmClocks.toArray(new SceneAlarmClock[sceneAlarmClocks.size()]);
        for (SceneAlarmClock clock : clocks) {
            if (clock != null) {
                int weekday = clock.weekday;
            }
        }
    }


    /**
     * The explicit iterator allows removal while looping without a
     * ConcurrentModificationException; every alarm of the given device type is removed.
     */
    public static synchronized boolean alarmDeleteLocalByType(short deviceType) {
        List<SceneAlarmClock> updateAlarmClocks = alarmGetLocal();
        for (Iterator<SceneAlarmClock> iter = updateAlarmClocks.iterator(); iter.hasNext();) {

            SceneAlarmClock alarmClock = iter.next();
            if (alarmClock.deviceType == deviceType) {
                iter.remove();
            }
        }

        return alarmInitLocal(updateAlarmClocks);
    }

    public static boolean alarmDeleteLocal(SceneAlarmClock clock) {
        List<SceneAlarmClock> updateAlarmClocks = alarmGetLocal();
        if (!updateAlarmClocks.contains(clock)) {
            LogUtil.logE("删除闹钟失败，未找到闹钟");
            return false;
        }
        updateAlarmClocks.remove(clock);
        return alarmInitLocal(updateAlarmClocks);
    }

    public static List<SceneAlarmClock> alarmGetLocal() {
        return new ArrayList<SceneAlarmClock>();
    }

    /**
     * ringDate is cleared before anything else. The clock replaces the one with the same seqid at
     * that same position. An empty list takes it at index 0, and a non-empty list with no match
     * returns false with nothing saved.
     */
    public static boolean alarmUpdateLocal(SceneAlarmClock clock) {
        clock.ringDate = null;
        List<SceneAlarmClock> clocks = alarmGetLocal();
        int index = clocks.isEmpty() ? 0 : -1;
        for (SceneAlarmClock alarmClock : clocks) {
            if (clock.getSeqid() == alarmClock.getSeqid()) {
                index = clocks.indexOf(alarmClock);
            }
        }

        if (index >= 0) {
            if (clocks.size() > 0) {
                clocks.remove(index);
            }
            clocks.add(index, clock);
        } else {
            return false;
        }


        return alarmInitLocal(clocks);
    }

    /**
     * Alarms ringing 24 hours or more from now can never be chosen, ties keep the earlier alarm,
     * and the chosen alarm is changed in place. Example at 07:00: open A rings 07:30 without smart
     * mode, and open B rings 08:00 with smartOffset 45, so B's window starts 07:15. A is chosen,
     * and since 07:15 precedes 07:30, A gets smartFlag 1 and smartOffset 15.
     */
    public static SceneAlarmClock mergeAlarms(ArrayList<SceneAlarmClock> sceneAlarmClocks) {
        SceneAlarmClock sceneAlarmClock = null;
        if (sceneAlarmClocks == null || sceneAlarmClocks.size() == 0) {
            LogUtil.logE("场景闹钟为空");
            return sceneAlarmClock ;
        }
        Calendar now = Calendar.getInstance();
        long nearestRingTime = now.getTimeInMillis() + 1000 * 60 * 60 * 24;
        long nearestSmartTime = nearestRingTime;
        for (SceneAlarmClock alarmClock : sceneAlarmClocks) {
            if (alarmClock.isOpen != 1) {
                continue;
            }
            Calendar startCalendar = alarmClock.getStartCalendar();
            // A start already before now is moved one day later.
            if (startCalendar.before(now)) {
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (nearestRingTime > startCalendar.getTimeInMillis()) {
                nearestRingTime = startCalendar.getTimeInMillis();
                sceneAlarmClock = alarmClock;
            }
            if (alarmClock.smartFlag == 1) {
                nearestSmartTime = Math.min(nearestSmartTime, startCalendar.getTimeInMillis() - alarmClock.smartOffset * 60 * 1000);
            }
        }
        if (null != sceneAlarmClock) {
            if (nearestRingTime <= nearestSmartTime) {
                sceneAlarmClock.smartFlag = 0;
            } else {
                sceneAlarmClock.smartFlag = 1;
                sceneAlarmClock.smartOffset = (int) ((nearestRingTime - nearestSmartTime) / (60 * 1000));
            }
        }
        return sceneAlarmClock;
    }
}
