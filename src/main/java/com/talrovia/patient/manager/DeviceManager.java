/*
 * Holds what every device manager shares: the device, its connection state, the sender and the
 * callbacks that get results and state changes. Subclasses call dataCallback and
 * onStateChangeCallBack, which work on a copy of the list so callbacks may change it while being
 * called. getManager maps a device type to its manager and hands it the device; getCentralManager
 * does the same for the central one. The blocking work of all managers runs on the shared
 * sTheadExecutor.
 */
package com.talrovia.patient.manager;

import android.content.Context;

import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the device managers: the device, the connection state and the registered callbacks,
 * which get every command result (dataCallback) and state change (onStateChangeCallBack).
 * getManager gives the manager for a device's type; getCentralManager the one that drives a
 * scene's sleep-aid, monitor and alarm devices together.
 */
public abstract class DeviceManager implements IDeviceManager {

    /** how the manager reaches its device */
    public enum ConnectType {
        BLE, TCP
    }

    /** where the managers run their blocking commands */
    public static final ExecutorService sTheadExecutor = Executors.newCachedThreadPool();

    /**
     * The runtime class name, so log lines name the subclass.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Device device;
    protected String sender;
    protected ConnectType mConnectType = ConnectType.BLE;
    protected CONNECTION_STATE mConnectionState = CONNECTION_STATE.DISCONNECT;
    /**
     * Guarded by its own lock; dispatch works on the copies made by callbacks().
     */
    private final List<BaseCallback> mCallbacks = new ArrayList<>();

    /**
     * Leaves mContext null; getManager fills it in when such a manager is handed out.
     */
    protected DeviceManager() {
    }

    protected DeviceManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The manager of the device's type, holding that device: -1 phone, Nox 1 (cloud relay),
     * Nox 2 and SA lamps over Bluetooth or Wi-Fi, Reston, pillow, SleepDot (16 is the 502T).
     */
    public static DeviceManager getManager(Context context, Device device) {
        short type = device.deviceType;
        DeviceManager manager;
        // The checks run in this order, and any type that none of them matches, 0 included, gets
        // RestonManager.
        if (DeviceType.isPhone(type)) {
            manager = AppManager.getInstance(context);
        } else if (DeviceType.isNox1(type)) {
            manager = NoxManager.getInstance(context);
        } else if (DeviceType.isNox2W(type) || DeviceType.isNoxSaW(type) || DeviceType.isEW(type)) {
            manager = Nox2WManager.getInstance(context);
        } else if (DeviceType.isNox2B(type) || DeviceType.isNoxSaB(type)) {
            manager = Nox2BManager.getInstance(context);
        } else if (DeviceType.isPillow(type)) {
            manager = PillowManager.getInstance(context);
        } else if (type == 16) {
            manager = SleepDot502TManager.getInstance(context);
        } else if (DeviceType.isSleepDot(type)) {
            manager = SleepDotManager.getInstance(context);
        } else {
            manager = RestonManager.getInstance(context);
        }
        if (manager.mContext == null) {
            manager.mContext = context.getApplicationContext();
        }
        manager.setDevice(device);
        return manager;
    }

    public static CentralManager getCentralManager(Context context, Device sleepAidDevice, Device monitorDevice,
                                                   Device alarmDevice) {
        CentralManager manager = CentralManager.getInstance(context);
        manager.setDevices(context, sleepAidDevice, monitorDevice, alarmDevice);
        return manager;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public short getDeviceType() {
        // 0 when no device is set.
        return device == null ? 0 : device.deviceType;
    }

    /** no device, or one without an id */
    protected boolean isDeviceNull(Device device) {
        return device == null || device.deviceId == null || device.deviceId.isEmpty();
    }

    @Override
    public CONNECTION_STATE getConnectionState() {
        return mConnectionState;
    }

    @Override
    public void registCallBack(BaseCallback callback, String sender) {
        synchronized (mCallbacks) {
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
        // The last registration's sender replaces earlier ones for every callback.
        this.sender = sender;
    }

    @Override
    public void unRegistCallBack(BaseCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** a newer firmware is known for the device */
    @Override
    public boolean hasNewVersion() {
        if (device == null) {
            return false;
        }
        com.talrovia.patient.bean.VersionInfo info = com.talrovia.patient.utils.GlobalInfo.getDeviceVersion(device.deviceType);
        // Example: a known newVerCode of 12 against an installed versionCode of 11 gives true;
        // with no known version info the result is false.
        return info != null && info.newVerCode > device.versionCode;
    }

    /** whether the device is running its sleep aid; a device without one never is */
    public boolean sleepAidIsRunningSync() {
        return false;
    }

    private List<BaseCallback> callbacks() {
        synchronized (mCallbacks) {
            // Copied under the lock, so callbacks can register or unregister during dispatch.
            return new ArrayList<>(mCallbacks);
        }
    }

    protected void dataCallback(CallbackData data) {
        if (data == null) {
            return;
        }
        LogUtil.log(TAG + " dataCallback " + data);
        for (BaseCallback callback : callbacks()) {
            callback.onDataCallback(data);
        }
    }

    protected void onStateChangeCallBack(CONNECTION_STATE state) {
        // Stored before the callbacks run, so a callback that reads getConnectionState sees the
        // new value.
        mConnectionState = state;
        String address = device == null ? null : device.address;
        for (BaseCallback callback : callbacks()) {
            callback.onStateChange(this, address, state);
        }
    }
}
