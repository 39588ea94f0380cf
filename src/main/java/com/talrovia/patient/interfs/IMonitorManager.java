/*
 * Declares the commands a sleep-monitor manager accepts on top of IDeviceManager, and the type
 * codes that tag each command's reply in dataCallback.
 */
package com.talrovia.patient.interfs;

import android.os.Handler;

import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.utils.AutoStartClock;

import java.util.List;

/**
 * A manager that collects sleep data from a monitor device (directly, or relayed by a lamp):
 * collection start/stop and status, real-time and raw data, history download, power, automatic
 * start, environment data and alarms. Results arrive through dataCallback under these type codes.
 */
public interface IMonitorManager extends IDeviceManager {

    /**
     * Each code tags the reply of one command in dataCallback.
     */
    int TYPE_METHOD_SLEEP_FLAG = 10001;
    int TYPE_METHOD_COLLECT_STATUS_GET = 10002;
    int TYPE_METHOD_COLLECT_START = 10003;
    int TYPE_METHOD_COLLECT_STOP = 10004;
    int TYPE_METHOD_REAL_DATA_VIEW = 10005;
    int TYPE_METHOD_REAL_DATA_STOP_VIEW = 10006;
    int TYPE_METHOD_POWER_GET = 10007;
    int TYPE_METHOD_WORK_MODE_GET = 10008;
    int TYPE_METHOD_RAW_DATA_VIEW = 10010;
    int TYPE_METHOD_ENVIRONMENT_DATA_GET = 10011;

    void collectStatusGet();

    void collectStart();

    /**
     * Besides the asynchronous form, collect start, collect stop, real-data view and stopping
     * real-data view each have a Syn form that returns a boolean.
     */
    boolean collectStartSyn();

    void collectStop();

    boolean collectStopSyn();

    void realDataView();

    boolean realDataViewSyn();

    void realDataStopView();

    boolean realDataStopViewSyn();

    void startSeeRawData();

    void stopSeeRawData();

    /**
     * Downloads the records between the two times (seconds); progress and the end come to the
     * handler.
     */
    void downHistory(int startTime, int endTime, Handler handler);

    void powerGet();

    void workModeGet();

    void environmentDataGet();

    /**
     * Takes an AutoStartClock, while the alarm methods below take SceneAlarmClock.
     */
    void setAutoStartAsy(AutoStartClock clock);

    void alarmAdd(SceneAlarmClock clock);

    void alarmUpdate(SceneAlarmClock clock);

    void alarmDelete(SceneAlarmClock clock);

    /**
     * Takes the whole alarm list, whereas add, update and delete take one clock each.
     */
    void alarmReset(List<SceneAlarmClock> clocks);

    void alarmClear();
}
