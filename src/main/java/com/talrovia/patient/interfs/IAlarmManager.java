/*
 * Alarm-clock control layered on the music and device managers, with get, add, update, delete,
 * start, stop, preview, enable and disable operations on SceneAlarmClock values. Listing
 * IDeviceManager again adds nothing, since IMusicManager already extends it.
 */
package com.talrovia.patient.interfs;

import com.talrovia.patient.bean.SceneAlarmClock;

import java.util.List;

public interface IAlarmManager extends IMusicManager,IDeviceManager{

    /**
     * Codes run consecutively from 5000 to 5009, a range apart from the 9001 to 9012 music codes,
     * so no alarm code equals a music code.
     */
    int TYPE_METHOD_ALARM_GET = 5000;
    int TYPE_METHOD_ALARM_ADD = 5001;
    int TYPE_METHOD_ALARM_UPDATE = 5002;
    int TYPE_METHOD_ALARM_DELETE = 5003;
    int TYPE_METHOD_ALARM_START = 5004;
    int TYPE_METHOD_ALARM_STOP = 5005;
    int TYPE_METHOD_ALARM_PREVIEW = 5006;
    int TYPE_METHOD_ALARM_STOP_PREVIEW = 5007;
    int TYPE_METHOD_ALARM_ENABLE = 5008;
    int TYPE_METHOD_ALARM_DISABLE = 5009;

    void alarmGet();

    void alarmAdd(SceneAlarmClock alarmClock);

    void alarmUpdate(SceneAlarmClock alarmClock);

    /**
     * Overload that updates a whole list of clocks in one call.
     */
    void alarmUpdate(List<SceneAlarmClock> clocks);

    void alarmDelete(SceneAlarmClock alarmClock);

    void alarmStart(SceneAlarmClock alarmClock);

    void alarmStop(SceneAlarmClock alarmClock);

    void alarmPreview(SceneAlarmClock alarmClock);

    void alarmEnable(SceneAlarmClock alarmClock);

    void alarmDiable(SceneAlarmClock alarmClock);

    /**
     * Unlike alarmPreview, this takes no clock argument.
     */
    void alarmStopPreview();

}
