/*
 * Defines what a device manager offers: connecting to a device by MAC address with a timeout,
 * reading its version and info, sending raw main and sub command bytes with a data payload, and
 * reporting connection state, with listeners added and removed through the callback registration
 * pair. The METHOD_ constants are short codes numbered one after another from 1000 to 1018, one
 * per operation name.
 */
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceType;

public interface IDeviceManager {
	
	public static final short METHOD_CONNECT = 1000;
	public static final short METHOD_LOGIN = 1001;
	public static final short METHOD_DEVICE_VERSION_GET = 1002;
	public static final short METHOD_DEVICE_INFO_GET = 1003;
	public static final short METHOD_UPGRADE = 1004;
	
    public static final short METHOD_UPGRADE_SUMMARY = 1005;
    public static final short METHOD_UPGRADE_DETAIL = 1006;
	
	public static final short METHOD_SYNC_TIME = 1007;
	public static final short METHOD_DEVICE_OPER = 1008;
	public static final short METHOD_BIRTHDAY_SET = 1009;
	public static final short METHOD_BIRTHDAY_GET = 1010;
	public static final short METHOD_RESTORE_FACTORY_SETTING = 1011;
	
	public static final short METHOD_SET_MTU = 1012;
	public static final short METHOD_UNBIND_DEVICE = 1013;
	
	public static final short METHOD_QUERY_ONLINE_STATE = 1014;
	public static final short METHOD_QUERY_SLEEP_STATE = 1015;
	public static final short METHOD_QUERY_ENVIRONMENT_DATA = 1016;
	public static final short METHOD_QUERY_UPGRADE_PROGRESS = 1017;
	public static final short METHOD_UPGRADE_PROGRESS = 1018;

	public void connectDevice(String mac, int timeout);
	/**
	 * Takes the same arguments as the overload above plus a DeviceType.
	 */
	public void connectDevice(String mac, DeviceType type, int timeout);
	
	public void disconnect();
	public boolean isConnected();

	public void release();
	public void getDeviceVersion(int timeout);
	public void getDeviceInfo(int timeout);
	/**
	 * This overload returns a CallbackData, while the next one takes the same command arguments
	 * plus an IResultCallback that receives the result.
	 */
	public CallbackData deviceOper(byte mainCommand, byte subCommand, byte[] data, int timeout);
	public void deviceOper(byte mainCommand, byte subCommand, byte[] data, int timeout, IResultCallback callback);

	public CONNECTION_STATE getConnectionState();
	public void registCallBack(IBaseCallback callback);
	public void unRegistCallBack(IBaseCallback callback);
	
}
