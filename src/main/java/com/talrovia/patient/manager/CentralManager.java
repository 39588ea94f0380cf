/*
 * Groups up to three device managers, one per role, and forwards calls to them. setDevices looks
 * up each role's manager through getManager and moves every remembered callback from the old
 * managers to the new ones. managers() lists the non-null managers without duplicates; connect,
 * disconnect, release and the callback methods loop over it. A command goes to the role that
 * carries it; if that role's manager lacks it, the command reports not supported through the
 * central's own callbacks or does nothing, and music goes to the phone or the lamp by its play
 * way.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.os.Handler;

import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.interfs.IAlarmManager;
import com.talrovia.patient.interfs.IMonitorManager;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SleepSceneConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the devices of a scene together: the sleep-aid device (a lamp or the phone), the
 * monitor device and the alarm device. Callbacks registered here are registered on each of them;
 * each command goes to the manager that does it.
 */
public class CentralManager extends DeviceManager {
    /**
     * Created on the first getInstance, and the context of that first call is the one kept.
     */
    private static CentralManager sManager;

    private DeviceManager mSleepAidManager;
    private DeviceManager mMonitorManager;
    private DeviceManager mAlarmManager;
    private Device mSleepAidDevice;
    private Device mMonitorDevice;
    /** the album the sleep aid plays, kept across the sleep screens */
    private Music mCurSleepAidAlbumMusic;
    /**
     * Callbacks registered on the central, kept so setDevices can take them off the old managers
     * and put them on the new ones.
     */
    private final List<BaseCallback> mRegistered = new ArrayList<>();

    private CentralManager(Context context) {
        super(context);
    }

    /**
     * Package-private: outside code reaches it through DeviceManager.getCentralManager, which also
     * sets the devices.
     */
    static CentralManager getInstance(Context context) {
        synchronized (CentralManager.class) {
            if (sManager == null) {
                sManager = new CentralManager(context);
            }
            return sManager;
        }
    }

    /** a null device (or none of that role) leaves its manager null */
    void setDevices(Context context, Device sleepAidDevice, Device monitorDevice, Device alarmDevice) {
        // The old managers lose the callbacks first, so a manager dropped from the scene stops
        // reporting to them.
        for (DeviceManager m : managers()) {
            for (BaseCallback callback : mRegistered) {
                m.unRegistCallBack(callback);
            }
        }
        mSleepAidDevice = sleepAidDevice;
        mMonitorDevice = monitorDevice;
        // getManager also calls setDevice on the manager it returns; when two roles get the same
        // manager, the device of the later role (sleep aid, then monitor, then alarm) is the one
        // it keeps.
        mSleepAidManager = sleepAidDevice == null ? null : getManager(context, sleepAidDevice);
        mMonitorManager = monitorDevice == null ? null : getManager(context, monitorDevice);
        mAlarmManager = alarmDevice == null ? null : getManager(context, alarmDevice);
        // The alarm device never becomes the central's own device; with neither of the other two,
        // the device is null.
        device = sleepAidDevice != null ? sleepAidDevice : monitorDevice;
        for (BaseCallback callback : mRegistered) {
            // Callbacks are put back with the central's current sender, not the sender each was
            // first registered with.
            for (DeviceManager m : managers()) {
                m.registCallBack(callback, sender);
            }
        }
    }

    private List<DeviceManager> managers() {
        List<DeviceManager> list = new ArrayList<>();
        // The order is sleep aid, monitor, alarm; a manager serving two roles appears once, so it
        // is connected, disconnected or released only once.
        for (DeviceManager m : new DeviceManager[]{mSleepAidManager, mMonitorManager, mAlarmManager}) {
            if (m != null && !list.contains(m)) {
                list.add(m);
            }
        }
        return list;
    }

    public DeviceManager getSleepAidManager() {
        return mSleepAidManager;
    }

    public DeviceManager getMonitorManager() {
        return mMonitorManager;
    }

    public DeviceManager getAlarmManager() {
        return mAlarmManager;
    }

    public Device getSleepAidDevice() {
        return mSleepAidDevice;
    }

    public Device getMonitorDevice() {
        return mMonitorDevice;
    }

    public Music getCurSleepAidAlbumMusic() {
        return mCurSleepAidAlbumMusic;
    }

    public void setCurSleepAidAlbumMusic(Music music) {
        mCurSleepAidAlbumMusic = music;
    }

    /** the current album is played by the phone */
    public boolean isMusicPhonePlay() {
        return mCurSleepAidAlbumMusic != null && mCurSleepAidAlbumMusic.playWay == Music.PlayWay.PHONE;
    }

    @Override
    public void registCallBack(BaseCallback callback, String sender) {
        // The super call lets the central's own dataCallback, which noSupport uses, reach the
        // callback too.
        super.registCallBack(callback, sender);
        if (!mRegistered.contains(callback)) {
            mRegistered.add(callback);
        }
        for (DeviceManager m : managers()) {
            m.registCallBack(callback, sender);
        }
    }

    @Override
    public void unRegistCallBack(BaseCallback callback) {
        super.unRegistCallBack(callback);
        mRegistered.remove(callback);
        for (DeviceManager m : managers()) {
            m.unRegistCallBack(callback);
        }
    }

    @Override
    public void setSender(String sender) {
        super.setSender(sender);
        for (DeviceManager m : managers()) {
            m.setSender(sender);
        }
    }

