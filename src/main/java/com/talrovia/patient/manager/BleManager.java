/*
 * Sends requests to one Bluetooth LE device and waits for its answers. The subclass's
 * buildDataPacket builds a request and sendPurePack writes it in pieces. sendPacket then polls
 * mReceiveDataPack until takeAnswer finds the matching packet, the link drops or the timeout ends.
 * Link events from BleHelper arrive in onBleStateChanged; a new link first clears old answers,
 * then runs the subclass's login on sTheadExecutor before listeners are told. Scan results become
 * BleDevice entries for the listener set by setDeviceListener, and every link check also asks
 * whether this manager is BleHelper's master.
 */
package com.talrovia.patient.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talrovia.patient.interfs.IBleCallBack;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.BleDeviceNameUtil;
import com.talrovia.patient.utils.reportUtils.BleHelper;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Base of the Bluetooth device managers. The link itself is BleHelper's (one device at a time,
 * owned by its master manager); this class builds request packets (buildDataPacket), sends them
 * in 20-byte writes and waits for the answer that the subclass's handleLeData queues in
 * mReceiveDataPack. Packets use head type 2 for requests, 1 for posts, 3 for responses and 0 for
 * the device's plain acknowledgements. After the link is up the subclass's login runs; its result
 * decides whether the manager reports CONNECTED.
 */
public abstract class BleManager extends DeviceManager implements IBleCallBack {

    /** gets each device found while scanning */
    public interface DeviceFoundListener {
        void onDeviceFound(BleDevice device);
    }

    /**
     * Milliseconds a request waits for its answer when the caller gives no timeout; with the 10 ms
     * polling step of sendPacket this is about 500 looks at the queue.
     */
    protected static final int DEFAULT_TIMEOUT = 5000;
    /**
     * Largest piece written at once; a 45-byte frame goes out as pieces of 20, 20 and 5 bytes.
     */
    private static final int BLE_PACKET_SIZE = 20;

    /** answers of the device, taken by the request waiting for them */
    protected final LinkedBlockingQueue<DataPacket> mReceiveDataPack = new LinkedBlockingQueue<>();
    /**
     * Cleared on a DISCONNECT event and by disconnect, so a new link starts logged out.
     */
    protected boolean mIsLogin;
    /**
     * Handed to BleHelper.send with every piece; setSendDuration changes it for later sends only.
     */
    protected int mSendDuration = 20;
    /**
     * The helper's link may belong to another manager, which is why isDeviceConnected compares
     * getMaster with this.
     */
    protected final BleHelper mBleHelper;
    /**
     * While null, onLeScan drops every scan result.
     */
    private DeviceFoundListener mDeviceListener;

    protected BleManager(Context context) {
        super(context);
        // Registration happens at once; release is the matching unregister, so a manager that is
        // never released keeps getting BleHelper's events.
        mBleHelper = BleHelper.getInstance(mContext);
        mBleHelper.registListener(this);
    }

    /** builds a packet of the given head type carrying message type and content */
    public abstract DataPacket buildDataPacket(byte headType, byte type, DataPacket.BasePacket msg);

    /** the device-side login after the link is up */
    public abstract boolean login();

    /** reads the device's id (MDID) */
    public abstract String getDeviceMDIDSync();

    public abstract boolean sendUpdateSummary(DataPacket.UpdateSummary summary, int retryCount);

    public abstract boolean sendUpdateDetail(DataPacket.UpdateDetail detail, int timeout, int retryCount);

    @Override
    public BleDevice getDevice() {
        // setDevice wraps plain Devices, so a device stored through it is a BleDevice.
        return (BleDevice) device;
    }

    /** a plain Device (from the device list) is taken over into a BleDevice */
    @Override
    public void setDevice(Device device) {
        // Only these seven fields are copied into the new BleDevice; a device that already is one
        // is stored as it is, and null passes straight through.
        if (device != null && !(device instanceof BleDevice)) {
            BleDevice ble = new BleDevice();
            ble.deviceType = device.deviceType;
            ble.deviceId = device.deviceId;
            ble.deviceName = device.deviceName;
            ble.address = device.address;
            ble.versionName = device.versionName;
            ble.versionCode = device.versionCode;
            ble.autoStart = device.autoStart;
            device = ble;
        }
        super.setDevice(device);
    }

