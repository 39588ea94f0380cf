/*
 * Drives a sleep patch over BLE through one shared manager. Each public operation encodes a
 * one-byte command, with a request body where needed, sends it through the inherited requestDevice
 * family, and reports the outcome to listeners through dataCallback as a CallbackData typed with a
 * 100xx code. handleLeData assembles incoming notification bytes into packets: sleep-flag and
 * status packets go straight to listeners, and packets whose head type is 3 are queued in
 * mReceiveDataPack for the request side. History download runs on the shared executor:
 * querySummary lists sessions, queryHistoryDetail pages each session's samples, and flag() merges
 * locally stored start-sleep and alarm-ring minutes into the status words. login() binds the user
 * id first and only then syncs the clock, requests the sleep status and reads the version and
 * device id.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.interfs.IMonitorManager;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.ClientAnalyzeData;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.RealTimeBean;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.UploadDeviceVersionTask;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 睡眠贴的管理类
 */

public class SleepDotManager extends BleManager implements IMonitorManager {
    /**
     * Single shared instance, created lazily by getInstance and cleared by release so that the
     * next getInstance builds a fresh manager.
     */
    private static SleepDotManager sManager;
    /**
     * Minute values (epoch seconds divided by 60) that flag() loads from SPUtils. downHistory sets
     * both lists to null at the start of each download, so the first flag() call of that download
     * reloads them.
     */
    protected List<Integer> mStartSleepTimestaps;
    protected List<Integer> mClockRingTimestaps;

    protected SleepDotManager(Context context) {
        super(context);
    }

    /**
     * Packet being assembled from notification bytes. handleLeData replaces it with a fresh packet
     * after every tail marker, whether or not the packet checked and parsed.
     */
    SleepDotPacket mReceivePack = new SleepDotPacket();

