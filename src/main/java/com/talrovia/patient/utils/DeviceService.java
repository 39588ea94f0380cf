/*
 * Keeps a background loop that checks sleep-scene alarms and the monitoring device's connection. A
 * private receiver, registered in onCreate, takes the service's own tick, start, stop and
 * alarm-stop broadcasts plus screen on and off. It passes each action through mHandler to
 * handleBrocast, which handles them one at a time. Each tick runs confirmClock, schedules the next
 * AlarmManager wake-up through startNextTick, and may retry the device connection. The fields
 * mAlarms, mMergeAlarm and mNeedNextTick and the two connect-then-act flags are shared by these
 * paths and by mCallback, which phoneAlarmStop registers.
 */
package com.talrovia.patient.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.db.SleepDataRemarkDao;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.utils.reportUtils.BleDevice;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 这个Service维护的是所有和设备连接中需要长期执行的，且不能停的
 * 功能：
 * A. 手机闹钟关闭消息的广播
 * B. 检查闹钟，看闹钟是否到点了，如果到点了，就启动设备连接和模式的开启
 * C. 连接模式下的实时数据查看，状态反馈出去
 */
public class DeviceService extends Service {
    private static final String TAG = DeviceService.class.getSimpleName();
    //所有闹钟停止需要
    public static final String ACTION_BROCAST_STOP_TIME_TICK = "action_brocast_stop_time_tick";
    public static final String ACTION_BROCAST_START_TIME_TICK = "action_brocast_start_time_tick";
    public static final String ACTION_BROCAST_ALARM_STOP = "action_brocast_alarm_stop";
    public static final String ACTION_BROCAST_SEVICE_SCENE_STOP = "action_brocast_sevice_scene_stop";

    /**
     * Message code that timeTickReceiver and mHandler must agree on to mark a forwarded broadcast
     * action.
     */
    private static final int WHAT_BROCAST_RECEIVE = 90001;

    private AppManager mAppManager;

    //是否连上去之后就发送实时数据查询
    private boolean mConnectedSeeRealData;
    //电源管理
    private PowerManager.WakeLock wakeLock;

    /**
     * 是否要连接无线设备
     */
    private static boolean mScanSleepdotEnable = true;