    public void setDeviceListener(DeviceFoundListener listener) {
        mDeviceListener = listener;
    }

    public void setSendDuration(int sendDuration) {
        mSendDuration = sendDuration;
    }

    public boolean isBluetoothOpen() {
        return mBleHelper.isBluetoothOpen();
    }

    public void scan(int period) throws Throwable {
        // period goes to BleHelper unchanged; results come back through onLeScan on this manager.
        mBleHelper.scanBleDevice(period, this);
    }

    public void stopScan() {
        mBleHelper.stopScan();
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // The complete local name in the advertisement comes first and the system's name for the
        // device second; a missing scan record goes straight to the latter.
        String name = scanRecord == null ? null : BleDeviceNameUtil.getBleDeviceName(ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE, scanRecord);
        if (TextUtils.isEmpty(name)) {
            name = bluetoothDevice.getName();
        }
        if (TextUtils.isEmpty(name) || mDeviceListener == null) {
            return;
        }
        // The name also serves as deviceId, and the address fills both address and btAddress; the
        // type is this manager's current device type, 0 when it has none.
        BleDevice found = new BleDevice();
        found.deviceType = getDeviceType();
        found.deviceName = name;
        found.deviceId = name;
        found.modelName = SleepUtil.getProductName(found.deviceType);
        found.address = bluetoothDevice.getAddress();
        found.btAddress = found.address;
        mDeviceListener.onDeviceFound(found);
    }

    @Override
    public void onBleStateChanged(CONNECTION_STATE state) {
        callbackState(state);
    }

