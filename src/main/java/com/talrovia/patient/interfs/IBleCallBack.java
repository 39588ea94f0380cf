/*
 * Receiver for Bluetooth Low Energy events: scan results with signal strength and raw
 * advertisement bytes, connection-state changes, and incoming data bytes.
 */
package com.talrovia.patient.interfs;

import android.bluetooth.BluetoothDevice;

import com.talrovia.patient.manager.BleManager;
import com.talrovia.patient.utils.CONNECTION_STATE;

public interface IBleCallBack {

	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

	public void onBleStateChanged(CONNECTION_STATE state);

	public void handleLeData(byte[] data);
	
	/**
	 * Hands a BleManager back to whoever holds this callback.
	 */
	public BleManager getMaster();
}
