/*
 * Drives a socket-connected sleep-aid device and a separate monitoring device by packing binary
 * command payloads and decoding the frames that come back. Most commands have two forms: a Sync
 * form that calls requestServer or postServer and returns the CallbackData, and an async form that
 * does the same work on sTheadExecutor and passes the result to dataCallback. Incoming frames are
 * decoded in parseAck, parsePost and parseRespone, which set status 0 or 3 and a result on a
 * CallbackData. The monitoring commands read monitorDevice, so setMonitorDevice has to be called
 * before them. History sync shares state across downHistory, the status-80 notification, a
 * 30-second timeout runnable and realDownHistory.
 */
package com.talrovia.patient.manager;

import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.medica.xiangshui.jni.phone.PhoneAlgorithmOut;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.ClockDormancyBean;
import com.talrovia.patient.bean.Nox2GestureItem;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.socket.nox.AromathrapyTimer;
import com.talrovia.patient.socket.nox.Nox2Packet;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.socket.nox.NoxLightingSceneConfig;
import com.talrovia.patient.socket.nox.NoxWorkMode;
import com.talrovia.patient.socket.nox.RecoveryMode;
import com.talrovia.patient.socket.nox.SocketFrame;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.ByteUtils;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.RealTimeBean;
import com.talrovia.patient.utils.SceneConfig;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepSceneConfig;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.TimeUtill;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoxManager extends SocketManager implements INoxManager {
    /**
     * Status of a history upload, as reported in the status-80 notification. realDownHistory acts
     * on only three of these: STATUS_ERROR, STATUS_NO_DATA and STATUS_FINISH. The other values are
     * stored in mHistoryUploadStatus and otherwise ignored.
     */
    public enum HistoryUpdateStatus {
        STATUS_IDLE(-1),
        STATUS_NO_DATA(0),
        STATUS_START(1),
        STATUS_SYNING(2),
        STATUS_UPLOADING(3),
        STATUS_ERROR(4),
        STATUS_SUCCESS(5),
        STATUS_FINISH(6);
        /**
         * Holds each constant's raw number. value2Status does not read this field; it matches
         * literals in its own switch. If a constant's number changes, both places must be edited.
         */
        int value;

        HistoryUpdateStatus(int value) {
            this.value = value;
        }

        /**
         * 将值转换成枚举
         *
         * @param value ：值
         */
        static HistoryUpdateStatus value2Status(int value) {
            // Any number outside -1..6 falls through to STATUS_IDLE. For example, a status byte of
            // 9 gives STATUS_IDLE, and so does a byte of 0xFF, because it is read as signed -1.
            switch (value) {
                case 0:
                    return STATUS_NO_DATA;
                case 1:
                    return STATUS_START;
                case 2:
                    return STATUS_SYNING;
                case 3:
                    return STATUS_UPLOADING;
                case 4:
                    return STATUS_ERROR;
                case 5:
                    return STATUS_SUCCESS;
                case 6:
                    return STATUS_FINISH;
                case -1:
                default:
                    return STATUS_IDLE;
            }
        }

    }


    private String TAG = "22";
    /**
     * Singleton slot. getInstance fills it and release clears it, so the next getInstance builds a
     * new manager.
     */
    private static NoxManager sManager;
    private boolean bleOnline = false;

    /**
     * Set true by downHistory and cleared by realDownHistory on ERROR, NO_DATA or FINISH.
     * mSynHistoryTimeoutRunnable acts only while this is still true, so a sync that has already
     * ended is not finished a second time.
     */
    private boolean mIsHistoryDownLoadTimeout = true;
    /**
     * Last config passed to sceneSleepConfigSet. sleepAidIsSmartStop reads its smart flag; it
     * stays null until the first call.
     */
    private SleepSceneConfig mSleepSceneConfig;
    /**
     * The sync window passed to downHistory. The FINISH thread in realDownHistory compares end
     * minus start against 600, so both values are counted in the same second-based units.
     */
    private int mDownHistoryStartTime;
    private int mDownHistoryEndTime;
    /**
     * Handler from the most recent downHistory. The single-argument realDownHistory reports to it,
     * which is how notifications that arrive later reach the screen that started the sync. It is
     * null until downHistory is first called.
     */
    private Handler mDownHistoryHandler;
    /**
     * 是否用户手动下载数据
     */
    public boolean isUserDownloadHistory;
    /**
     * Nox是否在线
     */
    private boolean noxOnline = false;
    /**
     * 当前工作的模式，用于检测睡眠助手是否从运行变为停止
     */
    private NoxWorkMode mWorkMode;
    /**
     * 监测设备
     */
    protected Device monitorDevice;
    /**
     * Last history status received, or FINISH if the timeout fired. sceneControl resets it to
     * IDLE. The three-argument downHistory is given this value and replays it unless it is IDLE.
     */
    private HistoryUpdateStatus mHistoryUploadStatus = HistoryUpdateStatus.STATUS_IDLE;

    /**
     * Posted by downHistory on the caller's handler, to run 30 seconds later. If no terminal
     * status has cleared mIsHistoryDownLoadTimeout by then, it forces FINISH. It then runs
     * realDownHistory only for a user-started sync or a monitor of deviceType -1; in any other
     * case only the stored status changes.
     */
    final Runnable mSynHistoryTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsHistoryDownLoadTimeout) {
                LogUtil.logTemp("未收到云端上传报告的状态，同步超时" + "========== isUserDownloadHistory:" + isUserDownloadHistory);
                mHistoryUploadStatus = HistoryUpdateStatus.STATUS_FINISH;
                //用户手动下载数据时才下载数据
                if (isUserDownloadHistory) {
                    realDownHistory(mHistoryUploadStatus);
                } else if (monitorDevice != null && monitorDevice.deviceType == -1) {
                    realDownHistory(mHistoryUploadStatus);
                }
            }
        }
    };

    /**
     * Locks on the class so that concurrent first calls create only one manager. The context
     * passed on the first call is kept, and the contexts of later calls are ignored.
     */
    public static NoxManager getInstance(Context context) {
        synchronized (NoxManager.class) {
            if (sManager == null) {
                sManager = new NoxManager(context);
            }
            return sManager;
        }
    }

    /**
     * Calls super.release before clearing the singleton. Any code still holding the old reference
     * keeps using the released instance.
     */
    @Override
    public void release() {
        LogUtil.log(TAG + " release-----------------");
        super.release();
        sManager = null;
    }

    private NoxManager(Context context) {
        super(context);
    }

    /**
     * Handles acknowledgements of posted commands. Status 0 maps to callback status 0, and any
     * other value maps to 3, which is the failure code used throughout this class.
     */
    @Override
    protected void parseAck(CallbackData callbackData, SocketFrame frame) {
        short msgType = frame.getMsgType();
        ByteBuffer byteBuffer = ByteBuffer.wrap(frame.getMsgContent());
        short status = frame.getMsgStatus();
        if (status == 0) {
            callbackData.setStatus(0);
        } else {
            callbackData.setStatus(3);
        }
        // Only frames of message type 256 carry a sub-type that matters here. Every other ack just
        // reports the raw status short.
        if (msgType != 256) {
            callbackData.setResult(status);
            return;
        }
        // The sub-type is taken from callbackData, which the sending side filled in; it is not
        // read from this frame's payload.
        int notifyType = callbackData.getNotifyType();
        if (notifyType == 69) {
            byte[] deviceId = new byte[14];
            byteBuffer.get(deviceId);
            new String(deviceId);
            byteBuffer.getShort();
            byteBuffer.get();
            byteBuffer.get();
        } else if (notifyType == 81) {
            // Notify type 81 is the one sceneControlSync posts. On success this path also depends
            // on whether the sleep scene has a heart and breath device.
            if (callbackData.isSuccess() && SceneUtils.hasHeartBreathDevice()) {
                setOnlineSatus(SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID), 1);
            }
        } else {
            callbackData.setResult(status);
        }
    }

    /**
     * Handles frames the server pushes without a request. Each branch fills the fresh
     * CallbackData, and every branch ends at the single dataCallback call at the bottom.
     */
    @Override
    public void parsePost(SocketFrame frame) {
        short type = frame.getMsgType();
        ByteBuffer byteBuffer = ByteBuffer.wrap(frame.getMsgContent());
        CallbackData callbackData = new CallbackData();
        callbackData.setSender(sender);
        callbackData.setStatus(0);
        callbackData.setType(type);
        // A default of 1 that only the type-256 branch replaces with the sub-type read from the
        // payload.
        callbackData.setNotifyType(1);
        switch (type) {
            case 256: {
                // For type 256, the first payload short is the sub-type, and the rest of the
                // payload depends on it.
                short notifyType = byteBuffer.getShort();
                callbackData.setNotifyType(notifyType);
                switch (notifyType) {
                    case 33:
                        LogUtil.logE("NoxFrame.POST_DEVICE_UPDATE_NOTICE--升级信息收到了:");
                        callbackData.setResult(frame);
                        break;
                    case 34: {
                        // Sub-type 34 carries one int, which becomes the result as a count.
                        int uploadCount = byteBuffer.getInt();
                        callbackData.setResult(uploadCount);
                        break;
                    }
                    case 80: {
                        // Sub-type 80 carries a single status byte, mapped through value2Status
                        // and kept in mHistoryUploadStatus. realDownHistory then runs only if the
                        // user started the sync, or if the monitor is a phone-type device. In all
                        // other cases the status is just recorded for a later downHistory.
                        byte historyUpdateStateValue = byteBuffer.get();
                        LogUtil.logTemp(TAG + "   历史数据上传状态：" + historyUpdateStateValue + "   是否用户自己下载数据：" + isUserDownloadHistory);
                        mHistoryUploadStatus = HistoryUpdateStatus.value2Status(historyUpdateStateValue);
                        LogUtil.log(TAG + " HistoryUpdateStatus state:" + historyUpdateStateValue
                                + ",mHistoryUploadStatus:" + mHistoryUploadStatus + ",isUserDownloadHistory:" + isUserDownloadHistory);
                        if (!isUserDownloadHistory) {
                            if (monitorDevice != null && DeviceType.isPhone(monitorDevice.deviceType)) {
                                realDownHistory(mHistoryUploadStatus);
                            }
                        } else {
                            realDownHistory(mHistoryUploadStatus);
                        }
                        callbackData.setResult(historyUpdateStateValue);
                        break;
                    }
                    default:
                        callbackData.setResult(frame);
                        break;
                }
                break;
            }
            // The pushed work mode is parsed from offset 0. The response form of the same message
            // type starts at offset 2. The result type is rewritten to 10008, so listeners see
            // pushes and workModeGet replies the same way.
            case 1044: {
                NoxWorkMode workMode = new NoxWorkMode();
                LogUtil.logByteBuffer(byteBuffer);
                workMode.deviceType = 2;
                workMode.parseWorkmode(byteBuffer);
                callbackData.setType(10008);
                callbackData.setResult(workMode);
                // Compares the new mode against the cached mWorkMode and then replaces the cache,
                // so a running-to-stopped change raises the 8002 callback.
                checkSleepAidStop(workMode);
                setOnlineSatus((short) 2, 1);
                break;
            }
            case 1280: {
                // Layout: a 14-byte device id (skipped), a short device type at offset 14, a count
                // byte at 16, then that many records read by RealTimeBean.byte2RealTimeBean. The
                // count is a signed byte, so 0x80 and above read as negative and no records are
                // built.
                byteBuffer.position(14);
                short deviceType = byteBuffer.getShort();
                setOnlineSatus((short) 2, 1);
                setOnlineSatus(deviceType, 1);
                byte count = byteBuffer.get();
                ArrayList<RealTimeBean> beans = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    RealTimeBean bean = RealTimeBean.byte2RealTimeBean(byteBuffer);
                    // The test reads the bean's own device state before setDeviceState replaces it
                    // with the frame's device type. Swapping these two steps would change which
                    // records get status -1.
                    if (deviceType == 2 || bean.getDeviceState() == 2) {
                        bean.setStatus((byte) -1);
                    }
                    bean.setDeviceState(deviceType);
                    beans.add(bean);
                }
                // Real-time records are delivered as callback type 7, with the list as result.
                callbackData.setType(7);
                callbackData.setResult(beans);
                break;
            }
            // Message 1286 is delivered as type 29 with no result set.
            case 1286:
                setOnlineSatus((short) 2, 1);
                setOnlineSatus(SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID), 1);
                callbackData.setType(29);
                break;
            // The pushed online notice has no leading 2 bytes: id at 0 to 13, short type at 14,
            // online byte at 16. The response form in parseRespone uses offsets shifted by 2.
            case 1025: {
                byte[] deviceId = new byte[14];
                byteBuffer.get(deviceId, 0, deviceId.length);
                new String(deviceId);
                byteBuffer.position(14);
                short deviceType = byteBuffer.getShort();
                byteBuffer.position(16);
                byte online = byteBuffer.get();
                LogUtil.log(TAG + " parse parsePost dType:" + (int) deviceType + ",online:" + (int) online);
                callbackData.setDeviceType(deviceType);
                callbackData.setResult(online);
                setOnlineSatus(deviceType, online);
                break;
            }
            // Skips the 14-byte id and the short type, and reports the byte at offset 16 widened
            // to int.
            case 1026:
                byteBuffer.get(new byte[14]);
                byteBuffer.getShort();
                callbackData.setResult((int) byteBuffer.get());
                break;
            default:
                callbackData.setResult(frame);
                break;
        }
        dataCallback(callbackData);
    }

    /**
     * Handles replies to requests. Most branches first move to position 2, because the reply body
     * starts two bytes in.
     */
    @Override
    protected void parseRespone(CallbackData callbackData, SocketFrame frame) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(frame.getMsgContent());
        short status = frame.getMsgStatus();
        if (status == 0) {
            callbackData.setStatus(0);
        } else {
            callbackData.setStatus(3);
        }
        short msgType = frame.getMsgType();

        switch (msgType) {
            case 512:
            case 517: {
                // SocketFrame.ChannelID is static, so the channel from a login reply (512 or 517)
                // is shared by every later frame. login sets it to 0 before logging in.
                SocketFrame.ChannelID = frame.getGallery();
                callbackData.setResult(status);
                // After a successful login, when the sleep scene has a BLE monitor, its online
                // state is queried at once on this thread. The returned data is only logged.
                if (callbackData.isSuccess() && SceneUtils.hasBleMonitorDevice()) {
                    CallbackData onlineData = queryDeviceOnlineStatus(SceneUtils.getMonitorDeviceId(SceneUtils.SLEEP_SCENE_ID),
                            SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID));
                    LogUtil.log(TAG + " login query online:" + onlineData);
                }
            }
            break;

            // Same parse as the pushed 1044 frame but from offset 2. The cached mWorkMode is
            // updated here, so any workModeGet call also refreshes sleepAidIsRunningSync.
            case 1044: {
                NoxWorkMode workMode = new NoxWorkMode();
                LogUtil.logByteBuffer(byteBuffer);
                byteBuffer.position(2);
                workMode.deviceType = 2;
                workMode.parseWorkmode(byteBuffer);
                callbackData.setType(10008);
                callbackData.setResult(workMode);
                checkSleepAidStop(workMode);
                setOnlineSatus((short) 2, 1);
            }
            break;

            case 1025: {
                byteBuffer.position(2);
                // The layout is chosen by body length. A 17-byte body has the id at 2 to 15 and
                // the online byte at 16, with no type. Longer bodies have the type short at 16 and
                // the online byte at 18; for example, a 19-byte body gives type from bytes 16 and
                // 17 and online from byte 18.
                if (byteBuffer.limit() == 17) {
                    byte[] deviceId = new byte[14];
                    byteBuffer.get(deviceId, 0, deviceId.length);
                    new String(deviceId);
                    byteBuffer.position(16);
                    callbackData.setResult(byteBuffer.get());
                    break;
                }
                byte[] deviceId = new byte[14];
                byteBuffer.get(deviceId, 0, deviceId.length);
                new String(deviceId);
                byteBuffer.position(16);
                short deviceType = byteBuffer.getShort();
                byteBuffer.position(18);
                byte online = byteBuffer.get();
                callbackData.setDeviceType(deviceType);
                callbackData.setResult(online);
                LogUtil.log(TAG + " parse parseRespone dType:" + (int) deviceType + ",online:" + (int) online);
                setOnlineSatus(deviceType, online);
            }
            break;

            // Skips the 2-byte prefix, the 14-byte id and the type short, and reports byte 18 as
            // an int.
            case 1026:
                byteBuffer.position(2);
                byteBuffer.get(new byte[14]);
                byteBuffer.getShort();
                callbackData.setResult((int) byteBuffer.get());
                break;
            // Skips the prefix and the id, reads past byte 16, and reports byte 17 as the result.
            case 1027: {
                byteBuffer.position(2);
                byte[] deviceId = new byte[14];
                byteBuffer.get(deviceId, 0, deviceId.length);
                new String(deviceId);
                byteBuffer.position(16);
                byteBuffer.get();
                callbackData.setResult(byteBuffer.get());
            }
            break;
            // Message 1028 passes the whole raw payload on. alarmGet relies on this for message
            // 820 only if that type also reaches here; otherwise it gets whatever its own branch
            // sets.
            case 1028:
                callbackData.setResult(frame.getMsgContent());
                break;
            // Unlisted replies report the status as an int, which callers such as sceneConfigSet
            // ignore in favour of isSuccess.
            default:
                callbackData.setResult((int) status);
                break;
        }
    }

    /**
     * 睡眠助手从运行变为停止时，停止音乐并发送助眠结束回调
     */
    private void checkSleepAidStop(NoxWorkMode workMode) {
        // A null mode is ignored and does not overwrite the cache. The first mode received only
        // seeds mWorkMode. Example: cached sleepAidStatus 1 and new 0 stops music and sends type
        // 8002 with result true; cached 0 and new 0, or cached 1 and new 1, send nothing.
        if (workMode != null) {
            if (mWorkMode != null && mWorkMode.sleepAidStatus == 1 && workMode.sleepAidStatus == 0) {
                LogUtil.logTemp(TAG + "  检测到工作模式中助眠标志从1到0，发送助眠结束回调");
                AppManager.getInstance(mContext).musicStop((Music) null, false);
                CallbackData callbackData = new CallbackData();
                callbackData.setType(8002);
                callbackData.setStatus(0);
                callbackData.setSender(sender);
                callbackData.setResult(true);
                dataCallback(callbackData);
            }
            // The cache is updated after the comparison so that the next mode is compared with
            // this one.
            mWorkMode = workMode;
        }
    }

    @Override
    public boolean login() {
        // Cleared so that a successful login reply can set a new channel in parseRespone.
        SocketFrame.ChannelID = 0;
        boolean success = super.login();
        if (success) {          //是睡眠助手设备时，配置设备参数
            // Configures the device only when this manager's device type is the sleep scene's
            // sleep-help type. The call is synchronous, so login returns only after the config
            // request completes.
            if (SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == getDeviceType()) {
                configDeviceAfterBindSync();
            }
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 4, getDevice().deviceType, mContext.getString(R.string.login_device_success));
            // Requests the current work mode so that mWorkMode has a baseline before any pushed
            // change is compared against it.
            workModeGet();
        } else {
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 4, getDevice().deviceType, mContext.getString(R.string.login_device_fail));
        }
        return success;
    }

    @Override
    public void alarmClear() {

    }

    @Override
    public void alarmReset(List<SceneAlarmClock> clock) {
    }

    /**
     * 睡前灯
     *
     * @param light
     */
    public void lightNightSet(final NoxLight light) {

        // Runs lightNightSetSync off the caller's thread and reports the result as type 7006.
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData callbackData = lightNightSetSync(light);
                dataCallback(callbackData);
            }
        });
    }

    /**
     * 睡前灯
     *
     * @param light
     */
    public CallbackData lightNightSetSync(NoxLight light) {
        // Payload: eight single bytes (flag, brightness, r, g, b, w, start hour, start minute)
        // followed by a short duration, 10 bytes in all, sent as message 813 for device type 2.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put(light.lightFlag);
        byteBuffer.put(light.brightness);
        byteBuffer.put(light.r);
        byteBuffer.put(light.g);
        byteBuffer.put(light.b);
        byteBuffer.put(light.w);
        byteBuffer.put(light.startHour);
        byteBuffer.put(light.startMinute);
        byteBuffer.putShort(light.getContinueTime());
        CallbackData callbackData = requestServer(toArray(byteBuffer), (short) 813, (short) 2);
        callbackData.setType(7006);
        return callbackData;
    }

    @Override
    public void logGet() {
    }

    @Override
    public void clockDormancyGet() {

    }

    @Override
    public void workModeGet() {
        // When the socket is not live, checkSocketIsNotLive handles type 10008 and nothing is
        // sent.
        if (checkSocketIsNotLive(10008)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData callbackData = workModeGetSync();
                callbackData.setType(10008);
                dataCallback(callbackData);
            }
        });
    }

    /**
     * Blocks for the 1044 reply. parseRespone turns it into a NoxWorkMode result and also updates
     * mWorkMode.
     */
    public CallbackData workModeGetSync() {
        return requestServer((short) 1044, (short) 2);
    }

    /**
     * 系统设置
     *
     * @param configId
     * @param value
     */
    @Override
    public void systemConfigSetting(byte configId, byte value) {
    }

    @Override
    public void systemConfigQuery(byte ssid) {
    }

    /**
     * 实时环境数据的获取
     */
    @Override
    public void environmentDataGet() {

    }

    private void alarmConfigs(List<SceneAlarmClock> clocks, final int type) {
    }


    private ByteBuffer sceneAlarmClock2bytes(List<SceneAlarmClock> clocks) {
        int count = clocks.size();
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put((byte) count);
        for (int i = 0; i < count; i++) {
            SceneAlarmClock clock = clocks.get(i);
            clock.fillBuffer(byteBuffer);
        }
        return byteBuffer;
    }


    /**
     * 蓝牙模式操作
     */
    @Override
    public void bluthoothPlayModeControl(boolean isOpen) {
    }

    /**
     * 获取音乐播放状态
     */
    @Override
    public void musicPlayStateGet() {
    }

    /**
     * 更新手势专辑
     */
    public void gestrureSet(List<Nox2GestureItem> items) {
    }

    /**
     * 灯光声音教程的设置
     */
    @Override
    public void lightSoundTutorialSet(String tutorial) {
    }

    /**
     * 恢复出厂设置
     */
    public void recoveryMode(RecoveryMode mode) {
    }

    @Override
    public void realDataView() {
        // Uses the current monitorDevice as the target. When that is unset, the overload falls
        // back to this manager's own device.
        realDataView(monitorDevice);
    }

    /**
     * 实时传送
     *
     * @param device ：监测设备
     */
    public void realDataView(final Device device) {
        // The socket check runs before the null check on getDevice(), so a dead socket is reported
        // even when no device is set.
        if (checkSocketIsNotLive(10005)) {
            return;
        }
        String log = TAG + " realDataView Nox设备：" + getDevice() + "，监测设备：" + device;
        LogUtil.logE(log);
        LogUtil.log(log);
        if (getDevice() == null) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 7);
                // Payload: short 7, the 14-byte padded id, then a short type. Both the id and the
                // type come from the given device, or from this manager's own device when
                // isDeviceNull says the target is empty.
                if (isDeviceNull(device)) {
                    byteBuffer.put(ByteUtils.to14Bytes(getDevice().deviceId.getBytes()));
                    byteBuffer.putShort(getDevice().deviceType);
                } else {
                    byteBuffer.put(ByteUtils.to14Bytes(device.deviceId.getBytes()));
                    byteBuffer.putShort(device.deviceType);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) 7);
                data.setType(10005);
                dataCallback(data);
            }
        });

    }


    @Override
    public boolean realDataViewSyn() {
        // Builds the same frame as realDataView from monitorDevice with the same fallback. It
        // returns only isSuccess and sends no callback.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putShort((short) 7);
        byteBuffer.put(ByteUtils.to14Bytes((isDeviceNull(monitorDevice) ? getDevice() : monitorDevice).deviceId.getBytes()));
        if (isDeviceNull(monitorDevice)) {
            byteBuffer.putShort(getDevice().deviceType);
        } else {
            byteBuffer.putShort(monitorDevice.deviceType);
        }
        CallbackData data = postServer(toArray(byteBuffer), (short) 7);
        data.setType(10005);
        return data.isSuccess();
    }

    /**
     * 停止实时数据传送
     */

    @Override
    public void realDataStopView() {
        if (checkSocketIsNotLive(10006)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Payload: short 8, id, type. Unlike realDataView, the id is always this manager's
                // own device, while the type follows monitorDevice when one is set.
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 8);
                byteBuffer.put(ByteUtils.to14Bytes(getDevice().deviceId.getBytes()));
                if (isDeviceNull(monitorDevice)) {
                    byteBuffer.putShort(getDevice().deviceType);
                } else {
                    byteBuffer.putShort(monitorDevice.deviceType);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) 8);
                data.setType(10006);
                dataCallback(data);
            }
        });

    }


    @Override
    public boolean realDataStopViewSyn() {
        // Synchronous form of realDataStopView, with the same id and type choice. It returns
        // isSuccess and sends no callback.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putShort((short) 8);
        byteBuffer.put(ByteUtils.to14Bytes(getDevice().deviceId.getBytes()));
        if (isDeviceNull(monitorDevice)) {
            byteBuffer.putShort(getDevice().deviceType);
        } else {
            byteBuffer.putShort(monitorDevice.deviceType);
        }
        CallbackData data = postServer(toArray(byteBuffer), (short) 8);
        data.setType(10006);
        return data.isSuccess();
    }

    @Override
    public void downHistory(int startTime, int endTime, Handler handler) {
        // Passes the last stored upload status. A notification that arrived before the user asked
        // is therefore replayed for a non-phone monitor.
        downHistory(startTime, endTime, handler, mHistoryUploadStatus);

    }

    /**
     * Records the window and handler, arms the timeout flag and marks the sync as user-started
     * before any branch runs. The 30-second timeout is posted only when a handler is given. With a
     * null monitorDevice the method just logs, but the posted timeout can still fire.
     */
    public void downHistory(int startTime, int endTime, final Handler handler, HistoryUpdateStatus historyListener) {
        mDownHistoryStartTime = startTime;
        mDownHistoryEndTime = endTime;
        mDownHistoryHandler = handler;
        mIsHistoryDownLoadTimeout = true;
        isUserDownloadHistory = true;
        LogUtil.log(TAG + " downHistory handler:" + (handler == null) + ",status:" + historyListener);
        if (handler != null) {
            // 30 × 1000 = 30000 ms, after which mSynHistoryTimeoutRunnable decides whether to
            // force FINISH.
            handler.postDelayed(mSynHistoryTimeoutRunnable, 30 * 1000);
        }

        LogUtil.logTemp(TAG + "  nox开始同步报告，监测设备类型：" + (monitorDevice != null ? (Object) monitorDevice.deviceType : "空") + "    handler是否为空？" + (handler == null));
        if (monitorDevice != null) {
            if (DeviceType.isPhone(monitorDevice.deviceType)) {
                // For a phone monitor with no scene running, the report comes from the monitor
                // manager's algorithm output rather than from a device upload.
                if (!GlobalInfo.getSceneStatus()) {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 10, this.monitorDevice.deviceType, mContext.getString(R.string.synchronize_new_report));
                    LogUtil.logTemp("场景未开启，同步本地数据报告");
                    sTheadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The manager returned for the monitor device is cast to AppManager,
                            // so this branch relies on phone monitors being served by that class.
                            PhoneAlgorithmOut phoneAlgorithmOut = ((AppManager) DeviceManager.getManager(mContext, monitorDevice)).getmAlgorithOut();
                            // With no output there is nothing to upload. The handler gets message
                            // 100, the same code realDownHistory sends on ERROR, and the timeout
                            // is cancelled.
                            if (phoneAlgorithmOut == null) {
                                StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 10, monitorDevice.deviceType, mContext.getString(R.string.synchronize_report_fail3));
                                LogUtil.logTemp("App没有生成报告");
                                if (handler != null) {
                                    handler.sendEmptyMessage(100);
                                    handler.removeCallbacks(mSynHistoryTimeoutRunnable);
                                }
                            } else {
                                if (phoneAlgorithmOut.getSleep_curve() != null) {
                                    // The count sent is the length of the sleep curve. On a failed
                                    // send the timeout is removed and the sync is finished at once.
                                    if (!uploadEnvironmentHistory(AppManager.getmMonitorStartTime(), phoneAlgorithmOut.getSleep_curve().length).isSuccess()) {
                                        if (handler != null) {
                                            handler.removeCallbacks(mSynHistoryTimeoutRunnable);
                                        }
                                        LogUtil.logTemp(TAG + "   发送下载环境指令失败，上传无环境参数报告");
                                        realDownHistory(handler, HistoryUpdateStatus.STATUS_FINISH);
                                    }
                                } else {
                                    if (handler != null) {
                                        // With no sleep curve, the handler gets message 0 with
                                        // both args 0, the same message the FINISH thread sends
                                        // for a too-short session. The timeout is then cancelled.
                                        handler.obtainMessage(0, 0, 0).sendToTarget();
                                        handler.removeCallbacks(mSynHistoryTimeoutRunnable);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    LogUtil.logTemp("场景开启，同步历史数据报告");
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 10, this.monitorDevice.deviceType, mContext.getString(R.string.synchronize_history_report));
                    // While a scene is running, the phone path skips the upload and finishes
                    // straight away.
                    realDownHistory(handler, HistoryUpdateStatus.STATUS_FINISH);
                }
            } else {
                //下载历史报告，发送状态
                if (historyListener != HistoryUpdateStatus.STATUS_IDLE) {
                    realDownHistory(historyListener);
                }
            }
        } else {
            LogUtil.logTemp(TAG + "   Nox同步数据，监测设备为空，不同步数据");
        }
    }

    public void realDownHistory(HistoryUpdateStatus status) {
        // Uses the handler saved by the last downHistory, which may be null; every branch below
        // checks for null before using it.
        realDownHistory(mDownHistoryHandler, status);
    }

    public void realDownHistory(final Handler handler, HistoryUpdateStatus status) {
        LogUtil.log(TAG + " realDownHistory handler:" + (handler == null) + ",status:" + status);
        // ERROR stops the timeout from acting and sends message 100, but leaves
        // isUserDownloadHistory set. NO_DATA and FINISH clear it. START, SYNING, UPLOADING,
        // SUCCESS and IDLE do nothing.
        if (status == HistoryUpdateStatus.STATUS_ERROR) {
            mIsHistoryDownLoadTimeout = false;
            if (handler != null) {
                handler.sendEmptyMessage(100);
            }
        } else if (status == HistoryUpdateStatus.STATUS_NO_DATA) {
            mIsHistoryDownLoadTimeout = false;
            isUserDownloadHistory = false;
            if (handler != null) {
                // NO_DATA is reported to the handler as message 65535.
                handler.sendEmptyMessage(65535);
            }
        } else if (status == HistoryUpdateStatus.STATUS_FINISH) {
            mIsHistoryDownLoadTimeout = false;
            isUserDownloadHistory = false;
            if (handler != null) {
                // Cancelled so that the pending timeout cannot finish the same sync a second time.
                handler.removeCallbacks(mSynHistoryTimeoutRunnable);
            }
            LogUtil.logTemp(TAG + "开始同步数据");
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    CallbackData callbackData = new CallbackData();
                    callbackData.setSender(NoxManager.this.sender);
                    callbackData.setStatus(0);
                    callbackData.setType(80);
                    // Waits 2000 ms on this new thread before checking the window. Example: start
                    // 5000 and end 5300 gives a span of 300, which is under 600, so message 0 is
                    // sent. A start of 1000 or less skips the check whatever the span.
                    SystemClock.sleep(2000L);
                    //监测时间不足10分钟时没有报告
                    if (mDownHistoryStartTime > 1000 && mDownHistoryEndTime - mDownHistoryStartTime < 600) {
                        LogUtil.logTemp("当前的测试的时间，小于10分钟，无报告");
                        StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 10, monitorDevice.deviceType, mContext.getString(R.string.no_report1));
                        if (handler != null) {
                            handler.obtainMessage(0, 0, 0).sendToTarget();
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * 配网完成后回调
     *
     * @param configDeviceid ：被配网的设备
     */
    public void attendDeviceNetWork(String configDeviceid, short deviceType) {
        // A dead socket is reported through the 256/66 pair, and nothing is sent.
        if (checkSocketIsNotLive(256, 66)) {
            return;
        }
        // 18 bytes = short 66 + device id + short type, with the type written straight after the
        // id. This fits only when the converted id is at most 14 bytes; a longer id makes the copy
        // throw.
        byte[] bytes = new byte[18];
        byte[] deviceId = ByteUtils.str2Byte(configDeviceid);
        System.arraycopy(ByteUtils.short2byte((short) 66), 0, bytes, 0, 2);
        System.arraycopy(deviceId, 0, bytes, 2, deviceId.length);
        System.arraycopy(ByteUtils.short2byte(deviceType), 0, bytes, 2 + deviceId.length, 2);
        postServerAync(bytes, (short) 66);
    }

    /**
     * 设置监测设备
     *
     * @param monitorDevice ：设置监测设备
     */
    public void setMonitorDevice(Device monitorDevice) {
        // Sets the target for the real-time, collect, power, raw-data, auto-start and history
        // commands. None of those change it.
        this.monitorDevice = monitorDevice;
    }

    @Override
    public void setMonitorDevice(BluetoothClass.Device device) {
    }

    /**
     * 绑定成功后配置nox参数
     * 主要是睡眠助手参数
     */
    @Override
    public void configDeviceAfterBindSync() {
        // Sends the sleep scene config for this device's type synchronously through
        // sceneConfigSetSync, with no callback.
        sceneConfigSetSync(SceneUtils.getSleepSceneConfig(getDeviceType()));
    }

    /**
     * 21 bytes = id (14) + short type + five flag bytes. The offsets follow the converted id's
     * length, so a shorter id leaves trailing zero bytes. When the id cannot be converted, nothing
     * is sent and no callback is raised.
     */
    public void clockSleepSet(String deviceId, short deviceType, byte switchValue, byte enableOnlineHeartRate, byte enableSleepHeartRate, byte enableArrhyAlgoRate, byte restingHeartRate) {
        if (checkSocketIsNotLive(806)) {
            return;
        }

        byte[] devId = ByteUtils.str2Byte(deviceId);
        if (devId != null) {
            byte[] value = new byte[21];
            System.arraycopy(devId, 0, value, 0, devId.length);
            int i = 0 + devId.length;
            System.arraycopy(ByteUtils.short2byte(deviceType), 0, value, i, 2);
            i += 2;
            value[i++] = switchValue;
            value[i++] = enableOnlineHeartRate;
            value[i++] = enableSleepHeartRate;
            value[i++] = enableArrhyAlgoRate;
            value[i] = restingHeartRate;
            requestServerAync(value, (short) 806);
        }
    }

    /**
     * 日模式设置
     */
    public void dayModelSet(byte mRecordFlag, byte mSleepTh, byte mSensity, byte mSampleRate, byte mScore, byte GS, byte SQ) {
        if (checkSocketIsNotLive(804)) {
            return;
        }
        // The seven arguments are sent as raw bytes, in argument order, as message 804.
        requestServerAync(new byte[]{mRecordFlag, mSleepTh, mSensity, mSampleRate,
                mScore, GS, SQ}, (short) 804);
    }


    /**
     * 设置监测设备自动开始监测的时间
     */
    @Override
    public void setAutoStartAsy(AutoStartClock setClock) {
        // Monitor types 9, 1 and 3 use message 802. Sleep-dot types use message 770. Any other
        // type, or a null monitor, sends nothing. The socket check runs only after the type has
        // picked a branch, so each branch reports under its own code.
        if (monitorDevice != null) {
            if (monitorDevice.deviceType != 9 && monitorDevice.deviceType != 1 && monitorDevice.deviceType != 3) {
                if (DeviceType.isSleepDot(monitorDevice.deviceType) && !checkSocketIsNotLive(770)) {
                    byte[] devId = ByteUtils.str2Byte(monitorDevice.deviceId);
                    if (devId != null) {
                        // 19 bytes = id (14) + hour + minute + short sleep time + weekday. The
                        // request also carries the monitor's device type.
                        byte[] value = new byte[19];
                        System.arraycopy(devId, 0, value, 0, devId.length);
                        int i = 0 + devId.length;
                        value[i++] = (byte) setClock.startHour;
                        value[i++] = (byte) setClock.startMinute;
                        System.arraycopy(ByteUtils.short2byte(setClock.getSleepTime()), 0, value, i, 2);
                        i += 2;
                        value[i] = (byte) setClock.weekday;
                        requestServerAync(value, (short) 770, monitorDevice.deviceType);
                    }
                }
            } else if (!checkSocketIsNotLive(802)) {
                byte[] devId = ByteUtils.str2Byte(monitorDevice.deviceId);
                if (devId != null) {
                    // 20 bytes = id (14) + short type + flag + hour + minute + weekday. Here the
                    // type is inside the payload rather than passed as a separate argument.
                    byte[] value = new byte[20];
                    System.arraycopy(devId, 0, value, 0, devId.length);
                    int i = 0 + devId.length;
                    byte[] typeBytes = ByteUtils.short2byte(monitorDevice.deviceType);
                    for (int j = 0; j < typeBytes.length; j++) {
                        value[i++] = typeBytes[j];
                    }
                    value[i++] = (byte) setClock.flag;
                    value[i++] = (byte) setClock.startHour;
                    value[i++] = (byte) setClock.startMinute;
                    value[i] = (byte) setClock.weekday;
                    requestServerAync(value, (short) 802);
                }
            }
        }
    }

    public void sceneLightingConfigSet(NoxLightingSceneConfig config) {
        sceneConfigSet(config);
    }

    @Override
    public void sceneSleepConfigSet(SleepSceneConfig sceneSleepConfig) {
        // Stored before sending so that sleepAidIsSmartStop reflects the new config even if the
        // request fails.
        mSleepSceneConfig = sceneSleepConfig;
        this.sceneConfigSet(sceneSleepConfig);
    }

    @Override
    public void sceneConfigSet(final SceneConfig config) {
        // A null config becomes an empty list, so the frame carries a count of 0 and no entries.
        ArrayList<SceneConfig> sceneConfigs = new ArrayList<>();
        if (config != null) {

            sceneConfigs.add(config);
        }
        sceneConfigSet(sceneConfigs);
    }

    @Override
    public void sceneConfigSet(final ArrayList<SceneConfig> configs) {
        // Payload: a count byte followed by each config's own bytes, sent as message 817 for
        // device type 2. The count is cast to byte, so 256 configs would be written as 0. The
        // result is a boolean success, and a statistics entry records the outcome.
        if (checkSocketIsNotLive(6012)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.put((byte) configs.size());
                for (SceneConfig config : configs) {
                    config.fillBuffer(byteBuffer);
                }
                CallbackData data = requestServer(toArray(byteBuffer), (short) 817, (short) 2);
                data.setType(6012);
                data.setResult(data.isSuccess());
                dataCallback(data);

                if (data.isSuccess()) {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 8, StatisticsLog.getSleepHelpDeviceType(), mContext.getString(R.string.aid_set_success));
                } else {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 8, StatisticsLog.getSleepHelpDeviceType(), mContext.getString(R.string.aid_set_fail));
                }
            }
        });

    }

    /**
     * 配置睡眠助手
     * 目前在绑定成功后会使用
     *
     * @param config
     * @see #sceneConfigSet(SceneConfig)
     */
    @Override
    public CallbackData sceneConfigSetSync(SceneConfig config) {
        // Builds the same 817 frame as sceneConfigSet on the caller's thread, with no callback and
        // no statistics. configDeviceAfterBindSync uses it during login.
        ArrayList<SceneConfig> sceneConfigs = new ArrayList<>();
        if (config != null) {
            sceneConfigs.add(config);
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put((byte) sceneConfigs.size());
        for (SceneConfig sceneConfig : sceneConfigs) {
            sceneConfig.fillBuffer(byteBuffer);
        }
        CallbackData data = requestServer(toArray(byteBuffer), (short) 817, (short) 2);
        data.setType(6012);
        data.setResult(data.isSuccess());
        return data;
    }

    @Override
    public void buttonFuctionSet(boolean aromatherapyFlag, boolean musicBtnFlag, boolean sleepLightFlag) {
        // This manager answers button setup with an unsupported-result callback of type 7013 and
        // sends nothing.
        dataCallback(CallbackData.noSupportData(sender, 7013));
    }


    /**
     * 查询睡眠助手的工作状态
     */
    @Override
    public void sleepAidIsRunning() {
        if (checkSocketIsNotLive(8000)) {
            return;
        }

        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Fetches the mode synchronously and runs the same stop check as pushed modes. The
                // callback is then retagged as type 8000.
                CallbackData callbackData = workModeGetSync();
                callbackData.setType(8000);
                NoxWorkMode workMode = (NoxWorkMode) callbackData.getResult();
                checkSleepAidStop(workMode);
                if (workMode != null) {
                    byte isRunning = workMode.sleepAidStatus;
                }

                dataCallback(callbackData);
            }
        });
    }

    @Override
    public boolean sleepAidIsRunningSync() {
        // Read from the cache only, with no request. It stays false until a work mode has been
        // received.
        return mWorkMode != null && mWorkMode.sleepAidStatus == 1;
    }

    @Override
    public boolean sleepAidIsSmartStop() {
        return mSleepSceneConfig != null && mSleepSceneConfig.sleepAidSmartFlag == 1;
    }

    @Override
    public void sleepAidControl(byte lightFlag, byte musicFlag) {
        sleepAidControl((byte) 0, lightFlag, musicFlag, 8001);
    }

    /**
     * 5-byte payload: short 55, command, light flag, music flag, posted as message 55. The callers
     * use command 0 to start (8001), 3 to pause (8003), 4 to resume (8004), and 2 or 5 to stop
     * (8002), the choice between those two depending on smartStop.
     */
    public void sleepAidControl(final byte cmd, final byte lightFlag, final byte musicFlag, final int type) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = new byte[5];
                System.arraycopy(ByteUtils.short2byte((short) 55), 0, bytes, 0, 2);
                bytes[2] = cmd;
                bytes[3] = lightFlag;
                bytes[4] = musicFlag;
                CallbackData data = postServer(bytes, (short) 55);
                data.setType(type);
                dataCallback(data);
                if (data.isSuccess()) {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 8, 2, mContext.getString(R.string.aid_sleep_operation));
                }
            }
        });
    }

    @Override
    public void sleepAidPause() {
        sleepAidControl((byte) 3, (byte) 0, (byte) 1, 8003);
    }

    @Override
    public void sleepAidResume() {
        sleepAidControl((byte) 4, (byte) 1, (byte) 1, 8004);
    }

    @Override
    public void sleepAidStart(SleepSceneConfig config) {
        LogUtil.e(TAG, "-----sleepAidStart-----config.light: " + config.light);
        LogUtil.e(TAG, "-----sleepAidStart-----config.music: " + config.music);
        // Reads config.light and config.music directly, so both must be set.
        sleepAidControl((byte) 0, config.light.lightFlag, config.music.musicOpenFlag, 8001);
    }

    @Override
    public void sleepAidStop(boolean smartStop) {
        if (smartStop) {
            sleepAidControl((byte) 2, (byte) 0, (byte) 0, 8002);
        } else {
            sleepAidControl((byte) 5, (byte) 0, (byte) 0, 8002);
        }
    }

    @Override
    public void musicPlayModeSet(Music music) {
        // Uses music command 4 and reports as type 9008.
        musicControl((byte) 4, music, 9008);
    }

    @Override
    public void powerGet() {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The monitor check runs on the worker thread, so a missing monitor only logs and
                // gives no callback.
                if (monitorDevice == null) {
                    LogUtil.logE(TAG + "NOX里面监测设备是空的，powerGet");
                    return;
                }
                byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                // Types 10 and 17 query through message 1025 with the monitor's type and a
                // non-null id. Other types use message 1027, whose reply parseRespone reduces to
                // the byte at offset 17.
                if (monitorDevice.deviceType != 10 && monitorDevice.deviceType != 17) {
                    if (!checkSocketIsNotLive(10007)) {
                        CallbackData callbackData = requestServer(id, (short) 1027);
                        callbackData.setType(10007);
                        dataCallback(callbackData);
                    }
                } else if (!checkSocketIsNotLive(10007) && id != null) {
                    CallbackData callbackData = requestServer(id, (short) 1025, monitorDevice.deviceType);
                    callbackData.setType(10007);
                    LogUtil.logTemp(TAG + "电量获取结果:" + callbackData);
                    dataCallback(callbackData);
                }
            }
        });
    }

    @Override
    public void preview(final byte previewType, final byte previewValue, byte extra) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                int cmd;
                // Preview type 0 sends message 57 with a zero byte and the value. Any other type
                // sends message 56 with only a zero byte, so previewValue is not sent.
                if (previewType == 0) {
                    cmd = 57;
                    byteBuffer.putShort((short) 57);
                    byteBuffer.put((byte) 0);
                    byteBuffer.put(previewValue);
                } else {
                    cmd = 56;
                    byteBuffer.putShort((short) 56);
                    byteBuffer.put((byte) 0);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) cmd);
                toArray(byteBuffer);
                data.setType(7000);
                dataCallback(data);
            }
        });
    }

    @Override
    public void collectStart() {
        // The monitor check happens before queuing; the socket check happens on the worker.
        if (this.isDeviceNull(monitorDevice)) {
            LogUtil.logE(TAG + "NOX里面监测设备是空的，collectStart");
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (checkSocketIsNotLive(10003)) {
                    return;
                }
                // 26 bytes: short 9 at 0, id at 2, short type at 16, int user id at 18, int
                // current time at 22. The user id is parsed with Integer.parseInt, so a
                // non-numeric id throws NumberFormatException.
                byte[] data = new byte[26];
                byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                if (id == null) {
                    return;
                }
                System.arraycopy(ByteUtils.short2byte((short) 9), 0, data, 0, 2);
                System.arraycopy(id, 0, data, 2, id.length);
                System.arraycopy(ByteUtils.short2byte(monitorDevice.deviceType), 0, data, 16, 2);
                System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 18, 4);
                System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 22, 4);
                CallbackData callbackData = postServer(data, (short) 9);
                callbackData.setType(10003);
                dataCallback(callbackData);
            }
        });
    }

    @Override
    public boolean collectStartSyn() {
        // Same 26-byte frame as collectStart, built on the caller's thread. Every failed
        // precondition returns false with no callback.
        if (this.isDeviceNull(monitorDevice)) {
            LogUtil.logE(TAG + "NOX里面监测设备是空的，collectStart");
            return false;
        }
        if (checkSocketIsNotLive(10003)) {
            return false;
        }
        byte[] data = new byte[26];
        byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
        if (id == null) {
            return false;
        }
        System.arraycopy(ByteUtils.short2byte((short) 9), 0, data, 0, 2);
        System.arraycopy(id, 0, data, 2, id.length);
        System.arraycopy(ByteUtils.short2byte(monitorDevice.deviceType), 0, data, 16, 2);
        System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 18, 4);
        System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 22, 4);
        CallbackData callbackData = postServer(data, (short) 9);
        callbackData.setType(10003);
        return callbackData.isSuccess();
    }

    @Override
    public void collectStatusGet() {
        if (this.isDeviceNull(monitorDevice)) {
            LogUtil.logE(TAG + "NOX里面监测设备是空的，collectStatusGet");
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (checkSocketIsNotLive(10002)) {
                    return;
                }
                // Type 10 sends a 14-byte body holding the first 13 id bytes, as message 1026 for
                // device type 10. Other types send 16 bytes: 13 id bytes, a zero at 13 and the
                // type short at 14. Both forms need an id of at least 13 bytes, or the copy
                // throws.
                if (monitorDevice.deviceType == 10) {
                    byte[] data = new byte[14];
                    byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                    if (id == null) {
                        return;
                    }
                    System.arraycopy(id, 0, data, 0, 13);
                    CallbackData callbackData = requestServer(data, (short) 1026, (short) 10);
                    callbackData.setType(10002);
                    dataCallback(callbackData);
                } else {
                    byte[] data = new byte[16];
                    byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                    if (id == null) {
                        return;
                    }
                    System.arraycopy(id, 0, data, 0, 13);
                    System.arraycopy(ByteUtils.short2byte(monitorDevice.deviceType), 0, data, 0 + 13 + 1, 2);
                    CallbackData callbackData = requestServer(data, (short) 1026);
                    callbackData.setType(10002);
                    dataCallback(callbackData);
                }
            }
        });
    }

    @Override
    public void collectStop() {
        if (this.isDeviceNull(monitorDevice)) {
            LogUtil.logE(TAG + "NOX里面监测设备是空的，collectStop");
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (checkSocketIsNotLive(10004)) {
                    return;
                }
                // Type 10 also requires the 256/10 check. It uses a 24-byte frame with leading
                // short 3, id at 2, user id at 16 and time at 20, with no type field, posted as
                // message 10 for device type 10.
                if (monitorDevice.deviceType == 10) {
                    if (checkSocketIsNotLive(256, 10)) {
                        return;
                    }
                    byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                    if (id == null) {
                        return;
                    }
                    byte[] data = new byte[24];
                    System.arraycopy(ByteUtils.short2byte((short) 3), 0, data, 0, 2);
                    System.arraycopy(id, 0, data, 0 + 2, id.length);
                    System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 16, 4);
                    System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 20, 4);
                    CallbackData callbackData = postServer(data, (short) 10, (short) 10);
                    callbackData.setType(10004);
                    dataCallback(callbackData);
                } else {
                    // Other types use the 26-byte layout of collectStart, with leading short 10 in
                    // place of 9.
                    byte[] data = new byte[26];
                    byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
                    if (id == null) {
                        return;
                    }
                    System.arraycopy(ByteUtils.short2byte((short) 10), 0, data, 0, 2);
                    System.arraycopy(id, 0, data, 0 + 2, id.length);
                    System.arraycopy(ByteUtils.short2byte(monitorDevice.deviceType), 0, data, 16, 2);
                    System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 18, 4);
                    System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 22, 4);
                    CallbackData callbackData = postServer(data, (short) 10);
                    callbackData.setType(10004);
                    dataCallback(callbackData);
                }
            }
        });
    }

    @Override
    public boolean collectStopSyn() {
        // Synchronous form of collectStop, with the same two layouts. It returns isSuccess and
        // sends no callback.
        if (this.isDeviceNull(monitorDevice)) {
            LogUtil.logE(TAG + "NOX里面监测设备是空的，collectStop");
            return false;
        }
        if (checkSocketIsNotLive(10004)) {
            return false;
        }
        if (monitorDevice.deviceType == 10) {
            if (checkSocketIsNotLive(256, 10)) {
                return false;
            }
            byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
            if (id == null) {
                return false;
            }
            byte[] data = new byte[24];
            System.arraycopy(ByteUtils.short2byte((short) 3), 0, data, 0, 2);
            System.arraycopy(id, 0, data, 0 + 2, id.length);
            System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 16, 4);
            System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 20, 4);
            CallbackData callbackData = postServer(data, (short) 10, (short) 10);
            return callbackData.isSuccess();
        } else {
            byte[] data = new byte[26];
            byte[] id = ByteUtils.str2Byte(monitorDevice.deviceId);
            if (id == null) {
                return false;
            }
            System.arraycopy(ByteUtils.short2byte((short) 10), 0, data, 0, 2);
            System.arraycopy(id, 0, data, 0 + 2, id.length);
            System.arraycopy(ByteUtils.short2byte(monitorDevice.deviceType), 0, data, 16, 2);
            System.arraycopy(ByteUtils.int2byte(Integer.parseInt(GlobalInfo.user.getUserId())), 0, data, 18, 4);
            System.arraycopy(ByteUtils.int2byte(TimeUtill.getCurrentTimeInt()), 0, data, 22, 4);
            CallbackData callbackData = postServer(data, (short) 10);
            return callbackData.isSuccess();
        }
    }

    private void sceneControl(final byte cmd, final long sceneId, final int type) {
        // Reset first so that a status from an earlier sync is not replayed by the next
        // downHistory, which skips IDLE.
        mHistoryUploadStatus = HistoryUpdateStatus.STATUS_IDLE;
        // The socket check is keyed by the callback type, 0 and the scene id as an int.
        if (checkSocketIsNotLive(type, 0, Integer.valueOf((int) sceneId))) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData data = sceneControlSync(cmd, sceneId, type, (SceneConfig) null);
                dataCallback(data);
                if (data.isSuccess()) {
                    // This overload serves delete, pause, resume and stop, and it logs the
                    // scene-stop statistics entry for any of them.
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 12, getDevice().deviceType, mContext.getString(R.string.scene_stop_success));
                } else {
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 12, getDevice().deviceType, mContext.getString(R.string.scene_stop_fail2));
                }
            }
        });
    }

    /**
     * Overload used by sceneStart. It passes the config through and logs no statistics.
     */
    private void sceneControl(final byte cmd, final long sceneId, final int type, final SceneConfig config) {
        mHistoryUploadStatus = HistoryUpdateStatus.STATUS_IDLE;
        if (checkSocketIsNotLive(type, 0, Integer.valueOf((int) sceneId))) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData data = sceneControlSync(cmd, sceneId, type, config);
                dataCallback(data);
            }
        });
    }

    private CallbackData sceneControlSync(byte cmd, long sceneId, int type, SceneConfig config) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        // 17 bytes: short 81, command, 8-byte scene id, three 0xFF bytes, a zero, then either the
        // light flag and 0xFF when a config is given, or two zeros. The result is the scene id
        // cast to int, so ids beyond the int range are truncated in the result.
        byteBuffer.putShort((short) 81);
        byteBuffer.put(cmd);
        byteBuffer.putLong(sceneId);
        byteBuffer.put((byte) -1);
        byteBuffer.put((byte) -1);
        byteBuffer.put((byte) -1);
        byteBuffer.put((byte) 0);
        if (config != null) {
            byteBuffer.put(config.light.lightFlag);
            byteBuffer.put((byte) -1);
        } else {
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
        }
        CallbackData data = postServer(toArray(byteBuffer), (short) 81, (short) 2);
        data.setType(type);
        data.setResult((int) sceneId);
        return data;
    }

    @Override
    public void sceneDelete(int sceneId) {
        // The scene commands are -27 for delete, 3 for pause, 4 for resume, 0 for stop and 1 for
        // start, each with its own callback type.
        sceneControl((byte) -27, sceneId, 6015);
    }

    @Override
    public void scenePause(long seekid) {
        sceneControl((byte) 3, seekid, 6002);
    }


    @Override
    public void sceneResume(long seekid) {
        sceneControl((byte) 4, seekid, 6004);
    }

    /**
     * 停止场景
     *
     * @param sceneId ：场景ID
     */
    @Override
    public void sceneStop(final int sceneId) {
        sceneControl((byte) 0, sceneId, 6003);
    }

    public void userOnLine(int dType) {
        if (checkSocketIsNotLive(256, 0))
            return;
        // 10 bytes: short 0, the dType int at 2, and the current time int at 6, posted as message
        // 0.
        byte[] bytes = new byte[10];
        byte[] userId = ByteUtils.int2byte(dType);
        byte[] times = ByteUtils.int2byte(TimeUtill.getCurrentTimeInt());
        System.arraycopy(ByteUtils.short2byte((short) 0), 0, bytes, 0, 2);
        System.arraycopy(userId, 0, bytes, 0 + 2, 4);
        System.arraycopy(times, 0, bytes, 0 + 2 + 4, 4);
        postServerAync(bytes, (short) 0);
    }

    /**
     * 通知设备上传环境历史数据
     *
     * @param startTime : 第一条报告的开始时间
     * @param count     ：报告的条数
     */
    public CallbackData uploadEnvironmentHistory(int startTime, int count) {
        // 28 bytes: short 67, the 14-byte padded id of this manager's device, short 2, user id,
        // start time and count. The result is replaced by a boolean success. downHistory passes
        // the sleep curve length as the count.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putShort((short) 67);
        byteBuffer.put(ByteUtils.to14Bytes(getDevice().deviceId.getBytes()));
        byteBuffer.putShort((short) 2);
        byteBuffer.putInt(Integer.parseInt(GlobalInfo.user.getUserId()));
        byteBuffer.putInt(startTime);
        byteBuffer.putInt(count);
        CallbackData callbackData = postServer(toArray(byteBuffer), (short) 67);
        callbackData.setResult(callbackData.isSuccess());
        LogUtil.log(TAG + " uploadEnvironmentHistory startTime:" + startTime + ",count:" + count + " " + callbackData.toString());
        return callbackData;
    }

    @Override
    public CallbackData updateStatusGet() {
        return CallbackData.noSupportData(getSender(), -1);
    }

    @Override
    public void alarmDelete(SceneAlarmClock clock) {
        // Alarm actions sent through alarmControl: -27 delete, 0 stop, 1 start, 4 stop preview,
        // -26 disable, -25 enable.
        alarmControl((byte) -27, clock, 5003);
    }

    @Override
    public void alarmUpdate(SceneAlarmClock clock) {
        List<SceneAlarmClock> list = new ArrayList<>();
        clock.setUpdateDate(new Date());
        list.add(clock);
        alarmConfigs(list, 5002);
    }


    /**
     * @param clock
     */
    @Override
    public void alarmAdd(SceneAlarmClock clock) {
        List<SceneAlarmClock> list = new ArrayList<>();
        clock.setUpdateDate(new Date());
        list.add(clock);
        alarmConfigs(list, 5001);
    }

    @Override
    public void alarmUpdate(List<SceneAlarmClock> clocks) {
        alarmConfigs(clocks, 5002);
    }

    @Override
    public void alarmStop(SceneAlarmClock clock) {
        alarmControl((byte) 0, clock, 5005);
    }

    @Override
    public void alarmStart(SceneAlarmClock clock) {
        alarmControl((byte) 1, clock, 5004);
    }

    @Override
    public void alarmStopPreview() {
        // Stop preview sends a new, empty clock, so the seqid written is that object's default.
        alarmControl((byte) 4, new SceneAlarmClock(), 5007);
    }

    /**
     * 11-byte payload: short 83, action, 8-byte seqid, posted as message 83 with notify type 83.
     * There is no socket check here. Only a successful start (action 1) stamps ringDate and logs
     * statistics.
     */
    protected void alarmControl(final byte action, final SceneAlarmClock clock, final int type) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 83);
                byteBuffer.put(action);
                byteBuffer.putLong(clock.seqid);
                CallbackData data = postServer(toArray(byteBuffer), (short) 83, (short) 2);
                data.setType(type);
                data.setNotifyType(83);
                if (action == 1 && data.isSuccess()) {
                    LogUtil.logTemp("成功发送开启闹钟指令");
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 9, 2, mContext.getString(R.string.timer_clock_start2));
                    //记录闹钟开启的时间
                    clock.ringDate = new Date();
                }
                dataCallback(data);
            }
        });
    }

    @Override
    public void alarmPreview(final SceneAlarmClock clock) {
        if (checkSocketIsNotLive(5006, 83)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The 16-byte buffer fits this payload exactly: 2 + 1 + 8 + 1 + 1 + 1 + 2. Adding
                // a field without enlarging it would throw BufferOverflowException. The zero seqid
                // and action 3 form the preview request.
                ByteBuffer byteBuffer = ByteBuffer.allocate(16);
                byteBuffer.putShort((short) 83);
                byteBuffer.put((byte) 3);
                byteBuffer.putLong(0);
                byteBuffer.put((byte) clock.volum);
                byteBuffer.put((byte) clock.lightIntensity);
                byteBuffer.put((byte) clock.musicType);
                byteBuffer.putShort((short) clock.musicSeqid);
                CallbackData data = postServer(toArray(byteBuffer), (short) 83, (short) 2);
                data.setType(5006);
                dataCallback(data);
            }
        });
    }


    @Override
    public void alarmDiable(SceneAlarmClock clock) {
        alarmControl((byte) -26, clock, 5009);
    }

    @Override
    public void alarmEnable(SceneAlarmClock clock) {
        alarmControl((byte) -25, clock, 5008);
    }


    @Override
    public void alarmGet() {
        if (checkSocketIsNotLive(5000)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // On success the raw bytes are decoded into clocks and status is set to 0. On
                // failure status is set to 3 and the result is left as received.
                CallbackData callbackData = requestServer((short) 820);
                callbackData.setType(5000);
                if (callbackData.isSuccess()) {
                    byte[] alarmClocks = (byte[]) callbackData.getResult();
                    List<SceneAlarmClock> clocks = bytes2SceneAlarmClocks(alarmClocks);
                    callbackData.setResult(clocks);
                    callbackData.setStatus(0);
                } else {
                    callbackData.setStatus(3);
                }

                dataCallback(callbackData);
            }
        });
    }


    /**
     * 解析NOX设置的闹铃
     *
     * @param result
     * @return
     */
    private List<SceneAlarmClock> bytes2SceneAlarmClocks(byte[] result) {
        // Each record is 22 bytes: int seqid, 12 single bytes, short music seqid, and an int time
        // in seconds. One leading count byte precedes them, so two clocks take 45 bytes. The count
        // is signed, so 0x80 and above give an empty list.
        ByteBuffer byteBuffer = ByteBuffer.wrap(result);
        byte count = byteBuffer.get();
        List<SceneAlarmClock> clocks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SceneAlarmClock clock = new SceneAlarmClock();
            clock.seqid = byteBuffer.getInt();
            clock.flag = byteBuffer.get();
            clock.smartFlag = byteBuffer.get();
            clock.smartOffset = byteBuffer.get();
            clock.startHour = byteBuffer.get();
            clock.startMinute = byteBuffer.get();
            clock.weekday = byteBuffer.get();
            clock.cycle = byteBuffer.get();
            clock.lazy = byteBuffer.get();
            clock.volum = byteBuffer.get();
            clock.lightIntensity = byteBuffer.get();
            clock.oscillatorFlag = byteBuffer.get();
            clock.musicType = byteBuffer.get();
            clock.musicSeqid = byteBuffer.getShort();
            // Multiplying by 1000L does the arithmetic in long. For example, 2,000,000 seconds
            // becomes 2,000,000,000 ms without int overflow.
            clock.setUpdateDate(new Date(byteBuffer.getInt() * 1000L));
            clocks.add(clock);
        }
        return clocks;
    }

    @Override
    public boolean musicIsPlaying(Music.MusicType type) {
        return true;
    }

    @Override
    public void sceneStart(final int sceneId, final boolean createAlarm, final SceneConfig config) {
        // Starts with command 1 and type 6000. The config supplies the light flag in the frame;
        // createAlarm is not sent.
        sceneControl((byte) 1, sceneId, 6000, config);
    }

    @Override
    public boolean sceneStartSyn(int sceneId, boolean createAlarm, SceneConfig config) {
        // Builds and posts on the caller's thread, raises the callback as well, and returns
        // isSuccess.
        if (checkSocketIsNotLive(6000, 0, Integer.valueOf(sceneId))) {
            return false;
        }
        CallbackData data = sceneControlSync((byte) 1, sceneId, 6000, config);
        dataCallback(data);
        return data.isSuccess();
    }

    @Override
    public void aromatherapyStart(SleepAidCtrlMode mode, AromatherapySpeed speed) {
        // The aromatherapy, one-key and gesture commands below each report an unsupported result
        // with their own type code and send nothing.
        dataCallback(CallbackData.noSupportData(sender, 7011));
    }

    @Override
    public void aromatherapyStop(SleepAidCtrlMode mode) {
        dataCallback(CallbackData.noSupportData(sender, 7012));
    }

    @Override
    public void onekeyClose(SleepAidCtrlMode mode) {
        dataCallback(CallbackData.noSupportData(sender, 7016));
    }

    public void onekeyOpen(SleepAidCtrlMode mode, AromatherapySpeed speed, NoxLight light) {
        dataCallback(CallbackData.noSupportData(sender, 7015));
    }

    public void lightColorSet(NoxLight light) {
        // Setting a colour is the same as opening the light with that NoxLight.
        this.lightOpen(light);
    }

    /**
     * 开启灯光
     *
     * @param light
     */
    public void lightOpen(NoxLight light) {
        lightControl((byte) 1, light, 7001);
    }

    /**
     * 关闭灯光
     *
     * @param light
     */
    public void lightClose(NoxLight light) {
        lightControl((byte) 0, light, 7002);
    }

    public void lightBrightness(NoxLight light) {
        lightControl((byte) 2, light, 7003);
    }

    /**
     * A dead socket also logs a connection-failure statistics entry before returning.
     */
    void lightControl(final byte cmd, final NoxLight light, final int type) {
        if (checkSocketIsNotLive(type)) {
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 11, 2, mContext.getString(R.string.device_connect_fail_log));
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 82);
                if (light != null) {
                    // The high nibble is the light's control mode and the low nibble is the
                    // command. For example, control mode value 2 with command 1 gives 0x21. With
                    // no light, only the command byte is sent, without brightness or mode.
                    byteBuffer.put((byte) ((light.ctrlMode.value << 4) | cmd));
                } else {
                    byteBuffer.put(cmd);
                }
                if (light != null) {
                    byteBuffer.put(light.brightness);
                    light.fillLightMode(byteBuffer);
                }

                CallbackData data = postServer(toArray(byteBuffer), (short) 82, (short) 2);
                data.setType(type);
                data.setResult(data.isSuccess());
                dataCallback(data);
            }
        });
    }

    @Override
    public void musicVolumeSet(Music music) {
        LogUtil.e(TAG, "------musicVolumeSet--------music:  " + music);
        musicControl((byte) 3, music, 9003);
    }

    @Override
    public void musicPause(Music music) {
        musicControl((byte) 2, music, 9005);
    }

    @Override
    public void musicStop(Music music, boolean sleepAidUse) {
        // A stop called from sleep-aid use is reported as 9002; otherwise the callback type is 0.
        musicControl((byte) 0, music, sleepAidUse ? 9002 : 0);
    }

    @Override
    public void musicStop(Music music) {
        musicStop(music, true);
    }

    @Override
    public void musicStart(Music music) {
        LogUtil.log(TAG + " musicStart music:" + music);
        LogUtil.e(TAG, "------musicStart--------music:  " + music);
        musicControl((byte) 1, music, 9001);
    }

    public void musicControl(final byte cmd, final Music music, final int type) {
        if (checkSocketIsNotLive(type)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 84);
                // Null music and alarm music use a high nibble of 0. Other music uses 2 when a
                // scene is running and 3 when it is not. For example, start (1) during a scene
                // gives 0x21, and without a scene it gives 0x31.
                int control = music != null && music.musicType != Music.MusicType.ALARM ? ((GlobalInfo.getSceneStatus() ? 2 : 3) << 4) : 0;
                byteBuffer.put((byte) (control | cmd));
                if (music != null) {
                    // The real volume is sent only for a volume change (command 3) or for alarm
                    // music; every other command sends 0xFF in that slot.
                    if (cmd == 3 || music.musicType == Music.MusicType.ALARM) {
                        byteBuffer.put(music.voloume);
                    } else {
                        byteBuffer.put((byte) 0xff);
                    }
                    music.fillBuffer(byteBuffer);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) 84, (short) 2);
                data.setType(type);
                data.setResult(data.isSuccess());
                dataCallback(data);
            }
        });
    }

    @Override
    public void musicListSet(final Music music) {
        LogUtil.e(TAG, "--------musicListSet-------music: " + music);
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The music is wrapped in a music-list request built with false, sent as message
                // 815, and reported as type 9007.
                Nox2Packet.GestureAlbumListReq.MusicListReq musicListReq = new Nox2Packet.GestureAlbumListReq.MusicListReq(music, false);
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                musicListReq.fillBuffer(byteBuffer);
                CallbackData data = requestServer(toArray(byteBuffer), (short) 815, (short) 2);
                data.setType(9007);
                dataCallback(data);
            }
        });
    }

    @Override
    public void musicPlayNext() {

    }

    @Override
    public void musicPlayPre() {

    }

    @Override
    public void musicSeekTo(Music music) {

    }


    @Override
    public void startSeeRawData() {
        if (checkSocketIsNotLive(10010)) {
            return;
        }
        // Both the manager's device and the monitor must be set. The frame always carries the
        // monitor's id, with the type chosen by the isDeviceNull fallback.
        if (getDevice() == null || monitorDevice == null) {
            LogUtil.logE(TAG + "  Nox设备为空：" + getDevice() + "   或者监测设备未设置：" + monitorDevice);
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 15);
                byteBuffer.put(ByteUtils.to14Bytes(monitorDevice.deviceId.getBytes()));
                if (isDeviceNull(monitorDevice)) {
                    byteBuffer.putShort(getDevice().deviceType);
                } else {
                    byteBuffer.putShort(monitorDevice.deviceType);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) 15);
                data.setType(10010);
                dataCallback(data);
            }
        });
    }

    @Override
    public void stopSeeRawData() {
        // Unlike startSeeRawData, the stop path uses 16 as both the socket-check code and the
        // callback type.
        if (checkSocketIsNotLive(16)) {
            return;
        }
        if (getDevice() == null || monitorDevice == null) {
            LogUtil.logE(TAG + "  Nox设备为空：" + getDevice() + "   或者监测设备未设置：" + monitorDevice);
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                byteBuffer.putShort((short) 16);
                byteBuffer.put(ByteUtils.to14Bytes(monitorDevice.deviceId.getBytes()));
                if (isDeviceNull(monitorDevice)) {
                    byteBuffer.putShort(getDevice().deviceType);
                } else {
                    byteBuffer.putShort(monitorDevice.deviceType);
                }
                CallbackData data = postServer(toArray(byteBuffer), (short) 16);
                data.setType(16);
                dataCallback(data);
            }
        });
    }

    @Override
    public void musicDownload(SleepMusic music) {
    }

    @Override
    public void musicDelete(Music music) {
        musicDownloadOrDelete((byte) 2, music);
    }

    private void musicDownloadOrDelete(byte flag, Music music) {
        // Targets the user's type-2 device rather than getDevice(). Without one, it logs and sends
        // nothing.
        Device device = GlobalInfo.user.getDevice((short) 2);
        if (device == null) {
            LogUtil.logE(TAG + " musicDownloadOrDelete  没有Nox");
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putShort((short) 68);
        // The id is written at its converted length, not padded to 14 bytes as to14Bytes does
        // elsewhere, so the fields that follow shift with the id length.
        byteBuffer.put(ByteUtils.str2Byte(device.deviceId));
        byteBuffer.putShort((short) 2);
        byteBuffer.put(music.musicType.value);
        byteBuffer.put(flag);
        postServerAync(toArray(byteBuffer), (short) 68, (short) 2);
    }

    @Override
    public void gestureAlbumListSet(List<Music> musicList) {
        dataCallback(CallbackData.noSupportData(sender, 7008));
    }

    @Override
    public void gestureAlbumListGet() {
        dataCallback(CallbackData.noSupportData(sender, 7009));
    }

    public void gestureLightListSet(List<NoxLight> lights) {
        dataCallback(CallbackData.noSupportData(sender, 7007));
    }


    @Override
    public boolean netSet(ServerNetType type, String ssid, int powerDegree, String password) {
        // Both netSet overloads return true after raising the 7017 unsupported callback. The
        // outcome is only visible in that callback.
        dataCallback(CallbackData.noSupportData(sender, 7017));
        return true;
    }

    @Override
    public boolean netSet() {
        dataCallback(CallbackData.noSupportData(sender, 7017));
        return true;
    }

    public void lightColorSet(byte lightColorOnFlag, byte r, byte g, byte b) {
        if (checkSocketIsNotLive(256, 58)) {
            return;
        }
        // 6 bytes: short 58, the on flag, then r, g and b, posted without waiting for a reply.
        byte[] bytes = new byte[6];
        System.arraycopy(ByteUtils.short2byte((short) 58), 0, bytes, 0, 2);
        bytes[2] = lightColorOnFlag;
        bytes[3] = r;
        bytes[4] = g;
        bytes[5] = b;
        postServerAync(bytes, (short) 58);
    }

    public void aromatherapyTimerSet(AromatherapyTimeCmd timeCmd, List<AromathrapyTimer> timer) {
        dataCallback(CallbackData.noSupportData(sender, 7014));
    }

    public void clockDormancySet(ClockDormancyBean bean) {
    }

    /**
     * 获取软硬件版本号
     * @param deviceId
     */
    public void getDeviceVersion(String deviceId) {
        if (checkSocketIsNotLive(514)) {
            return;
        }
        // 16 bytes: the id from offset 0, then the type short at 14, fixed to 2 whatever device
        // the id names. The id must convert to at most 14 bytes.
        byte[] bytes = new byte[16];
        byte[] deviceId1 = ByteUtils.str2Byte(deviceId);
        System.arraycopy(deviceId1, 0, bytes, 0, deviceId1.length);
        System.arraycopy(ByteUtils.short2byte((short) 2), 0, bytes, 14, 2);
        requestServerAync(bytes, (short) 514);
    }

    /**
     * 升级设定
     * @param deviceId
     * @param version
     * @param deviceType
     * @param updateNow
     */
    public void updateFireware(String deviceId, short version, short deviceType,
                                 int updateNow) {
        if (checkSocketIsNotLive(256, 32)) {
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 7, deviceType, this.mContext.getString(R.string.update_connect_fail));
            return;
        }
        // 21 bytes: short 32, id, short type, the updateNow byte, then the short version.
        // updateNow is cast to byte, so only its low 8 bits are sent.
        byte[] bytes = new byte[21];
        System.arraycopy(ByteUtils.short2byte((short) 32), 0, bytes, 0, 2);
        byte[] deviceId1 = ByteUtils.str2Byte(deviceId);
        System.arraycopy(deviceId1, 0, bytes, 2, deviceId1.length);
        System.arraycopy(ByteUtils.short2byte(deviceType), 0, bytes, 2 + deviceId1.length, 2);
        bytes[2 + deviceId1.length + 2] = (byte) updateNow;
        System.arraycopy(ByteUtils.short2byte(version), 0, bytes, 2 + deviceId1.length + 3, 2);
        postServerAync(bytes, (short) 32);
    }

    /**
     * 查询设备是否在线
     * @param deviceId
     * @param deviceType
     * @return
     */
    public CallbackData queryDeviceOnlineStatus(String deviceId, short deviceType) {
        // When checkConnectState returns data, that data is returned in place of a request.
        CallbackData tmpCb = checkConnectState(1025, 0);
        if (tmpCb != null) {
            return tmpCb;
        }
        // 16 bytes: the id, then the type right after it. The reply is decoded by the 1025 branch
        // of parseRespone.
        byte[] bytes = new byte[16];
        byte[] deviceId1 = ByteUtils.str2Byte(deviceId);
        System.arraycopy(deviceId1, 0, bytes, 0, deviceId1.length);
        System.arraycopy(ByteUtils.short2byte(deviceType), 0, bytes, 0 + deviceId1.length, 2);
        return requestServer(bytes, (short) 1025);
    }

    /**
     * 查询设备是否在线，异步
     * @param deviceId ：设备ID
     * @param deviceType ：设备类型
     */
    @Override
    public void queryDeviceLine(String deviceId, short deviceType) {
        // Asynchronous form of queryDeviceOnlineStatus. The answer arrives through the 1025
        // response path rather than being returned.
        if (checkSocketIsNotLive(1025)) {
            return;
        }
        LogUtil.log(TAG + " queryDeviceLine deviceId:" + deviceId + ",deviceType:" + deviceType + ",caller:" + LogUtil.getCaller());
        byte[] bytes = new byte[16];
        byte[] deviceId1 = ByteUtils.str2Byte(deviceId);
        System.arraycopy(deviceId1, 0, bytes, 0, deviceId1.length);
        System.arraycopy(ByteUtils.short2byte(deviceType), 0, bytes, 0 + deviceId1.length, 2);
        requestServerAync(bytes, (short) 1025);
    }

    public boolean setLightIntenSity(byte brightness1, byte brightness2) {
        if (checkSocketIsNotLive(256, 48)) {
            return false;
        }
        // 4 bytes: short 48 and two brightness values. It returns true once the post is handed
        // off, not when the device replies.
        byte[] bytes = new byte[4];
        System.arraycopy(ByteUtils.short2byte((short) 48), 0, bytes, 0, 2);
        bytes[2] = brightness1;
        bytes[3] = brightness2;
        postServerAync(bytes, (short) 48);
        return true;
    }

    public boolean isBleOnline() {
        return bleOnline;
    }

    public void setBleOnline(boolean bleOnline) {
        this.bleOnline = bleOnline;
    }

    public boolean isNoxOnline() {
        return noxOnline;
    }

    private void setNoxOnline(boolean noxOnline) {
        this.noxOnline = noxOnline;
        // The global sleep-helper line state follows Nox online state only when
        // SceneUtils.hasDevice(SceneUtils.SLEEP_SCENE_ID, ...) holds for this device's type.
        if (device != null && SceneUtils.hasDevice(SceneUtils.SLEEP_SCENE_ID, device.deviceType)) {
            GlobalInfo.setsSleepHelperDeviceLineState(noxOnline ? 1 : 0);
        }
    }

    private void setOnlineSatus(short deviceType, int deviceStatus) {
        if (deviceType == 2 || DeviceType.isSleepDot(deviceType)
                || DeviceType.isReston(deviceType) || DeviceType.isPillow(deviceType)) {
        }
    }
}