    /**
     * A new link logs in (off the caller's thread) before CONNECTED is reported; a failed login
     * is reported as DISCONNECT.
     */
    protected void callbackState(CONNECTION_STATE state) {
        // start clears answers before login, so none left from the last link can be taken as a
        // login answer. Login's requests get past sendPacket's check because isDeviceConnected
        // looks at BleHelper, not mConnectionState, which stays unchanged until the result is
        // reported.
        if (state == CONNECTION_STATE.CONNECTED) {
            sTheadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    start();
                    boolean ok = login();
                    LogUtil.log(TAG + " login after connect:" + ok);
                    onStateChangeCallBack(ok ? CONNECTION_STATE.CONNECTED : CONNECTION_STATE.DISCONNECT);
                }
            });
        } else {
            // Other states, such as CONNECTING, pass to listeners as they are.
            if (state == CONNECTION_STATE.DISCONNECT) {
                mIsLogin = false;
            }
            onStateChangeCallBack(state);
        }
    }

    /** the device reported that it started (1) or stopped (0) collecting */
    protected void setCollectState(byte state) {
        // Any value other than 1 counts as stopped.
        GlobalInfo.isMonitorDeviceWorking = state == 1;
    }

    /** begins a session: answers left over from an earlier one are dropped */
    public void start() {
        // Only the answer queue is cleared; the link is not touched.
        mReceiveDataPack.clear();
    }

    @Override
    public void connectDevice() {
        // No device, no address or a refused connect is reported as DISCONNECT at once; otherwise
        // nothing is reported here.
        mConnectType = ConnectType.BLE;
        Device d = getDevice();
        if (d == null || TextUtils.isEmpty(d.address) || !mBleHelper.connectDevice(d.address, this)) {
            LogUtil.log(TAG + " connectDevice: no device address " + d);
            onStateChangeCallBack(CONNECTION_STATE.DISCONNECT);
        }
    }

    @Override
    public void disconnect() {
        disconnect(true);
    }

    /** active: the user ends the link, so listeners hear DISCONNECT */
    public void disconnect(boolean active) {
        // The state is set directly rather than through onStateChangeCallBack, so listeners hear
        // only what BleHelper reports; an error thrown by BleHelper is printed and does not stop
        // the state change.
        mIsLogin = false;
        try {
            mBleHelper.disconnect(this, active);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mConnectionState = CONNECTION_STATE.DISCONNECT;
    }

    protected boolean isDeviceConnected() {
        // Another manager holding the link counts as not connected, as does this one's GATT link
        // not being connected.
        return mBleHelper.getMaster() == this && mBleHelper.getConnectionState() == BluetoothGatt.STATE_CONNECTED;
    }

    @Override
    public boolean isConnected() {
        return isDeviceConnected() && mConnectionState == CONNECTION_STATE.CONNECTED;
    }

    @Override
    public CONNECTION_STATE getConnectionState() {
        // A link lost without a DISCONNECT event is noticed here and the stored state corrected,
        // without telling listeners.
        if (mConnectionState == CONNECTION_STATE.CONNECTED && !isDeviceConnected()) {
            mConnectionState = CONNECTION_STATE.DISCONNECT;
        }
        return mConnectionState;
    }

    @Override
    public void release() {
        // false is passed, unlike in disconnect(), and unregistering afterwards stops further
        // BleHelper events for this manager.
        disconnect(false);
        mBleHelper.unRegistListener(this);
    }

    /** success and, for a response, result code 0 */
    protected boolean checkCallbackDataStatus(CallbackData cd) {
        // Example: success with a response whose rspCode is 3 gives false; success with content
        // that is not a response gives true; null gives false.
        if (cd == null || !cd.isSuccess()) {
            return false;
        }
        Object result = cd.getResult();
        return !(result instanceof DataPacket.BaseRspPack) || ((DataPacket.BaseRspPack) result).rspCode == 0;
    }

    public CallbackData requestDevice(byte type) {
        return requestDevice(type, null, DEFAULT_TIMEOUT, false);
    }

    /** async: the answer also goes to the registered callbacks */
    public CallbackData requestDevice(byte type, boolean async) {
        return requestDevice(type, null, DEFAULT_TIMEOUT, async);
    }

    public CallbackData requestDevice(byte type, int timeout) {
        return requestDevice(type, null, timeout, false);
    }

    public CallbackData requestDevice(byte type, DataPacket.BasePacket msg) {
        return requestDevice(type, msg, DEFAULT_TIMEOUT, false);
    }

    public CallbackData requestDevice(byte type, DataPacket.BasePacket msg, boolean async) {
        return requestDevice(type, msg, DEFAULT_TIMEOUT, async);
    }

    public CallbackData requestDevice(byte type, DataPacket.BasePacket msg, int timeout) {
        return requestDevice(type, msg, timeout, false);
    }

    /** a request without content sends just its message type */
    private CallbackData requestDevice(byte type, DataPacket.BasePacket msg, int timeout, boolean async) {
        // Head type 2 marks a request, and an empty BasePacket is sent when msg is null. With
        // async the same result is both returned and passed to dataCallback, even a timeout or
        // disconnect status.
        CallbackData cd = sendPacket(buildDataPacket((byte) 2, type, msg == null ? new DataPacket.BasePacket() : msg), timeout, true);
        if (async) {
            dataCallback(cd);
        }
        return cd;
    }

    /** a request whose answer goes to the callbacks */
    public void requestAsycDevice(final byte type, final DataPacket.BasePacket msg) {
        // The blocking request runs on sTheadExecutor with DEFAULT_TIMEOUT, so the caller returns
        // at once and sees the result only through the callbacks.
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataCallback(requestDevice(type, msg));
            }
        });
    }

    /** a request sent without waiting for an answer */
    public void requestPureDevice(byte type, DataPacket.BasePacket msg) {
        // Unlike sendPacket, this makes no connection check.
        sendPurePack(buildDataPacket((byte) 2, type, msg));
    }

    /** a notice to the device (head type 1), acknowledged by the device */
    public CallbackData postDevice(byte type, DataPacket.BasePacket msg) {
        // sendPacket matches this with any head-type-0 acknowledgement, whatever message type it
        // carries.
        return sendPacket(buildDataPacket((byte) 1, type, msg), DEFAULT_TIMEOUT, true);
    }

    public CallbackData sendPacket(DataPacket dataPacket, boolean needCallback) {
        return sendPacket(dataPacket, DEFAULT_TIMEOUT, needCallback);
    }

    /**
     * Sends the packet; with needCallback waits up to timeout ms for the device's answer to it.
     * Status: 0 answered, 1 no answer, 2 not connected, 3 answered with an error code.
     */
    public CallbackData sendPacket(DataPacket dataPacket, int timeout, boolean needCallback) {
        CallbackData cd = new CallbackData();
        cd.setSender(sender);
        // The answer must carry the same message type as the request; a packet without msg uses 0.
        byte type = dataPacket.msg == null ? 0 : dataPacket.msg.type;
        cd.setType(type);
        // Checked before writing, so nothing is sent over another manager's link.
        if (!isDeviceConnected()) {
            cd.setStatus(CallbackData.STATUS_DISCONNECT);
            return cd;
        }
        sendPurePack(dataPacket);
        if (!needCallback) {
            cd.setStatus(CallbackData.STATUS_SUCCESS);
            return cd;
        }
        // Example: with the 5000 ms default, the loop looks at the queue about every 10 ms until
        // 5000 ms after the write. It leaves early when an answer arrives or the link drops, and
        // uptimeMillis keeps wall-clock changes from moving the deadline.
        boolean post = dataPacket.head != null && dataPacket.head.type == 1;
        long end = SystemClock.uptimeMillis() + timeout;
        while (SystemClock.uptimeMillis() < end) {
            DataPacket answer = takeAnswer(type, post);
            if (answer != null) {
                // The answer's content becomes the result; an answer with a nonzero rspCode still
                // counts as answered but ends with the failed status.
                DataPacket.BasePacket content = answer.msg == null ? null : answer.msg.content;
                cd.setResult(content);
                boolean failed = content instanceof DataPacket.BaseRspPack
                        && ((DataPacket.BaseRspPack) content).rspCode != 0;
                cd.setStatus(failed ? CallbackData.STATUS_FAILED : CallbackData.STATUS_SUCCESS);
                return cd;
            }
            // Rechecked on every round, so a dropped link ends the wait at once instead of at the
            // timeout.
            if (!isDeviceConnected()) {
                cd.setStatus(CallbackData.STATUS_DISCONNECT);
                return cd;
            }
            SystemClock.sleep(10);
        }
        cd.setStatus(CallbackData.STATUS_TIMEOUT);
        return cd;
    }

    private DataPacket takeAnswer(byte type, boolean post) {
        // The whole queue is searched, not just its head; only the first match is removed, and
        // answers to other requests stay for their own waiters.
        Iterator<DataPacket> it = mReceiveDataPack.iterator();
        while (it.hasNext()) {
            DataPacket p = it.next();
            boolean ack = p.head != null && p.head.type == 0;
            // For a post, the first head-type-0 packet is taken whatever message it carries;
            // otherwise the message type must equal the request's.
            if ((post && ack) || (p.msg != null && p.msg.type == type)) {
                it.remove();
                return p;
            }
        }
        return null;
    }

    /** writes the packet's bytes to the device in 20-byte pieces */
    protected void sendPurePack(DataPacket dataPacket) {
        // A packet without a buffer is skipped without any report.
        if (dataPacket == null || dataPacket.buffer == null) {
            return;
        }
        // Copies the bytes from the start of the backing array up to limit.
        byte[] all = new byte[dataPacket.buffer.limit()];
        System.arraycopy(dataPacket.buffer.array(), 0, all, 0, all.length);
        synchronized (mBleHelper) { // one frame's pieces go out together, also when two threads send
            // Example: limit 45 gives offsets 0, 20 and 40 and pieces of 20, 20 and 5 bytes.
            for (int offset = 0; offset < all.length; offset += BLE_PACKET_SIZE) {
                byte[] piece = new byte[Math.min(BLE_PACKET_SIZE, all.length - offset)];
                System.arraycopy(all, offset, piece, 0, piece.length);
                mBleHelper.send(piece, this, mSendDuration);
            }
        }
    }
}