    /**
     * The context from the first call is kept; later calls return the same instance and ignore
     * their argument until release() clears it.
     */
    public static SleepDotManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new SleepDotManager(context);
        }
        return sManager;
    }

    /**
     * Set by flag() once any entry of the current session matches an alarm-ring minute.
     * queryHistoryDetail resets it for each session, so the 30-minute look-ahead on the last entry
     * runs only when no earlier entry carried the alarm mark.
     */
    boolean hadGotClockRingFlag = false;

    @Override
    public void collectStart() {
        // 睡眠贴直接返回成功
        CallbackData callbackData = new CallbackData();
        // No command is sent; listeners receive the type 10003 success synchronously on the
        // calling thread.
        callbackData.setSender(sender);
        callbackData.setType(10003);
        callbackData.setStatus(0);
        dataCallback(callbackData);
    }

    @Override
    public boolean collectStartSyn() {
        // 睡眠贴直接返回成功
        CallbackData callbackData = new CallbackData();
        // Same immediate success as collectStart, and true is returned without contacting the
        // device.
        callbackData.setSender(sender);
        callbackData.setType(10003);
        callbackData.setStatus(0);
        dataCallback(callbackData);
        return true;
    }

    @Override
    public void workModeGet() {
        //不支持
        dataCallback(CallbackData.noSupportData(sender, 10008));
    }

    @Override
    public void environmentDataGet() {
        //不支持
        dataCallback(CallbackData.noSupportData(sender, 10011));
    }

    @Override
    public void downHistory(final int time, final int beginTime, final Handler handle) {
        // Runs on the shared executor. Progress reaches handle as messages with what 0: after each
        // uploaded session, arg1 is its 1-based index and arg2 the count not yet known to have
        // failed; a final message follows with arg1 0 and the final count. An empty list sends
        // arg1 1 and arg2 0.
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                int stime = time;
                int newEtime = beginTime;
                BleDevice device = getDevice();
                // Nulling both lists makes flag() reload the stored marks from SPUtils for this
                // download instead of reusing the previous download's lists.
                mStartSleepTimestaps = null;
                mClockRingTimestaps = null;
                LogUtil.log(TAG + " downHistory stime:" + StringUtil.DATE_FORMAT.format(new Date(stime * 1000L)) + ",etime:" + StringUtil.DATE_FORMAT.format(new Date(beginTime * 1000L)));
                // When the patch reports a running collection (nonzero start time) whose count
                // time is at most 180, the query end is pulled back to one second before that
                // start, so the running session is not downloaded. The statistics log records the
                // no_report2 text.
                if (device.startCollectTime != 0 && device.collectCountTime <= 180) {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 10, StatisticsLog.getSleepHelpDeviceType(), mContext.getString(R.string.no_report2));
                    int minStime = device.startCollectTime;
                    newEtime = minStime - 1;
                }
                // querySummary returns null when the device gave no summary reply, and size then
                // stays -1.
                List<Summary> summaryList = querySummary(stime, newEtime);
                int size = -1;
                if (summaryList != null)
                    size = summaryList.size();
                LogUtil.log(TAG + " downHistory newEndTime:" + StringUtil.DATE_FORMAT.format(new Date(newEtime * 1000L)) + ",size:" + size);
                LogUtil.logTemp("---历史数据条数：  " + size);
                // A null summary list sends message 100 and then, since size is not positive, also
                // the empty-result message at the end.
                if (size == -1 && handle != null)
                    handle.sendEmptyMessage(100);
                if (size > 0) {
                    ClientAnalyzeData clientAnalyzeData = new ClientAnalyzeData();
                    List<Detail> details = new ArrayList<>();
                    // With three sessions where the second upload fails, handle gets (1,3), then
                    // (3,2), then finally (0,2), because realSize only drops when a failure is
                    // met.
                    int realSize = size;
                    for (int i = 0; i < size; i++) {
                        Summary summary = summaryList.get(i);
                        // Each session's detail is fetched page by page from its start time and
                        // record count; the analysis-and-upload call decides whether the session
                        // counts as a success.
                        Detail detail = queryHistoryDetail(summary.getStartTime(), summary.getRecordCount());
                        details.add(detail);
                        boolean b = clientAnalyzeData.milkyAnalysDataAndUpdate2Server(summary, detail);
                        if (!b) {
                            // A failed session sends no progress message; it only lowers the total
                            // passed in arg2.
                            realSize -= 1;
                        } else {
                            if (handle != null) {
                                Message msg = handle.obtainMessage();
                                msg.what = 0;
                                msg.arg1 = i + 1;
                                msg.arg2 = realSize;
                                msg.sendToTarget();
                            }
                            LogUtil.logTemp("---下载条数：  " + (i + 1) + " 成功");
                        }
                    }
                    // The message with arg1 0 marks completion and carries the number of sessions
                    // that uploaded.
                    if (handle != null) {
                        Message msg = handle.obtainMessage();
                        msg.what = 0;
                        msg.arg1 = 0;
                        msg.arg2 = realSize;
                        msg.sendToTarget();
                    }
                    // The stored start-sleep and clock-ring marks are cleared after any non-empty
                    // download, even if some uploads failed. flag() reloads its lists on the next download.
                    SPUtils.clearFlagTimestaps("click_startsleep_timestep");
                    SPUtils.clearFlagTimestaps("CLOCK_RING_TIMESTEP");
                } else if (handle != null) {
                    Message msg = handle.obtainMessage();
                    msg.what = 0;
                    msg.arg1 = 1;
                    msg.arg2 = 0;
                    msg.sendToTarget();
                }
            }
        });
    }

    @Override
    public void realDataStopView() {
        // 睡眠贴直接返回成功
        CallbackData callbackData = new CallbackData();
        callbackData.setSender(sender);
        callbackData.setType(10006);
        callbackData.setStatus(0);
        dataCallback(callbackData);
    }

    @Override
    public boolean realDataStopViewSyn() {
        // 睡眠贴直接返回成功
        CallbackData callbackData = new CallbackData();
        callbackData.setSender(sender);
        callbackData.setType(10006);
        callbackData.setStatus(0);
        dataCallback(callbackData);
        return true;
    }

    @Override
    public void realDataView() {
        // 睡眠贴直接返回成功
        CallbackData callbackData = new CallbackData();
        callbackData.setSender(sender);
        callbackData.setType(10005);
        callbackData.setStatus(0);
        dataCallback(callbackData);
    }


    /**
     * Returns true with no callback, unlike realDataStopViewSyn, which also notifies listeners.
     */
    @Override
    public boolean realDataViewSyn() {
        return true;
    }

    @Override
    public void release() {
        super.release();
        // Clearing the singleton after the base release makes getInstance construct a new manager
        // with fresh state.
        sManager = null;
    }

    @Override
    public void collectStatusGet() {
        // Command 0x42 asks for the collection status; the callback is retyped to 10002 and its
        // result rewritten before dispatch.
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                CallbackData callbackData = requestDevice((byte) 0x42);
                callbackData.setType(10002);
                // A reply carries the start time and count time, which are stored on the device
                // for downHistory's running-session check. The callback result becomes the status
                // value, or 0 when there is no reply.
                SleepDotPacket.SleepDotCollectStatusRsp sleepRsp = (SleepDotPacket.SleepDotCollectStatusRsp) callbackData.getResult();
                if (sleepRsp != null) {
                    getDevice().startCollectTime = sleepRsp.startTime;
                    getDevice().collectCountTime = sleepRsp.countTime;
                    callbackData.setResult((int) (sleepRsp.status));
                } else {
                    callbackData.setResult(0);
                }
                dataCallback(callbackData);
            }
        });
    }

    @Override
    public void collectStop() {
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                // Command 48 stops collection, and the callback is sent as type 10004 whatever the
                // outcome.
                CallbackData callbackData = requestDevice((byte) 48);
                callbackData.setType(10004);
                dataCallback(callbackData);
            }
        });
    }

    @Override
    public boolean collectStopSyn() {
        // Runs on the caller's thread and blocks on the device reply; it returns the same success
        // flag the listeners receive.
        CallbackData callbackData = requestDevice((byte) 48);
        callbackData.setType(10004);
        dataCallback(callbackData);
        return callbackData.isSuccess();
    }

    @Override
    protected void dataCallback(CallbackData data) {
        // A successful callback of raw type 66 (0x42, the collection-status command) has its start
        // and count times copied to the device before the base class dispatches it.
        // collectStatusGet retypes its callback to 10002 first, so it stores the times itself.
        if (data.getType() == 66 && data.isSuccess()) {
            SleepDotPacket.SleepDotCollectStatusRsp sleepRsp = (SleepDotPacket.SleepDotCollectStatusRsp) data.getResult();
            BleDevice device = getDevice();
            device.startCollectTime = sleepRsp.startTime;
            device.collectCountTime = sleepRsp.countTime;
        }
        super.dataCallback(data);

    }

    @Override
    public void handleLeData(byte[] acceptBuffer) {
        // Bytes are appended one at a time so that a tail marker can end a packet in the middle of
        // a notification; the bytes after it start the next packet.
        for (int i = 0; i < acceptBuffer.length; i++) {
            mReceivePack.buffer.put(acceptBuffer[i]);
            // Once at least four bytes are present, the last four are read as an int in the
            // buffer's byte order and compared with the tail marker value.
            if (mReceivePack.buffer.position() >= 4 && mReceivePack.buffer.getInt(mReceivePack.buffer.position() - 4) == 610222125) {// 找到包尾
                ((Buffer) mReceivePack.buffer).limit(mReceivePack.buffer.position());//得到总包+尾缀 的结果
                // The limit set just above makes check and parse see only the bytes up to and
                // including the tail.
                if (mReceivePack.check()) {
                    if (mReceivePack.parse(mReceivePack.buffer)) {
                        // Type 65 is an unsolicited sleep/wake report. It is forwarded as type
                        // 10001 with a RealTimeBean carrying both flags.
                        if (mReceivePack.msg.type == 65) {
                            CallbackData callbackData = new CallbackData();
                            callbackData.setStatus(0);
                            callbackData.setSender(sender);
                            callbackData.setType(10001);
                            SleepDotPacket.SleepDotSleepStatusRsp rsp = (SleepDotPacket.SleepDotSleepStatusRsp) mReceivePack.msg.content;
                            LogUtil.logTemp(TAG + "收到睡眠标志：" + rsp.toString());
                            RealTimeBean realTimeBean = new RealTimeBean();
                            realTimeBean.setSleepFlag(rsp.sleepStatus);
                            realTimeBean.setWakeFlag(rsp.wakeupStatus);
                            callbackData.setResult(realTimeBean);
                            dataCallback(callbackData);
                        } else if (mReceivePack.msg.type == 64) {
                            CallbackData callbackData = new CallbackData();
                            callbackData.setSender(sender);
                            callbackData.setStatus(0);
                            callbackData.setType(10007);
                            SleepDotPacket.SleepDotStatusRsp rsp = (SleepDotPacket.SleepDotStatusRsp) mReceivePack.msg.content;
                            callbackData.setResult(rsp.status);
                            dataCallback(callbackData);
                        }
                        // Packets whose head type is 3 are queued for the request side, in
                        // addition to any listener dispatch above.
                        if (mReceivePack.head.type == 3) {
                            mReceiveDataPack.offer(mReceivePack);
                        }
                    }
                }
                // A new packet and head are created after every tail, so a packet that failed
                // check or parse is dropped.
                mReceivePack = new SleepDotPacket();
                mReceivePack.head = new SleepDotPacket.SleepDotPacketHead();
            }
        }
    }

    /**
     * Sends the monitoring window on the caller's thread and returns the device reply. The window
     * starts 1 h 30 min before the clock's start, lasts 90 min longer, and covers all seven days.
     * For example, start 00:10 with 480 min gives minute -20 → 40 and hour -2 → 22, so the window
     * is 22:40 for 570 min.
     */
    public CallbackData setAutoStartSync(AutoStartClock clock) {
        int startSleepMinute;
        int startSleepHour;
        int sleepMinute;
        SleepDotPacket.WeekBase weekBase = new SleepDotPacket.WeekBase();
        weekBase.bMON = true;
        weekBase.bTUE = true;
        weekBase.bWED = true;
        weekBase.bTHU = true;
        weekBase.bFRI = true;
        weekBase.bSTA = true;
        weekBase.bSUN = true;
        // Hour and minute are shifted separately. A negative minute borrows one hour and a
        // negative hour wraps by 24, so start times before 01:30 land on the previous evening.
        startSleepMinute = clock.startMinute - 30;
        startSleepHour = clock.startHour - 1;
        sleepMinute = clock.getSleepTime() + 90;
        //分钟小于0
        if (startSleepMinute < 0) {
            startSleepMinute = startSleepMinute + 60;
            startSleepHour = startSleepHour - 1;
        }
        //小时小于0
        if (startSleepHour < 0) {
            startSleepHour = startSleepHour + 24;
        }

        // Hour and minute fit in a byte, and the duration is truncated to its low 16 bits by the
        // short cast.
        SleepDotPacket.SleepCfg sleepCfg = new SleepDotPacket.SleepCfg((byte) (startSleepHour & 0xFF),
                (byte) (startSleepMinute & 0xFF), (short) ((sleepMinute) & 0xFFFF), weekBase);
        return requestDevice((byte) 33, new SleepDotPacket.SleepDotSetSleepCfgReq(sleepCfg), false);
    }

    /**
     * Stores the clock in User.sceneConfigMilky when that is present and sends the same window as
     * setAutoStartSync through requestAsycDevice. It then queues autoStartConfigGet, so the
     * device's stored config is read back and logged.
     */
    @Override
    public void setAutoStartAsy(final AutoStartClock clock) {
        LogUtil.logE(TAG + "-自动监测启动 -setAutoStartSync--" + clock);
        if (User.sceneConfigMilky != null) {
            User.sceneConfigMilky.copy(clock);
        }
        int startSleepMinute;
        int startSleepHour;
        int sleepMinute;
        SleepDotPacket.WeekBase weekBase = new SleepDotPacket.WeekBase();
        weekBase.bMON = true;
        weekBase.bTUE = true;
        weekBase.bWED = true;
        weekBase.bTHU = true;
        weekBase.bFRI = true;
        weekBase.bSTA = true;
        weekBase.bSUN = true;
        startSleepMinute = clock.startMinute - 30;
        startSleepHour = clock.startHour - 1;
        sleepMinute = clock.getSleepTime() + 90;
        //分钟小于0
        if (startSleepMinute < 0) {
            startSleepMinute = startSleepMinute + 60;
            startSleepHour = startSleepHour - 1;
        }
        //小时小于0
        if (startSleepHour < 0) {
            startSleepHour = startSleepHour + 24;
        }

        SleepDotPacket.SleepCfg sleepCfg = new SleepDotPacket.SleepCfg((byte) (startSleepHour & 0xFF),
                (byte) (startSleepMinute & 0xFF), (short) ((sleepMinute) & 0xFFFF), weekBase);
        requestAsycDevice((byte) 33, new SleepDotPacket.SleepDotSetSleepCfgReq(sleepCfg));
        autoStartConfigGet();
    }

    /**
     * Same window and stored copy as setAutoStartAsy, but sent through requestPureDevice and with
     * no read-back.
     */
    public void setAutoStartPure(final AutoStartClock clock) {
        LogUtil.logE(TAG + "-自动监测启动 -setAutoStartSync--" + clock);
        if (User.sceneConfigMilky != null) {
            User.sceneConfigMilky.copy(clock);
        }
        int startSleepMinute;
        int startSleepHour;
        int sleepMinute;
        SleepDotPacket.WeekBase weekBase = new SleepDotPacket.WeekBase();
        weekBase.bMON = true;
        weekBase.bTUE = true;
        weekBase.bWED = true;
        weekBase.bTHU = true;
        weekBase.bFRI = true;
        weekBase.bSTA = true;
        weekBase.bSUN = true;
        startSleepMinute = clock.startMinute - 30;
        startSleepHour = clock.startHour - 1;
        sleepMinute = clock.getSleepTime() + 90;
        //分钟小于0
        if (startSleepMinute < 0) {
            startSleepMinute = startSleepMinute + 60;
            startSleepHour = startSleepHour - 1;
        }
        //小时小于0
        if (startSleepHour < 0) {
            startSleepHour = startSleepHour + 24;
        }

        SleepDotPacket.SleepCfg sleepCfg = new SleepDotPacket.SleepCfg((byte) (startSleepHour & 0xFF),
                (byte) (startSleepMinute & 0xFF), (short) ((sleepMinute) & 0xFFFF), weekBase);
        requestPureDevice((byte) 33, new SleepDotPacket.SleepDotSetSleepCfgReq(sleepCfg));
    }

    /**
     * Reads the sleep config back with the same command code 0x21 (33) used to set it, sending a
     * request built without a config. The reply is only logged and is not dispatched.
     */
    public void autoStartConfigGet() {
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                SleepDotPacket.SleepDotSetSleepCfgReq sleepCfgReq = new SleepDotPacket.SleepDotSetSleepCfgReq();
                CallbackData callbackData = requestDevice((byte) 0x21, sleepCfgReq, false);
                SleepDotPacket.SleepDotSleepCfgRsp sleepDotSleepCfgRsp = null;
                if (callbackData.isSuccess()) {
                    sleepDotSleepCfgRsp = (SleepDotPacket.SleepDotSleepCfgRsp) callbackData.getResult();
                }
                LogUtil.log(TAG + " autoStartConfigGet config:" + sleepDotSleepCfgRsp);
            }
        });
    }

    /**
     * This manager talks to the device itself, so it is its own master.
     */
    @Override
    public BleManager getMaster() {
        return this;
    }

    @Override
    public void powerGet() {
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                // Command 64 asks for the status value. On success the result is reduced to the
                // status field, and type 10007 is set whatever the outcome.
                CallbackData callbackData = requestDevice((byte) 64);
                if (callbackData.isSuccess()) {
                    callbackData.setResult(((SleepDotPacket.SleepDotStatusRsp) callbackData.getResult()).status);
                }
                callbackData.setType(10007);
                dataCallback(callbackData);
            }
        });
    }

    /**
     * All alarm operations use command 35 and differ only in the operation byte; the callback is
     * retyped to 10009 for listeners.
     */
    private CallbackData alarmControlSync(byte type, List<SceneAlarmClock> list, boolean isSync) {
        CallbackData callbackData = requestDevice((byte) 35,
                new SleepDotPacket.SleepDotSetAlarmCfgReq(type, list), isSync);
        callbackData.setType(10009);
        return callbackData;
    }

    /**
     * Wraps one clock in a list so that single-clock operations share the list path.
     */
    private void alarmControl(final byte type, SceneAlarmClock clock) {
        ArrayList<SceneAlarmClock> list = new ArrayList<SceneAlarmClock>();
        list.add(clock);
        alarmControl(type, list);
    }

    private void alarmControl(final byte type, final List<SceneAlarmClock> list) {
        // Runs the request on the shared executor and dispatches the typed callback once
        // requestDevice returns.
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                LogUtil.logTemp(TAG + "  闹钟操作，指令：" + type + "  闹钟：" + String.valueOf(list));
                CallbackData callbackData = alarmControlSync(type, list, true);
                dataCallback(callbackData);
            }
        });
    }

    @Override
    public void alarmReset(List<SceneAlarmClock> clocks) {
        // Operation 7 sends the whole clock list in one request.
        alarmControl((byte) 7, clocks);
    }

    @Override
    public void alarmClear() {
        // Operation 1 is sent with one default-constructed clock as its list.
        alarmControl((byte) 1, new SceneAlarmClock());
    }

    @Override
    public void alarmAdd(SceneAlarmClock clock) {
        // Operation 5 adds a clock; update uses 6 and delete uses 4, each with a one-clock list.
        alarmControl((byte) 5, clock);
    }

    @Override
    public void alarmUpdate(SceneAlarmClock clock) {
        alarmControl((byte) 6, clock);
    }

    @Override
    public void alarmDelete(SceneAlarmClock clock) {
        alarmControl((byte) 4, clock);
    }

    @Override
    public String getDeviceMDIDSync() {
        String deviceId = null;
        // Command 17 reads the device info. On success the id is also stored on the device, where
        // querySummary and the version upload read it. Returns null when the status check fails.
        CallbackData callbackData = requestDevice((byte) 17, false);
        if (checkCallbackDataStatus(callbackData)) {
            deviceId = ((SleepDotPacket.SleepDotDeviceInfoRsp) callbackData.getResult()).deviceId;
            getDevice().deviceId = deviceId;
        }
        return deviceId;
    }

    /**
     * Command 18 reads the firmware version string. The string is parsed as a float, so a
     * non-numeric version makes Float.valueOf throw; that is why the method declares Throwable.
     */
    public CallbackData getDeviceVersionSync() throws Throwable {
        CallbackData callbackData = requestDevice((byte) 18, false);
        SleepDotPacket.SleepDotGetDevVerInfoRsp sleepDotGetDevVerInfoRsp =
                (SleepDotPacket.SleepDotGetDevVerInfoRsp) callbackData.getResult();
        if (sleepDotGetDevVerInfoRsp != null
                && sleepDotGetDevVerInfoRsp.rspCode == 0) {
            getDevice().versionName = sleepDotGetDevVerInfoRsp.deviceVersion;
            getDevice().versionCode = Float.valueOf(sleepDotGetDevVerInfoRsp.deviceVersion);
            VersionInfo versionInfo = GlobalInfo.getDeviceVersion(getDevice().deviceType);
            // Only a change from the version cached in GlobalInfo updates the cache. When the
            // user's account lists this device type, the change also starts an upload of the new
            // version name.
            if (versionInfo.curVerCode != getDevice().versionCode) {
                versionInfo.curVerCode = getDevice().versionCode;
                versionInfo.curVerName = getDevice().versionName;
                if (App.getUserData().hasDevice(getDeviceType())) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("deviceType", device.deviceType);
                    params.put("deviceId", device.deviceId);
                    params.put("deviceVersion", versionInfo.curVerName);
                    new UploadDeviceVersionTask(params).execute();
                }
            }
        }
        return callbackData;
    }

    @Override
    public boolean login() {
        // A user id of "0" skips the device entirely and reports status 3. Otherwise setUserCfg is
        // tried up to six times, stopping at the first success.
        boolean bRet = false;
        CallbackData callbackDataUserConfig = null;
        if (!"0".equals(App.getUserData().getUserid())) {
            for (int i = 0; i < 6; i++) {
                callbackDataUserConfig = setUserCfg(App.getUserData().getUserid());
                if (callbackDataUserConfig.isSuccess()) {
                    break;
                }
            }
            // Only after the user is bound does login sync the clock, request the sleep status
            // (command 65), read the version and then the device id. The results of these calls do
            // not affect the return value.
            if (callbackDataUserConfig.isSuccess()) {
                setSyncTime();
                requestDevice((byte) 65, false);

                try {
                    getDeviceVersionSync();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                getDeviceMDIDSync();
                bRet = true;
            }
        } else {
            callbackDataUserConfig = new CallbackData();
            callbackDataUserConfig.setSender(sender);
            callbackDataUserConfig.setStatus(3);
        }
        // Listeners get the last setUserCfg reply, or the status-3 callback, and mIsLogin mirrors
        // the returned value.
        dataCallback(callbackDataUserConfig);
        mIsLogin = bRet;
        return bRet;
    }

    /**
     * 设置用户信息
     */
    public CallbackData setUserCfg(String userId) {
        // Command 32 binds the user id to the patch, sent synchronously from login.
        return requestDevice((byte) 32, new SleepDotPacket.SleepDotSetUserCfgReq(userId), false);
    }

    /**
     * Each packet takes the next sequence number from DataPacket.PacketHead. The body pairs the
     * command byte with its message, and fill then writes the target and sequence into the head.
     */
    @Override
    public DataPacket buildDataPacket(byte target, byte cmd, DataPacket.BasePacket msg) {
        byte sq = DataPacket.PacketHead.getSenquence();
        SleepDotPacket pack = new SleepDotPacket();
        pack.msg = new SleepDotPacket.SleepDotPacketBody(cmd, msg);
        pack.fill(target, sq);
        return pack;
    }

    /**
     * Command 80 lists the sessions between the two times. Returns null when no reply was parsed,
     * and an empty list when the reply has no array.
     */
    public List<Summary> querySummary(int startTime, int endTime) {
        SleepDotPacket.SleepDotHistoryQueryReq queryHistoryReq = new SleepDotPacket.SleepDotHistoryQueryReq(startTime, endTime);
        LogUtil.logTemp("---查询历史数据  " + startTime + "--->" + endTime);
        CallbackData callbackData = requestDevice((byte) 80,
                queryHistoryReq);
        SleepDotPacket.SleepDotHistoryQueryRsp result = (SleepDotPacket.SleepDotHistoryQueryRsp) callbackData.getResult();
        List<Summary> summaryList = null;
        if (result == null) {
            LogUtil.logE("---下载历史数据，返回概要SleepDotHistoryQueryRsp为空");
            return null;
        }
        SleepDotPacket.SleepDotHistorySummary[] historyList = (SleepDotPacket.SleepDotHistorySummary[]) result.responseMsg;
        // A year is taken as twelve 30-day months, 31,104,000 seconds; sessions starting before
        // now minus that are skipped.
        int currentTs = (int) (System.currentTimeMillis() / 1000L);
        summaryList = new ArrayList<Summary>();
        if (historyList != null) {
            for (int i = 0; i < historyList.length; i++) {
                if (historyList[i].startTime < (currentTs - 3600 * 24 * 30 * 12))//丢弃大于1年的历史记录
                    continue;
                // Each summary is stamped with the device type, user id, stored device id and the
                // phone's current time zone, none of which come from the device reply.
                Summary summary = new Summary();
                summary.setSource(getDeviceType());
                summary.setMemberId(App.getUserData().getUserid());
                summary.setDeviceId(getDevice().deviceId);
                summary.setStartTime(historyList[i].startTime);
                summary.setTimezone(TimeUtill.getTimeZone());
                summary.setRecordCount(historyList[i].recordCount);
                summary.setTimeStep(historyList[i].timeStep);
                summary.setStopMode(historyList[i].stopMode);
                summaryList.add(summary);
            }
            LogUtil.logE("---下载历史数据，返回概要条数：" + historyList.length);
        }
        return summaryList;
    }

    /**
     * Reads a session's samples with command 81 in pages of at most 100 entries. For 250 entries,
     * block is 2 and remain 50, giving requests at offsets 0, 100 and 200 with counts 100, 100 and
     * 50. For 200 entries the third round breaks. For 0 entries nothing is requested and empty
     * arrays are returned.
     */
    public Detail queryHistoryDetail(int startTime, int entryCount) {
        hadGotClockRingFlag = false;
        int block = entryCount / 100;
        int remain = entryCount % 100;
        int[] breathRates = new int[entryCount];
        int[] heartRates = new int[entryCount];
        int[] status = new int[entryCount];
        int offset = 0;
        int count = 100;
        for (int i = 0; i <= block; i++) {
            //条数是100的整数倍时没有剩余的最后一段
            if (i == block && remain == 0) {
                break;
            }
            offset = i * 100;
            if (i == block && remain != 0) {
                count = remain;
            }
            // The offset is sent in 16 bits and the count in 8 bits; a page of 100 fits the byte.
            SleepDotPacket.SleepDotHistoryDetailQueryReq queryReqMsg =
                    new SleepDotPacket.SleepDotHistoryDetailQueryReq(startTime, (short) (offset & 0xFFFF),
                            (byte) (count & 0xFF));
            CallbackData detailCB = requestDevice((byte) 81, queryReqMsg);
            LogUtil.logE("收到  SleepDotHistoryDetailQueryRsp," + "总共：" + block + "   第：" + i);
            if (detailCB != null && detailCB.getStatus() == 0) {
                SleepDotPacket.SleepDotHistoryDetailQueryRsp queryRspMsg =
                        (SleepDotPacket.SleepDotHistoryDetailQueryRsp) detailCB.getResult();
                SleepDotPacket.SleepDotHistoryDetail[] details = (SleepDotPacket.SleepDotHistoryDetail[]) queryRspMsg.responseMsg;
                if (details != null) {
                    // feature1 fills the breath rates and feature2 the heart rates. Each status
                    // word goes through flag() with its index in the whole session, so stored
                    // marks are matched by minute.
                    for (int j = 0; j < count; j++) {
                        SleepDotPacket.SleepDotHistoryDetail detail = details[j];
                        breathRates[offset + j] = detail.feature1;
                        heartRates[offset + j] = detail.feature2;
                        status[offset + j] = flag(startTime, offset + j, entryCount, detail.statusFlag);
                    }
                } else {//返回内容为空，第一条状态不为0时把这一段的状态填为32
                    // Index 0 is never overwritten. status[0] is nonzero only if the first page
                    // was read, so a gap after a failed first page stays 0.
                    for (int j = 0; j < count; j++) {
                        if (offset + j > 0 && offset + j < status.length && status[0] != 0)
                            status[offset + j] = 32;
                    }
                    LogUtil.logTemp("这条数据又给我返回空的内容，内容在下面");
                }
            } else {//请求失败，第一条状态不为0时把这一段的状态填为32
                // In both fallback branches the breath and heart values of the page stay 0.
                for (int j = 0; j < count; j++) {
                    if (offset + j > 0 && status[0] != 0)
                        status[offset + j] = 32;
                }
                LogUtil.logTemp("这条数据返回空的");
            }
        }
        Detail detail = new Detail();
        detail.setBreathRate(breathRates);
        detail.setHeartRate(heartRates);
        detail.setStatus(status);
        return detail;
    }

    /**
     * Each entry is taken as one minute after startTime. The stored marks are minute values
     * compared with startTime/60 + i. Both lists are loaded once per history download.
     */
    protected int flag(int startTime, int i, int entryCount, int statusFlag) {
        if (mStartSleepTimestaps == null) {
            mStartSleepTimestaps = SPUtils.getFlagTimestaps("click_startsleep_timestep");
        }
        // For example, startTime 600 gives minute 10, so entry 5 is compared with stored minute
        // 15.
        int timesyn = startTime / 60;
        if (mClockRingTimestaps == null) {
            mClockRingTimestaps = SPUtils.getFlagTimestaps("CLOCK_RING_TIMESTEP");
        }
        boolean contains = mStartSleepTimestaps.contains(timesyn + i);
        boolean contains1 = mClockRingTimestaps.contains(timesyn + i);
        // Bit 4 marks a stored start-sleep minute and bit 8 a stored alarm-ring minute; one entry
        // can carry both.
        if (contains) {
            statusFlag = statusFlag | 4;
        }
        if (contains1) {
            statusFlag = statusFlag | 8;
            hadGotClockRingFlag = true;
            LogUtil.logTemp("加入闹钟flag---时间戳：" + (timesyn + i) + "----flag值：" + statusFlag);
        }
        // timesyn is raised before each check, so the look-ahead covers the 30 minutes after the
        // last entry. With startTime 600 and 10 entries, the last entry checks minute 19 and then
        // minutes 20 to 49, returning at the first match.
        if (i == entryCount - 1 && !hadGotClockRingFlag) {//循环到最后一条，如果还没判度到闹钟，则延长判读30分钟
            for (int j = 0; j < 30; j++) {
                timesyn += 1;
                if (mClockRingTimestaps.contains(timesyn + i)) {
                    statusFlag = statusFlag | 8;
                    LogUtil.logE("延长判读加入闹钟flag---时间戳：" + (timesyn + i) + "----flag值：" + statusFlag);
                    LogUtil.logTemp("延长判读加入闹钟flag---时间戳：" + (timesyn + i) + "----flag值：" + statusFlag);
                    return statusFlag;
                }
            }
            return statusFlag;
        } else
            return statusFlag;
    }

    /**
     * Command 82, one attempt, reporting only whether the device answered with success.
     */
    private boolean sendUpdateSummary(DataPacket.UpdateSummary summary) {
        CallbackData cb = requestDevice((byte) 82, summary);
        LogUtil.logE(" sendUpdateSummary resp:" + cb.getStatus());
        if (cb.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean sendUpdateSummary(DataPacket.UpdateSummary summary, int retryCount) {
        // Tries up to retryCount times, pausing 100 ms after each failure; a retryCount of 0 or
        // less sends nothing and returns false.
        for (int i = 0; i < retryCount; i++) {
            if (sendUpdateSummary(summary)) {
                return true;
            }
            SystemClock.sleep(100);
        }
        return false;
    }

    private boolean sendUpdateDetail(DataPacket.UpdateDetail detail, int timeout) {
        // Command 83, with the caller's timeout passed through to requestDevice.
        CallbackData cb = requestDevice((byte) 83, detail, timeout);
        if (cb.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean sendUpdateDetail(DataPacket.UpdateDetail detail, int timeout, int retryCount) {
        // Same retry rule as sendUpdateSummary: up to retryCount attempts with 100 ms between
        // failures.
        for (int i = 0; i < retryCount; i++) {
            if (sendUpdateDetail(detail, timeout)) {
                return true;
            }
            SystemClock.sleep(100);
        }
        return false;
    }

    /**
     * Command 16 sends the phone's epoch seconds and its zone offset in seconds: a zone of 8.0
     * gives 28800 and 5.5 gives 19800. The reply is not checked.
     */
    private void setSyncTime() {
        int currTS = (int) (System.currentTimeMillis() / 1000L);
        float tz = TimeUtill.getTimeZone();
        int iTz = (int) (tz * 3600);
        LogUtil.logTemp(TAG + "  纽扣时区:" + iTz);
        requestDevice((byte) 16,
                new SleepDotPacket.SleepDotSetTimeSyncReq(currTS, iTz, (byte) 0, 0), false);
    }

    @Override
    public void startSeeRawData() {
    }

    @Override
    public void stopSeeRawData() {
    }
}
