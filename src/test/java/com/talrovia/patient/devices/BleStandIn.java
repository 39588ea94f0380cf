/*
 * Simulates a Bluetooth LE peripheral for Robolectric tests. The constructor names the shadowed
 * remote device and installs accept() as its GATT connection interceptor. advertise() hands a
 * name-only scan record to every running LE scan callback. accept() publishes the write and notify
 * services and wraps the app's callback, so each write on the link flows through receive().
 * receive() collects pieces until the trailer closes a frame, then asks the subclass's answer()
 * for a reply, which goes back as notifications. reachable is read on each connection attempt, so
 * a test may flip it between attempts.
 */
package com.talrovia.patient.devices;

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
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth device of the device module (the devices are hosts): it advertises its name to the
 * running scans and accepts a GATT link through Robolectric's Bluetooth shadows (the platform part), with the
 * write service ffe5/ffe9 and the notify service ffe0/ffe4. Each frame the app writes (ending in the trailer
 * "$_@-") goes to answer(); the answer frame comes back as notifications of 20 bytes, as a device sends them.
 */
abstract class BleStandIn {
    private static final UUID WRITE_SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Compared with the last four bytes collected in receive(); the data counts as a whole frame
     * only when it ends in these.
     */
    private static final byte[] TRAILER = {0x24, 0x5f, 0x40, 0x2D};
    /** a device takes a moment to answer */
    private static final long ANSWER_MILLIS = 30;

    final String address;
    final String name;
    /** false: the device does not accept links (out of range) */
    volatile boolean reachable = true;
    /**
     * Holds the pieces of a frame not yet closed by the trailer; only receive() touches it, under
     * the object's lock.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    BleStandIn(String address, String name) {
        this.address = address;
        this.name = name;
        // getRemoteDevice gives the shadowed device for this address, so the name and interceptor
        // set here are what the app's scan and connectGatt see for the same address.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** the answer frame to a whole frame the app wrote, or null for none */
    abstract byte[] answer(byte[] frame);

    /** sends the advertisement (its name as AD type 0x09) to the scans that are running */
    void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bytes past the name stay zero. A 12-character name gives length byte 13 (the type byte
        // plus the name) and fills bytes 2 to 13.
        byte[] record = new byte[31];
        record[0] = (byte) (name.length() + 1);
        record[1] = 0x09;
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        for (BluetoothAdapter.LeScanCallback callback : Shadows.shadowOf(adapter).getLeScanCallbacks()) {
            // Every running callback gets the same record with a fixed signal strength of -60.
            callback.onLeScan(adapter.getRemoteDevice(address), -60, record);
        }
    }

    private void accept(BluetoothGatt gatt) {
        // An unreachable device sets up no services and never connects, so the app gets no
        // connection and writes nothing.
        if (!reachable) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService writeService = new BluetoothGattService(WRITE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeService.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService notifyService = new BluetoothGattService(NOTIFY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyService.addCharacteristic(notify);
        shadow.addDiscoverableService(writeService);
        shadow.addDiscoverableService(notifyService);
        // Replaces the app's callback with one that forwards every event, so the reply can be
        // injected right after the app has seen its write complete.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                // receive() returns null until a frame's trailer arrives, so only the write that
                // closes a frame yields notifications.
                byte[] answer = receive(characteristic.getValue());
                // Splits the answer into 20-byte notifications: a 45-byte answer goes out as 20,
                // 20 and 5 bytes. Each piece is set on the notify characteristic before the app's
                // onCharacteristicChanged reads it.
                for (int i = 0; answer != null && i < answer.length; i += 20) {
                    notify.setValue(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20)));
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        // the link comes up after connectGatt has returned, as on a device
        new Handler(Looper.getMainLooper()).post(() -> {
            // Registers the device as connected under the GATT profile with the shadow manager, so
            // a connection-state query agrees with the link that connect() brings up.
            BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            Shadows.shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, gatt.getDevice());
            gatt.connect();
        });
    }

    private synchronized byte[] receive(byte[] piece) {
        received.write(piece, 0, piece.length);
        byte[] all = received.toByteArray();
        // The length check comes first, because copyOfRange would get a negative start for fewer
        // than four bytes.
        if (all.length < 4 || !Arrays.equals(TRAILER, Arrays.copyOfRange(all, all.length - 4, all.length))) {
            return null;
        }
        // Cleared before answering so the next frame starts empty. A frame written as 20 then 7
        // bytes returns null after the first piece and the 27-byte frame after the second.
        received.reset();
        try {
            // The delay runs on the thread delivering onCharacteristicWrite, before any
            // notification is sent.
            Thread.sleep(ANSWER_MILLIS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return answer(all);
    }
}
