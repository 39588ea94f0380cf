/*
 * Reports whether Bluetooth is on; a phone with no adapter counts as off.
 */
package com.talrovia.patient.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth adapter state.
 */
public class BluetoothUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