    @Override
    public void connectDevice() {
        for (DeviceManager m : managers()) {
            // Managers that are already connected are skipped.
            if (!m.isConnected()) {
                m.connectDevice();
            }
        }
    }

    @Override
    public boolean isConnected() {
        List<DeviceManager> list = managers();
        for (DeviceManager m : list) {
            if (!m.isConnected()) {
                return false;
            }
        }
        // A scene without any manager counts as not connected.
        return !list.isEmpty();
    }

    @Override
    public CONNECTION_STATE getConnectionState() {
        if (isConnected()) {
            return CONNECTION_STATE.CONNECTED;
        }
        for (DeviceManager m : managers()) {
            // Reached only when some manager is not connected; any one still connecting makes the
            // whole scene CONNECTING.
            if (m.getConnectionState() == CONNECTION_STATE.CONNECTING) {
                return CONNECTION_STATE.CONNECTING;
            }
        }
        return CONNECTION_STATE.DISCONNECT;
    }

    @Override
    public void disconnect() {
        for (DeviceManager m : managers()) {
            m.disconnect();
        }
    }

    @Override
    public void release() {
        for (DeviceManager m : managers()) {
            m.release();
        }
    }

    @Override
    public boolean sleepAidIsRunningSync() {
        return mSleepAidManager != null && mSleepAidManager.sleepAidIsRunningSync();
    }

    private INoxManager nox() {
        // null when there is no sleep aid manager or it does not implement INoxManager.
        return mSleepAidManager instanceof INoxManager ? (INoxManager) mSleepAidManager : null;
    }

    private IMonitorManager monitor() {
        return mMonitorManager instanceof IMonitorManager ? (IMonitorManager) mMonitorManager : null;
    }

    /** answers "not supported" when the scene lacks a device for the command */
    private void noSupport(int type) {
        // The result goes only to callbacks registered on the central itself, with its sender.
        dataCallback(CallbackData.noSupportData(sender, type));
    }

    public void alarmStart(SceneAlarmClock clock) {
        if (mAlarmManager instanceof IAlarmManager) {
            ((IAlarmManager) mAlarmManager).alarmStart(clock);
        } else {
            noSupport(IAlarmManager.TYPE_METHOD_ALARM_START);
        }
    }

    public void downHistory(int startTime, int endTime, Handler handler) {
        if (monitor() != null) {
            monitor().downHistory(startTime, endTime, handler);
        } else if (handler != null) {
            // Without a monitor manager the handler is still sent message 100; with a null handler
            // nothing happens.
            handler.sendEmptyMessage(100);
        }
    }

    public void powerGet() {
        if (monitor() != null) {
            monitor().powerGet();
        } else {
            noSupport(IMonitorManager.TYPE_METHOD_POWER_GET);
        }
    }

    public void realDataView() {
        if (monitor() != null) {
            monitor().realDataView();
        } else {
            noSupport(IMonitorManager.TYPE_METHOD_REAL_DATA_VIEW);
        }
    }

    public void workModeGet() {
        if (nox() != null) {
            nox().workModeGet();
        } else {
            noSupport(IMonitorManager.TYPE_METHOD_WORK_MODE_GET);
        }
    }

    public void sceneSleepConfigSet(SleepSceneConfig config) {
        // Unlike the methods above, this one and the next few do nothing when the sleep aid lacks
        // INoxManager.
        if (nox() != null) {
            nox().sceneSleepConfigSet(config);
        }
    }

    public void sceneStop(int sceneId) {
        if (nox() != null) {
            nox().sceneStop(sceneId);
        }
    }

    public void sleepAidStop(boolean smartStop) {
        if (nox() != null) {
            // When the sleep aid is the phone's AppManager it stops there instead; any other
            // manager gets nothing.
            nox().sleepAidStop(smartStop);
        } else if (mSleepAidManager instanceof AppManager) {
            ((AppManager) mSleepAidManager).sleepAidStop(smartStop);
        }
    }

    /** music played by the phone goes to the phone, other music to the lamp */
    private boolean onPhone(Music music) {
        // Example: without an INoxManager every track goes to the phone; with one, only PHONE
        // tracks do, and a null music goes to the lamp.
        return nox() == null || (music != null && music.playWay == Music.PlayWay.PHONE);
    }

    public void musicStart(Music music) {
        if (onPhone(music)) {
            // The phone path uses AppManager's instance directly, whatever the sleep aid manager
            // is.
            AppManager.getInstance(mContext).musicStart(music);
        } else {
            nox().musicStart(music);
        }
    }

    public void musicPause(Music music) {
        if (onPhone(music)) {
            AppManager.getInstance(mContext).musicPause(music);
        } else {
            nox().musicPause(music);
        }
    }

    public void musicStop(Music music) {
        musicStop(music, true);
    }

    public void musicStop(Music music, boolean sleepAidUse) {
        if (onPhone(music)) {
            AppManager.getInstance(mContext).musicStop(music, sleepAidUse);
        } else {
            nox().musicStop(music, sleepAidUse);
        }
    }

    public void musicListSet(Music music) {
        if (nox() != null) {
            nox().musicListSet(music);
        }
    }

    public boolean musicIsPlaying(Music.MusicType type) {
        // Phone playback counts whatever the type; type is only passed on to the lamp.
        if (AppManager.getInstance(mContext).musicIsPlaying()) {
            return true;
        }
        return nox() != null && nox().musicIsPlaying(type);
    }
}