    /**
     * Decides on each tick whether an alarm must act now. Alarms are loaded and merged once and
     * cached until a START broadcast clears mAlarms. If the sleep aid manager is not an
     * AppManager, it only connects when the merged alarm is running and the device is
     * disconnected. Otherwise it checks tick and scene state before acting.
     */
    private void confirmClock() {
        CentralManager centeralManager = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID);
        if (mAlarms == null) {
            mAlarms = SceneUtils.getAlarmClocks(SceneUtils.SLEEP_SCENE_ID, SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID));
            mMergeAlarm = AlarmUtils.mergeAlarms(mAlarms);
        }
        LogUtil.logTemp(TAG + " 检查闹钟 alarm:" + mMergeAlarm);
        if (!(centeralManager.getSleepAidManager() instanceof AppManager)) {
            //到时间了，手机闹钟要去开起来
            if (mMergeAlarm == null || !mMergeAlarm.isAlarmRunningNow() || centeralManager.isConnected())
                return;
            centeralManager.connectDevice();
        } else {
            if (mAlarms.size() == 0 || !mNeedNextTick || !GlobalInfo.getSceneStatus()) {
                LogUtil.logTemp(TAG + "  手机闹钟失效   闹钟个数：" + mAlarms + "  是否需要下一次检查：" + mNeedNextTick + "   当前场景状态：" + GlobalInfo.getSceneStatus());
                return;
            }
            if (mMergeAlarm == null)
                return;
            // An isOpen value other than 1 sends STOP, which this service's own receiver handles
            // by clearing mNeedNextTick and cancelling the pending tick.
            if (mMergeAlarm.isOpen != 1) {
                sendBroadcast(new Intent(ACTION_BROCAST_STOP_TIME_TICK));
                return;
            }
            if (mMergeAlarm.isAlarmRunningNow()) {
                // The partial wake lock keeps the CPU running while the start or connect calls
                // below run. It is released at the end of this block.
                acquireWakeLock();
                // With smartFlag 1, a running alarm that cannot ring yet only makes sure the
                // device is connected, so it is ready when isAlarmCanRingNow turns true on a later
                // tick. Once it can ring, success or failure is logged by connection state, and
                // alarmStart is called either way.
                if (mMergeAlarm.smartFlag == 1) {
                    if (mMergeAlarm.isAlarmCanRingNow()) {
                        if (!centeralManager.isConnected()) {
                            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 9, StatisticsLog.getSleepHelpDeviceType(), getString(R.string.clock_awake_fail2));//闹钟启动，连接设备，启动叫醒模式
                        } else {
                            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 9, StatisticsLog.getSleepHelpDeviceType(), getString(R.string.clock_awake_success2));//闹钟启动，连接设备，启动叫醒模式
                        }
                        centeralManager.alarmStart(mMergeAlarm);
                    } else {
                        if (!centeralManager.isConnected()) {
                            //这个是叫醒模式
                            centeralManager.connectDevice();
                        }
                    }
                } else {
                    // Any other smartFlag starts the alarm at once, with no connection check.
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 9, StatisticsLog.getSleepHelpDeviceType(), getString(R.string.timer_clock_awake));//定时闹钟启动
                    centeralManager.alarmStart(mMergeAlarm);
                }
                releaseWakeLock();
            }
        }
    }

    /**
     * Called only from mHandler, so actions are handled one after another on its looper thread,
     * never concurrently.
     */
    private void handleBrocast(String action) {
        LogUtil.logTemp("设备服务收到广播：" + action);
        if (ACTION_BROCAST_TIME_TICK.equals(action)) {
            confirmClock();
            //应该判断一下手机闹钟都没有的时候，还需不需要tick
            startNextTick(getApplicationContext(), true);
            if (mScanSleepdotEnable) {
                monitorDeviceConnected();
            }
            if (mAppManager != null) {


            }
        } else if (ACTION_BROCAST_START_TIME_TICK.equals(action)) {
            // Clearing mAlarms makes the next confirmClock reload and re-merge the alarms. Passing
            // false schedules a tick even though nothing is running yet.
            mAlarms = null;
            mNeedNextTick = true;
            setConnectSleepDotEnable(true);
            startNextTick(getApplicationContext(), false);
        } else if (ACTION_BROCAST_STOP_TIME_TICK.equals(action)) {
            // With mNeedNextTick false, confirmClock's AppManager branch also returns early until
            // a START broadcast sets it again.
            mNeedNextTick = false;
            cancelTick(this);
        } else if (ACTION_BROCAST_ALARM_STOP.equals(action)) {
            //助睡模式来的手机停止闹钟的广播
            phoneAlarmStop();
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            //手机锁屏、解锁、充电状态变化的时候，主动去发Tick请求（即使AlarmManager没有rtc唤醒手机，这几个状态下也要请求tick）
            sendBroadcast(new Intent(ACTION_BROCAST_TIME_TICK));
        }

    }

    /**
     * (设备连接好的话，就有了监测数据源)，因为连接设备可能会很耗时，还可能会连接不上，因此，进一步监测设备的连接
     */
    private void monitorDeviceConnected() {
        // Acts only when the sleep aid is an AppManager, the monitor device is a BleDevice, and
        // either the aid or the merged alarm is running. It then reconnects, or, if already
        // connected and real data is wanted, opens the real-time data view.
        CentralManager centeralManager = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID);
        boolean alarmNowIsRun = (mMergeAlarm != null && mMergeAlarm.isAlarmRunningNow());
        if (centeralManager.getSleepAidManager() instanceof AppManager && centeralManager.getMonitorDevice() instanceof BleDevice) {
            AppManager appManager = (AppManager) centeralManager.getSleepAidManager();
            LogUtil.logTemp(TAG + "  连接监测设备,闹钟是否到点：" + alarmNowIsRun + "  助睡是否在跑：" + appManager.sleepAidIsRunningSync());
            if (appManager.sleepAidIsRunningSync() || alarmNowIsRun) {
                LogUtil.logTemp(TAG + "  设备是否连接：" + centeralManager.isConnected() + "   是否需要实时数据：" + mConnectedSeeRealData);
                //设备连接不上的话

                if (!centeralManager.isConnected()) {
                    centeralManager.connectDevice();
                } else if (mConnectedSeeRealData) {
                    centeralManager.realDataView();
                }
            }
        }

    }

    /**
     * Cached across ticks; a null mAlarms is the signal to reload and remerge. mMergeAlarm keeps
     * its last value until that reload.
     */
    ArrayList<SceneAlarmClock> mAlarms;
    SceneAlarmClock mMergeAlarm;

    /**
     * 启动实时数据查看的数据回掉
     */
    private BaseCallback mCallback = new BaseCallback() {
        @Override
        public void onDataCallback(CallbackData data) {
            LogUtil.log(TAG + " onDataCallback " + data);
            // Only type 6003 is handled, and every such callback refreshes the scene status.
            // History download runs only on success with sender TAG, the tag phoneAlarmStop
            // registers with. The range starts at the value SleepDataRemarkDao stores for the
            // current member and ends at the current time. The calling thread is blocked 100 ms
            // before the download.
            if (data.getType() == 6003) {
                SceneUtils.updateSceneStatus();
                if (data.isSuccess() && TAG.equals(data.getSender())) {
                    CentralManager centralManager = SceneUtils.getCenteralManager(getApplicationContext(), 100);
                    SleepDataRemarkDao dao = new SleepDataRemarkDao();
                    int lastAutoSleep = dao.getSleepData(PelrerexApplication.getInstance().getCurrentUserMemberID());
                    int startTime = TimeUtill.getCurrentTimeInt();
                    SystemClock.sleep(100);
                    centralManager.downHistory(lastAutoSleep, startTime, null);//下载设备上的历史数据
                    sendBroadcast(new Intent(ACTION_BROCAST_SEVICE_SCENE_STOP));
                }
            }
        }

        @Override
        public void onStateChange(IDeviceManager device, String deviceType, CONNECTION_STATE state) {
            // On connect, one pending follow-up runs, and the real-time data view takes precedence
            // over the scene stop. Each flag is cleared before it acts, so the action runs once. A
            // disconnect drops both, so a later connect does not replay a stale request.
            if (state == CONNECTION_STATE.CONNECTED) {
                CentralManager centeralManager = SceneUtils.getCenteralManager(DeviceService.this, SceneUtils.SLEEP_SCENE_ID);
                if (mConnectedSeeRealData) {
                    mConnectedSeeRealData = false;

                    LogUtil.log(TAG + " onStateChange see realtime data----------------");
                    LogUtil.logTemp(TAG + "开始查看实时数据===========");
                    centeralManager.realDataView();
                } else if (mConnected2SceneStop) {
                    mConnected2SceneStop = false;
                    centeralManager.sceneStop(100);
                }
            } else if (state == CONNECTION_STATE.DISCONNECT) {
                mConnectedSeeRealData = false;
                mConnected2SceneStop = false;
            }
        }
    };

    private boolean mConnected2SceneStop;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_BROCAST_RECEIVE) {
                // msg.obj is the action string that timeTickReceiver attached.
                String action = msg.obj.toString();
                handleBrocast(action);
            }
        }
    };
    /**
     * Cleared by STOP and set by START. It gates both tick scheduling and confirmClock's
     * AppManager branch.
     */
    boolean mNeedNextTick = true;

    /**
     * 时间心跳，根据助睡状态以及是否有alarm来决定
     */
    public void startNextTick(Context context, boolean checkRunning) {
        // Schedules at most one wake-up broadcast of ACTION_BROCAST_TIME_TICK. Nothing is
        // scheduled or cancelled when the sleep aid manager is null, or when checkRunning is true
        // and nothing is active.
        CentralManager centalManager = SceneUtils.getCenteralManager(context, SceneUtils.SLEEP_SCENE_ID);
        if (centalManager.getSleepAidManager() == null) {
            LogUtil.logTemp(TAG + "   助睡设备为空，停止timeTick");
        } else if (checkRunning && !centalManager.getSleepAidManager().sleepAidIsRunningSync() && mMergeAlarm == null && !GlobalInfo.getSceneStatus()) {
            LogUtil.logTemp(TAG + "   助睡设备未在助睡状态，闹钟为空，停止timeTick");
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(ACTION_BROCAST_TIME_TICK);
            // Request code 0 and the same action as in cancelTick give an equal PendingIntent. So
            // cancel matches it, and scheduling again replaces the earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            if (mNeedNextTick && GlobalInfo.getSceneStatus()) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.SECOND, 0);
                // Seconds are zeroed and one minute is added, giving the next minute boundary:
                // 10:15:42.300 becomes 10:16:00.300, since milliseconds are kept.
                long nextTick = calendar.getTimeInMillis() + 60000;
                if (centalManager.musicIsPlaying(null) || centalManager.getSleepAidManager().sleepAidIsRunningSync()) {
                    //他还在跑，tick顺序往后退
                } else if (mMergeAlarm != null && !mMergeAlarm.isAlarmRunningNow()) {
                    nextTick = mMergeAlarm.getSmartOffsetTime();
                    long currentTime = System.currentTimeMillis();
                    if ((nextTick - currentTime) < 0) {
                        nextTick += 24 * 60 * 60 * 1000;
                    }
                    LogUtil.logTemp(TAG + "  助睡结束，未到闹钟时间，下一次timetick设置在智能闹钟开始的时候：" + nextTick + ",当前时间：" + currentTime + ",闹钟：" + mMergeAlarm);
                }
                // API 19 and above use setExact so the wake-up is not batched or delayed; older
                // levels use set.
                if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTick, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, nextTick, pendingIntent);
                }
            } else {
                // When ticking is stopped or the scene is off, the pending tick is cancelled,
                // which ends the loop until a START broadcast.
                alarmManager.cancel(pendingIntent);
            }
        }

    }

    /**
     * 取消tick，用来取消闹钟状态查询
     */
    public void cancelTick(Context context) {
        // Builds the same PendingIntent as startNextTick, so the cancel matches whatever tick is
        // pending.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION_BROCAST_TIME_TICK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        alarmManager.cancel(pendingIntent);
    }

    private static final String ACTION_BROCAST_TIME_TICK = "action_brocast_time_tick";
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 广播只有身份登录才会接收和处理
            LogUtil.logTemp(TAG + "   --广播接收Action:" + intent.getAction());
            // Actions are forwarded only when the user id is not "0". Dropping a tick here also
            // means no next tick is scheduled.
            if (!"0".equals(GlobalInfo.user.getUserId())) {
                mHandler.obtainMessage(WHAT_BROCAST_RECEIVE, intent.getAction()).sendToTarget();
            }

        }
    };

    public static void setConnectSleepDotEnable(boolean enable) {
        mScanSleepdotEnable = enable;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Registers mCallback under TAG so the scene-stop result is recognised in onDataCallback. When
     * disconnected, it sets mConnected2SceneStop so that onStateChange sends sceneStop(100) once
     * the device connects.
     */
    private void phoneAlarmStop() {

        LogUtil.log(TAG + " phoneAlarmStop-------------");
        CentralManager centeralManager = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID);
        centeralManager.registCallBack(mCallback, TAG);
        if (centeralManager.isConnected()) {
            centeralManager.sceneStop(100);
        } else {
            mConnected2SceneStop = true;
            centeralManager.connectDevice();
        }
    }


    public AppManager getAppManager() {
        return mAppManager;
    }

    public void setmAppManager(AppManager mAppManager) {
        this.mAppManager = mAppManager;
    }

    /**
     * LocalBinder hands out this same instance, so binders can call getAppManager and
     * setmAppManager directly.
     */
    private final IBinder mBinder = new LocalBinder();


    /**
     * inner class
     */
    public class LocalBinder extends Binder {
        public DeviceService getService() {
            return DeviceService.this;

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logTemp("    设备服务启动");
        LogUtil.log(TAG + " onCreate----------");
        IntentFilter filter = new IntentFilter(ACTION_BROCAST_TIME_TICK);
        filter.addAction(ACTION_BROCAST_STOP_TIME_TICK);
        filter.addAction(ACTION_BROCAST_START_TIME_TICK);
        filter.addAction(ACTION_BROCAST_ALARM_STOP);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // From API 33 the flag stops other apps' broadcasts from reaching the receiver; system
        // screen broadcasts are still delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(timeTickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timeTickReceiver, filter);
        }
        // Sends the first tick itself, so the loop starts without any outside caller.
        sendBroadcast(new Intent(ACTION_BROCAST_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 0, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logTemp("    设备服务销毁");
        // Matches the registration in onCreate; without it the receiver would outlive the service.
        unregisterReceiver(timeTickReceiver);
    }

    /**
     * The lock is created lazily and acquired with no timeout, so every acquire needs a
     * releaseWakeLock. Release sets the field to null, so the next acquire creates a new lock.
     */
    public void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Pelrerex");
        }
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
