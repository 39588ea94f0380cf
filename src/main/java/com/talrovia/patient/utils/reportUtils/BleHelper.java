/*
 * Wraps the Android BLE adapter as a process-wide singleton that scans, keeps one GATT connection
 * in a single field and exchanges bytes with it for whichever BleManager is set as master.
 * Registered IBleCallBack listeners receive scan results, state changes and notification data, but
 * only those whose getMaster() is the current master. A connection runs connect, then
 * onConnectionStateChange, discoverServices and onServicesDiscovered. That last step resolves the
 * write and notify characteristics, cancels the connect timeout, enables notifications after 100
 * ms and reports CONNECTED. Drops and failed connects go through tryReconnect, and giving up ends
 * in disconnect for the master, which clears retry state and closes the GATT.
 */
package com.talrovia.patient.utils.reportUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.talrovia.patient.interfs.IBleCallBack;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.manager.BleManager;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.DeviceService;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SceneUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class BleHelper {
    private final static String TAG = BleHelper.class.getSimpleName();

    public static final String ACTION_FULL_POWER = "com.medica.xiangshui.Device_FullPower";
    /**
     * 开启蓝牙的请求码
     */
    public final static int REQCODE_OPEN_BT = 2457;
    /**
     * The device must expose these services and characteristics. onServicesDiscovered disconnects
     * unless both the write pair and the notify pair are found.
     */
    public static final UUID BLE_NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    /**
     * setCharacteristicNotification writes ENABLE_NOTIFICATION_VALUE into this descriptor on the
     * notify characteristic.
     */
    public static final UUID BLE_NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_NOTIFY_SERVER_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_WRITE_SERVER_UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_WRITE_UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    public static final UUID FILE_UUID = UUID.fromString("00001105-0000-1000-8000-00805F9B34FB");

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private String btAddress;
    /**
     * Holds a BluetoothProfile state. connect sets CONNECTING, onServicesDiscovered sets CONNECTED
     * only once both characteristics resolve, and drops or disconnect set DISCONNECTED. send
     * refuses to write unless it is CONNECTED.
     */
    private int mConnectionState;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Both are set in onServicesDiscovered. send writes through gcWrite, and gcNotify is the
     * characteristic that gets notifications enabled.
     */
    private BluetoothGattCharacteristic gcWrite;
    private BluetoothGattCharacteristic gcNotify;

    private Context mContext;
    /**
     * Shared by all managers. Every dispatch filters on listener.getMaster() == master, so only
     * the current owner's listeners are called.
     */
    private ArrayList<IBleCallBack> mListeners;
    private static final byte[] mLock = new byte[0];
    /**
     * 连接超时时长
     */
    public static int CONNECT_TIMEOUT = 20000;
    /**
     * Default scan duration in milliseconds for scanBleDevice(master); stopScanTask ends the scan
     * after it.
     */
    public static int SCAN_PERIOD = 5000;
    /**
     * Set by onCharacteristicWrite and polled by send to end its wait loop early.
     */
    private boolean mSendOk;
    private boolean mScanning;
    /**
     * The BleManager that owns the helper. setMaster replaces it, and disconnect ignores calls
     * from any other manager.
     */
    private BleManager master;

    private static BleHelper instance;
    BluetoothManager mBluetoothManager;

    /**
     * Lazily creates the single instance with the first context passed. Contexts passed in later
     * calls are ignored, and the first one is kept for the instance's lifetime.
     */
    public synchronized static BleHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BleHelper.class) {
                if (instance == null) {
                    instance = new BleHelper(context);
                }
            }
        }
        return instance;
    }

    private BleHelper(Context context) {

        mContext = context;
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mListeners = new ArrayList<>();
    }

    /**
     * Reports a state only to listeners tied to the current master. Listeners registered by other
     * managers are skipped.
     */
    private void callbackState(final CONNECTION_STATE state) {
        Log.e(TAG,"callbackState=============="+" state:" + state);

        for (IBleCallBack listener : mListeners) {
            LogUtil.log(TAG + " callbackState state:" + state + ",listener:" + listener);
            if (listener.getMaster() == master) {
                listener.onBleStateChanged(state);
            }
        }
    }

    public boolean isSupportBle() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpen() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }


    /*此方法是判断系统是否连接蓝牙设备*/
    public boolean isConnectSystemBluetooth() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter, (Object[]) null);
            if (state != BluetoothAdapter.STATE_CONNECTED) {
                return false;
            }
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

            LogUtil.e(TAG, "蓝牙设备数量:" + devices.size());

            for (BluetoothDevice device : devices) {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                method.setAccessible(true);
                boolean isConneted = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                if (isConneted) {
                    LogUtil.e(TAG, "当前连接的系统蓝牙名:" + device.getName());

                    return true;
                }
            }


        } catch (Exception e) {
            LogUtil.e(TAG, "====获取系统是否连接蓝牙设备异常====");
            e.printStackTrace();

        }
        return false;
    }


    /**
     * Enables local delivery and then writes the descriptor so the device starts sending
     * notifications. Does nothing when no GATT is open.
     */
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                               boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(BLE_NOTIFY_DESCRIPTOR_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }


    /**
     * ble连接回调
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Drops callbacks from a GATT that has since been closed or replaced by a reconnect.
            if (gatt != mBluetoothGatt) {
                return;
            }

            LogUtil.log(TAG + " onConnectionStateChange status:" + status + ",newState:" + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                if (status == BluetoothGatt.GATT_SUCCESS) {

                    // Blocks the callback thread for 100 ms before starting service discovery.
                    SystemClock.sleep(100);
                    boolean discoverServices = mBluetoothGatt.discoverServices();
                    LogUtil.log(TAG + " discoverServices--" + discoverServices);
                } else {
                    // A CONNECTED report with a non-success status counts as a failure: retry if
                    // allowed, otherwise tear down for the current master.
                    if (!tryReconnect()) {
                        disconnect(getMaster());
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Marks the monitor device as not working when SceneUtils reports a heart-breath
                // device.
                if (SceneUtils.hasHeartBreathDevice()) {
                    GlobalInfo.isMonitorDeviceWorking = false;
                }
                mConnectionState = newState;
                if (!tryReconnect()) {
                    disconnect(getMaster());
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBluetoothGatt) {
                return;
            }

            // A failed discovery is not handled here. The still-pending connect timeout later
            // disconnects.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService writeService = gatt.getService(BLE_WRITE_SERVER_UUID);
                BluetoothGattService notifyService = gatt.getService(BLE_NOTIFY_SERVER_UUID);
                if (writeService != null && notifyService != null) {
                    gcWrite = writeService.getCharacteristic(BLE_WRITE_UUID);
                    gcNotify = notifyService.getCharacteristic(BLE_NOTIFY_CHARACTERISTIC_UUID);
                    if (gcWrite == null || gcNotify == null) {
                        LogUtil.log(TAG + " onServicesDiscovered gcWrite:" + (gcWrite == null) + ",gcNotify:" + (gcNotify == null));
                        disconnect(getMaster());
                        return;
                    }

                    // Guards against a second discovery result starting another notify setup
                    // before doCallback runs; doCallback sets it back to true.
                    if (servicesDiscoveredOver) {

                        servicesDiscoveredOver = false;
                        mHandler.removeCallbacks(connectTimeoutTask);
                        mConnectionState = BluetoothProfile.STATE_CONNECTED;

                        int props = gcNotify.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
                        if (props > 0) {
                            // Notifications are enabled 100 ms later on mHandler, and only then
                            // does doCallback report CONNECTED.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setCharacteristicNotification(gcNotify, true);
                                    doCallback("notify");
                                }
                            }, 100);
                        } else {
                            doCallback("none");
                        }
                    }
                } else {
                    LogUtil.log(TAG + " onServicesDiscovered writeService:" + (writeService == null) + ",notifyService:" + (notifyService == null));
                    disconnect(getMaster());
                }
            }
        }

        // Resets the retry count, remembers the device for getConnectionState and reports
        // CONNECTED. If the GATT was closed in the meantime, it only re-arms the discovery guard.
        private void doCallback(String from) {
            if (mBluetoothGatt != null) {
                mRetryTime = 0;
                mBluetoothDevice = mBluetoothGatt.getDevice();
                callbackState(CONNECTION_STATE.CONNECTED);
                LogUtil.log(TAG + " doCallback----------" + from);
            }
            servicesDiscoveredOver = true;
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only wakes send's loop; the write status is not checked.
            mSendOk = true;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt != mBluetoothGatt) {
                return;
            }

            // Forwards only non-empty payloads from the notify characteristic, and only to
            // listeners of the current master.
            if (BLE_NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                byte[] data = characteristic.getValue();
                int length = data == null ? 0 : data.length;
                if (length > 0) {
                    for (IBleCallBack listener : mListeners) {
                        if (listener.getMaster() == master) {
                            listener.handleLeData(data);
                        }
                    }

                }
            }
        }
    };

    /**
     * Counts reconnect attempts since the last connectDevice, successful connection or disconnect.
     * mNeedRetry is true once connect starts and false after disconnect, so drops after an
     * explicit disconnect are not retried.
     */
    int mRetryTime;
    boolean mNeedRetry;

    /**
     * 尝试重新连接
     *
     * @return true 已重新发起连接
     */
    boolean tryReconnect() {

        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOff = !powerManager.isInteractive();

        if (mRetryTime < 6 && mNeedRetry && !isScreenOff && isBluetoothOpen()) {
            closeGatt();
            SystemClock.sleep(100);
            connect(btAddress);
            mRetryTime++;
            return true;
        }
        return false;
    }

    /**
     * 连接设备
     *
     * @param address
     * @return true 已经开始连接，false 表示本次未开始连接
     */
    public boolean connectDevice(String address, BleManager master) {

        setMaster(master);
        LogUtil.log(TAG + " connectDevice addr1:" + address + ",cacheAddr:" + btAddress + ",connS:" + mConnectionState + ",manager:" + master);
        if (master instanceof INoxManager) {
            DeviceService.setConnectSleepDotEnable(false);
        }

        mRetryTime = 0;
        return connect(address);
    }

    /**
     * Fires CONNECT_TIMEOUT ms after a connect unless discovery or disconnect removes it first.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG + " connect timeout----------------");
            disconnect(getMaster());
        }
    };


    /**
     * 连接设备
     *
     * @param address
     * @return true 已经开始连接，false 表示本次未开始连接
     */
    private boolean connect(String address) {
        LogUtil.log(TAG + " connect address:" + address);

        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }

        mNeedRetry = true;
        btAddress = address;

        // Stops any LE scan before opening the connection.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }

        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        mHandler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT);

        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        callbackState(CONNECTION_STATE.CONNECTING);

        return true;
    }

    /**
     * Runs the connect timeout, the scan stop, the delayed notify setup and the restart polling.
     * The no-argument constructor binds it to the Looper of the thread that first called
     * getInstance.
     */
    private final Handler mHandler = new Handler();

    public void scanBleDevice(final BleManager master) throws Throwable {
        scanBleDevice(SCAN_PERIOD, master);
    }

    /**
     * 本次扫描耗时时长
     *
     * @param timeout
     */
    public void scanBleDevice(final int timeout, final BleManager master) throws Throwable {

        LogUtil.log(TAG + "scanBleDevice scanning:" + mScanning + ",eqsMaster:" + (master == getMaster()) + ",m1:" + (master) + ",m2:" + getMaster());
        LogUtil.logTemp(TAG+"   开始扫描设备");

            if (master != getMaster() && getMaster() != null) {
                if (mScanning) {
                    stopScan();
                }
                disconnect(getMaster());
            }

            if (!mScanning && isBluetoothOpen()) {
                mScanning = true;
                setMaster(master);
                callbackState(CONNECTION_STATE.SCANNING);

                mHandler.postDelayed(stopScanTask, timeout);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }

    }


    /**
     * Turns Bluetooth off if it is on. Every 2500 ms it then checks and re-enables it once the
     * adapter reports disabled. Does nothing when Bluetooth is already off.
     */
    public void restartBle() {
        if (mBluetoothAdapter == null) {
            return;
        }
        LogUtil.logTemp( TAG + "重启蓝牙：");

        if(mBluetoothAdapter.isEnabled()){
            mBluetoothAdapter.disable();
          mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  if(!mBluetoothAdapter.isEnabled()){
                      mBluetoothAdapter.enable();
                  }else{
                      mHandler.postDelayed(this,2500);
                  }
              }
          },2500);
        }

    }
    /**
     * Does nothing unless a scan is running. Otherwise it cancels the pending auto-stop, stops the
     * LE scan and reports STOP_SCAN.
     */
    public void stopScan() {
        if (mScanning) {
            LogUtil.logTemp(TAG+"   停止扫描设备");
            mScanning = false;
            mHandler.removeCallbacks(stopScanTask);

            if (mBluetoothAdapter != null && mLeScanCallback != null) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }

            callbackState(CONNECTION_STATE.STOP_SCAN);
        }
    }

    private final Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /**
     * True while no notify setup is pending after service discovery.
     */
    private boolean servicesDiscoveredOver = true;


    /**
     * 关闭连接
     */
    public void disconnect(BleManager manager) {
        try {
            disconnect(manager, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭连接
     *
     * @param needCallback 是否回调
     */
    public void disconnect(BleManager manager, boolean needCallback) throws Throwable {

        LogUtil.log(TAG + "  断开连接 master:" + getMaster() + ",manager:" + manager + ",needCallback:" + needCallback + ",mBluetoothAdapter:" + (mBluetoothAdapter == null) + ",mBluetoothGatt:" + mBluetoothGatt + ",caller:" + LogUtil.getCaller());
        if (getMaster() != manager) {
            return;
        }

        mNeedRetry = false;
        mRetryTime = 0;
        mHandler.removeCallbacks(connectTimeoutTask);
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;

        closeGatt();
        if (!needCallback) {
            return;
        }

        callbackState(CONNECTION_STATE.DISCONNECT);
    }

    /**
     * Sets mBluetoothGatt to null even if closing throws, so the callback checks drop later events
     * from the old GATT.
     */
    private void closeGatt() {
        if (mBluetoothGatt != null) {
            try {
                mBluetoothGatt.close();
                mBluetoothGatt.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBluetoothGatt = null;
        }
    }

    /**
     * Passes every scan result to the current master's listeners without filtering.
     */
    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            for (IBleCallBack listener : mListeners) {
                if (listener.getMaster() == master) {
                    listener.onLeScan(device, rssi, scanRecord);
                }
            }

        }
    };


    public String getBtAddress() {
        return btAddress;
    }


    /**
     * 获取连接状态， 连接中， 连接成功， 已断开连接
     */
    public int getConnectionState() {
        if (mConnectionState == BluetoothGatt.STATE_CONNECTED) {
            if (mBluetoothDevice == null || mBluetoothManager.getConnectionState(mBluetoothDevice, BluetoothProfile.GATT) != BluetoothGatt.STATE_CONNECTED) {
                return BluetoothGatt.STATE_DISCONNECTED;
            }
        }
        return mConnectionState;
    }




    /**
     * 发送数据
     *
     * @param buffer
     */
    public boolean send(byte[] buffer, BleManager master, int delayTime) {
        // Blocks the calling thread. It retries the write until it is accepted, up to 10 tries, sleeping
        // delayTime ms after each, until onCharacteristicWrite fires. For example, delayTime 50 blocks for at
        // most about 500 ms.
        boolean res = false;

        // Writes only for the current master while connected with a resolved write characteristic.
        // Otherwise it returns false at once.
        if (getMaster() == master && mConnectionState == BluetoothGatt.STATE_CONNECTED && mBluetoothGatt != null && gcWrite != null) {
            gcWrite.setValue(buffer);
            mSendOk = false;

            int retry = 10;
            while (retry-- > 0 && mBluetoothGatt != null && gcWrite != null && !mSendOk && mConnectionState == BluetoothGatt.STATE_CONNECTED) {
                // writeCharacteristic is reissued only while earlier calls were refused. Once one
                // is accepted, the loop just waits for mSendOk, and res reports acceptance, not
                // confirmation.
                if (!res) {
                    res = mBluetoothGatt.writeCharacteristic(gcWrite);
                }
                SystemClock.sleep(delayTime);
            }
        }

        return res;
    }

    public void setMaster(BleManager master) {
        this.master = master;
    }

    public BleManager getMaster() {
        return master;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * 通过反射调用 refresh 刷新蓝牙缓存的 services
     *
     * @return 是否刷新成功
     */
    public boolean refreshDeviceCache() {
        if (mBluetoothGatt != null) {
            try {
                final Method refresh = mBluetoothGatt.getClass().getMethod("refresh");
                if (refresh == null) {
                    return false;
                }

                boolean success = (Boolean) refresh.invoke(mBluetoothGatt);
                LogUtil.log(TAG + " refreshDeviceCache res:" + (success));
                return success;
            } catch (Exception e) {
                LogUtil.log(TAG + " An exception occured while refreshing device");
            }
        }
        return false;
    }


    /**
     * 注册监听
     *
     * @param listener
     */
    public boolean registListener(IBleCallBack listener) {
        // Removing first keeps a listener from being listed twice. Re-registering moves it to the
        // end of the dispatch order.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
        LogUtil.logE(TAG + "   注册BleHelper监听");
        return mListeners.add(listener);
    }

    /**
     * 反注册监听
     *
     * @param listener
     */
    public boolean unRegistListener(IBleCallBack listener) {
        LogUtil.logE(TAG + "   注销BleHelper监听");
        return mListeners.remove(listener);
    }


}
