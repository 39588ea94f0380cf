/*
 * Manages a device that talks either over Wi-Fi TCP or over the BLE path inherited from
 * Nox2BManager, and mConnectType picks which transport each call uses. A TCP connect first tries a
 * cached IP; if that fails it multicasts a UDP request, takes the device IP from the reply, opens
 * TCP and logs in. Outgoing packets go through SocketHelper in 20-byte chunks for TCP, or to the
 * parent for BLE, and bytes received through the SocketListener callbacks are fed to the parent's
 * parser. A single shared instance comes from getInstance and is cleared by release.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.patient.R;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.socket.nox.Nox2Packet;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.socket.nox.RecoveryMode;
import com.talrovia.patient.socket.nox.SocketHelper;
import com.talrovia.patient.socket.nox.SocketListener;
import com.talrovia.patient.socket.nox.UDPRequest;
import com.talrovia.patient.socket.nox.UDPRespone;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.UDPUtils;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 管理适用于nox2w设备的操作
 * 
 */
public class Nox2WManager extends Nox2BManager implements SocketListener {

	// 等待时长 ms
	protected static final int WAIT_DEVICE_TIMEOUT = 1000 * 12;

	/**
	 * 设备管理器
	 */
	private static Nox2WManager sManager;

	/**
	 * tcp client  协助完成数据的收发
	 */
	private SocketHelper mSocketHelper = new SocketHelper(12);

	/**
	 * 与设备首次连接需要组播广播
	 */
	MulticastSocket mMulticastSocket ;

	/**
	 * Set by connectStop() and reset at the start of connectDevice; the background connect tasks
	 * check it to give up and report DISCONNECT.
	 */
	boolean connectStop ;//主动停止连接

	/**
	 * Last output mode read by musicOutputTypeGet; null until a read succeeds.
	 */
	Music.MusicOutputType musicOutputType;

	// 构造函数
	protected Nox2WManager(Context context) {
		super(context);
		// Registered after super() so that socket state changes and received bytes from
		// SocketHelper reach onSocketStateChange and handleData here.
		mSocketHelper.registCallback(this);
		// 设置nox2w设年伟包的发送间隔
		setSendDuration(60);
	}

	/**
	 * 检查手机当前wifi与设备保存的wifi是否不一致，不一致时弹出提示并返回true
	 *
	 * @param context
	 * @param deviceType
	 * @return
	 */
	public static boolean checkNoxWSsid(Context context,short deviceType) {
		// Returns true, after a dialog has been shown, only when the phone's network rules out a
		// connection; any device type other than 12 or 23 returns false. The saved SSID is keyed
		// by "wifi_name" plus the type and falls back to the Wi-Fi name stored on the user.
		if (deviceType == 12) {
			String deftSsid = GlobalInfo.user.getNox2W().wifiName;
			String ssid = SPUtils.getWithUserId("wifi_name" + deviceType, deftSsid);
			String curSsid = DialogUtil.getWifiSsid(context);
			if (isSameWifiAddress(context,ssid, curSsid, (short) 12)) return true;
		} else if (deviceType == 23) {
			String deftSsid = GlobalInfo.user.getNoxSaW().wifiName;
			String ssid = SPUtils.getWithUserId("wifi_name" + deviceType, deftSsid);
			String curSsid = DialogUtil.getWifiSsid(context);
			LogUtil.log("checkNoxWSsid noxsaw defSsid:" + deftSsid + ",ssid:" + ssid + ",curSsid:" + curSsid);
			if (isSameWifiAddress(context,ssid, curSsid, (short) 23)) return true;
		}
		return false;
	}

	/**
	 * 得到对象
	 * 
	 * @param context
	 * @return
	 */
	public static Nox2WManager getInstance(Context context) {
		// Every call forces the connect type back to TCP, even on an existing instance, so a BLE
		// caller must switch it afterwards.
		synchronized (Nox2WManager.class) {
			if (sManager == null) {
				sManager = new Nox2WManager(context);
			}
			sManager.mConnectType = ConnectType.TCP;
			return sManager;
		}
	}

	/**
	 * Returns true when the connection should be refused: on Wi-Fi with both SSIDs non-empty and
	 * different, or off Wi-Fi on mobile data. An empty SSID on either side counts as no mismatch,
	 * and having no network at all returns false.
	 */
	private static boolean isSameWifiAddress(Context context, String ssid, String curSsid, short deviceType) {
		if (NetUtils.isWifiConnected(context)) {
			if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(curSsid) && !curSsid.equals(ssid)) {
				StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
						StatisticsLog.getCurrentPlayTime(), 2, StatisticsLog.getSleepHelpDeviceType(), context.getString(R.string.device_connect_fail_wifi1));
				DialogUtil.showWarningTips(context, context.getString(R.string.device_w_different_wifi, SleepUtil.getDeviceTypeName(deviceType)), context.getString(R.string.confirm));
				return true;
			}
		} else {
			if (NetUtils.getNetworkType(context) == NetUtils.NetworkType.NETTYPE_MOBILE) {
				StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
						StatisticsLog.getCurrentPlayTime(), 2, StatisticsLog.getSleepHelpDeviceType(), context.getString(R.string.device_connect_fail_wifi3));
				DialogUtil.showNoWifiTips(context);
				return true;
			}
		}
		return false;
	}

	/**
	 * Always returns true, matching the convention of checkNoxWSsid that true means a warning was
	 * shown.
	 */
	public static boolean musicPlayFailedDialog(Context context) {
		DialogUtil.showWarningTips(context, context.getString(R.string.music_play_fail_detail), context.getString(R.string.confirm));
		return true;
	}

	@Override
	protected void callbackState(CONNECTION_STATE connectionState) {
		LogUtil.logTemp(TAG + "   callbackState  " + "连接方式：" + mConnectType + "  状态变化："+ connectionState+ "   之前状态：" + mConnectionState+ ",hasNox2W:"+ SceneUtils.hasNox2W());
		LogUtil.log(TAG + " callbackState state:" + connectionState + ",connType:" + mConnectType + ",hasNox2W:" + SceneUtils.hasNox2W());
		// TCP state changes go straight to the listeners; BLE changes go through the parent, and
		// any throwable from it is swallowed.
		if (mConnectType != ConnectType.BLE) {
			onStateChangeCallBack(connectionState);
		} else {
			try {
				super.callbackState(connectionState);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void configDeviceAfterBindSync() {
		super.configDeviceAfterBindSync();
		CallbackData cd = null;
		// Runs after the parent's configuration, and each step below is a synchronous request
		// followed by a 50 ms pause. Nothing is sent when the user has no stored device.
		if (GlobalInfo.user.getNox2W() != null) {
			JSONArray array = null;
			// 先设备灯的信息
			NoxLight light = GlobalInfo.user.getNox2W().smallLight;
			if (light != null) {
				cd = lightNightSetSync(light);
				LogUtil.log(TAG + " connect lightNightSet cd:" + cd + ",smallLight:" + light);
				SystemClock.sleep(50);
			}
			Gson gson = new Gson();
			// 设置宏音乐列表
			String listStr = SPUtils.getWithUserId("key_nox2w_custom_album", "");
			if (!TextUtils.isEmpty(listStr) && getDevice().getVersionCode() >= 0.76) {
				ArrayList<Music> musics = new ArrayList<>();
				try {
					array = new JSONArray(listStr);
					int len = array.length();
					for (int i = 0; i < len; i++) {

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The album list is sent only when the list ends up non-empty.
				if (musics.size() > 0) {
					cd = gestureAlbumListSetSync(musics);
					LogUtil.log(TAG + " connect gestureAlbumListSet cd:" + cd);
					SystemClock.sleep(50);
				}
			}
			// 设置宏灯光列表
			String lightsStr = SPUtils.getWithUserId("key_nox2w_gesture_custom_color", "");
			if (!TextUtils.isEmpty(lightsStr)) {
				// Stored JSON is parsed with Gson; a null or empty list skips the request.
				List<NoxLight> lights = gson.fromJson(lightsStr, new TypeToken<List<NoxLight>>() {
				}.getType());
				if (lights != null && lights.size() > 0) {
					cd = gestureLightListSetSync(lights);
					LogUtil.log(TAG + " connect gestureLightListSet cd:" + cd);
					SystemClock.sleep(50);
				}
			}
			SystemClock.sleep(50);
			lightSoundTutorialSet(WebUrlConfig.SOUNDLIGHT_HOST);
			// The output-mode query runs asynchronously and reports through dataCallback with type
			// 9009.
			if (getDevice().versionCode >= 0.46) {
				musicOutputTypeGet();//获取音乐外放模式
			}
		}
	}

	@Override
	public void connectDevice() {
		// Locked so that two callers cannot both pass the state checks below. Those checks apply
		// only when the current mode is already TCP; a BLE manager goes on and switches to TCP.
		synchronized (this) {
			try {
				connectStop = false ;
				LogUtil.logTemp(TAG + "   连接设备，当前状态："+ getConnectionState());
				if(mConnectType == ConnectType.TCP){
					if(getConnectionState() == CONNECTION_STATE.CONNECTED){
						return;
					}
					if(getConnectionState() == CONNECTION_STATE.CONNECTING){
						return;
					}
				}
				// 比较wifi是否一致
				String deftSsid = "";
				if (GlobalInfo.user.hasNox2W()) {
					deftSsid = GlobalInfo.user.getNox2W().wifiName;
				}
				String defWifiName = SPUtils.getWithUserId("wifi_name" + getDeviceType(), deftSsid);
				String ssid = DialogUtil.getWifiSsid(mContext);
				LogUtil.log(TAG + " connectDevice connS:" + getConnectionState() + ",ssid:" + defWifiName + ",curSid:" + ssid);
				// A mismatch is reported as DISCONNECT without any attempt to connect, and an
				// empty SSID on either side skips the check.
				if (!TextUtils.isEmpty(defWifiName) && !TextUtils.isEmpty(ssid) && !ssid.equals(defWifiName)) {
					LogUtil.logTemp(TAG +"  当前设备WIFI和手机WIFI不在同一网络,手机："+ ssid+"   设备："+ defWifiName);
					callbackState(CONNECTION_STATE.DISCONNECT);
					return;
				}

				mConnectType = ConnectType.TCP;

				// 开始连接,防止重复连接的情况
				callbackState(CONNECTION_STATE.CONNECTING);
				mSocketHelper.setDeviceType(getDeviceType());
				sTheadExecutor.execute(new Runnable() {

					@Override
					public void run() {
						// 1.使用缓存的ip连接
						String ip = SPUtils.getWithUserIdAndDeviceType(getDeviceType(), "nox2_temp_ip", "");

						LogUtil.logTemp(TAG + "  上次缓存IP地址:"+ip+"，  用户ID:"+ GlobalInfo.user.getUserId());

						if(!TextUtils.isEmpty(ip)){
							mSocketHelper.connect(ip,56789 ,false);
							// Once the socket connects, the method returns whether or not login
							// succeeds, so a failed login does not fall back to multicast.
							if(mSocketHelper.isSocketConnected()){
								if (login()) {
									callbackState(CONNECTION_STATE.CONNECTED);
									LogUtil.logTemp(TAG + " 缓存ip连接成功");
								}else {
									LogUtil.logTemp(TAG +"  登录失败");
									disconnect(true);
								}
								mSocketHelper.setNeedCallBack(true);
								return;
							}
						}


						// A mode change or stop request made during the cached attempt ends the
						// connect here.
						if(mConnectType!=ConnectType.TCP || connectStop){
							callbackState(CONNECTION_STATE.DISCONNECT);
							return ;
						}

						try {

							/**************组播获取服务器ip******************/
							String json = new Gson().toJson(new UDPRequest(getDevice().deviceName));// 设置UDP的请求命令
							final InetAddress address = InetAddress.getByName("224.0.1.2");
							// Any earlier multicast socket is closed and replaced, so only one
							// socket is listening.
							if(mMulticastSocket !=null){
								mMulticastSocket.close();
								mMulticastSocket.disconnect();
								mMulticastSocket = null ;
							}
							mMulticastSocket = new MulticastSocket();
							mMulticastSocket.joinGroup(address);
							mMulticastSocket.setLoopbackMode(false);
							//使用循环 等待切网
							final String requestJson = json ;
							// Listener task: it polls with a 1000 ms timeout until a reply
							// arrives, 10 s pass, the mode leaves TCP or a stop is requested.
							DeviceManager.sTheadExecutor.execute(new Runnable() {
								@Override
								public void run() {
									long m = System.currentTimeMillis() ;
									UDPRespone respone = null ;
									while (System.currentTimeMillis() - m < 10000L  && mConnectType == ConnectType.TCP && !connectStop) {
										// 10秒钟内接收UDP的应答
										respone = UDPUtils.listenMulticast(mContext,mMulticastSocket, 1000);
										if(respone!=null || mConnectType != ConnectType.TCP){
											break;
										}
									}
									LogUtil.logTemp(TAG  + "   组播回复内容："+respone);
									// The reply is used only if the mode is still TCP and no stop
									// was requested. Ret 0 caches the IP and connects with 200 ms
									// pauses before and after; any other ret logs its message and
									// reports DISCONNECT.
									if (mConnectType == ConnectType.TCP && !connectStop) {
											if (respone != null) {
												if (respone.getRet() == 0) {
													String ip = respone.getInfo().getIp();
													SPUtils.saveWithUserIdAndDeviceType(getDeviceType(), "nox2_temp_ip", ip);
													SystemClock.sleep(200);
													//2.建立TCP通道
													mSocketHelper.connect(ip,56789 ,false);
													SystemClock.sleep(200);
													if(mSocketHelper.isSocketConnected()){
														if (login()) {
															callbackState(CONNECTION_STATE.CONNECTED);
															LogUtil.logTemp(TAG + " 组播ip连接成功");
														}else {
															LogUtil.logTemp(TAG +"  登录失败");
															disconnect(true);
														}
													}else {
														LogUtil.logTemp(TAG +"  TCP连接失败");
														disconnect(true);
													}
												} else {
													LogUtil.logE(TAG + respone.getMsg());
													callbackState(CONNECTION_STATE.DISCONNECT);
												}
											}else {
												LogUtil.logTemp(TAG + "   未收到组播回复");
												callbackState(CONNECTION_STATE.DISCONNECT);
											}
									}else {
										callbackState(CONNECTION_STATE.DISCONNECT);
										LogUtil.logTemp(TAG +"  连接状态是："+mConnectType +"   是否主动停止连接："+connectStop+"   不处理组播回复");
									}
								}
							});
							DeviceManager.sTheadExecutor.execute(new Runnable() {
								@Override
								public void run() {
									// Sender task, running alongside the listener: up to three
									// sends to port 60000 with TTL 5, 2 s apart, or about 6 s
									// within the listener's 10 s window. A send is skipped once
									// TCP is connected, the multicast socket is closed or the mode
									// changes, and an IOException ends the loop.
									for(int i=0;i<3;i++){//发送三次
										DatagramPacket datagramPacket = null;
										try {
											if ((!mSocketHelper.isSocketConnected() && !mMulticastSocket.isClosed() && mConnectType == ConnectType.TCP)) {
												byte[] requestBytes = requestJson.getBytes();
												datagramPacket = new DatagramPacket(requestBytes, requestBytes.length, address, 60000);
												mMulticastSocket.setTimeToLive(5);
												mMulticastSocket.send(datagramPacket);
												SystemClock.sleep(2000);//等待2秒
												LogUtil.logTemp(TAG +"   发送组播内容："+ requestJson+"   次数："+ i);
											}
										} catch (IOException e) {
											e.printStackTrace();
											break;
										}
									}
								}
							});
						} catch (Exception e) {
							callbackState(CONNECTION_STATE.DISCONNECT);
							LogUtil.logTemp(TAG + "  连接异常："+ e.toString());
							e.printStackTrace();
						}
					}
				});
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void connectDevice(ConnectType connectType) {
		// BLE goes to the parent's connect, and any other type takes the TCP path above.
		if (connectType == ConnectType.BLE) {
			super.connectDevice();
		} else {
			connectDevice();
		}

	}

	/**
	 * 主动停止连接
	 */
	public void connectStop(){
		// Only sets the flags; running loops see them at their next check, and no socket is closed
		// here.
		mSocketHelper.connectStop = true ;
		connectStop = true;
	}

	@Override
	protected void dataCallback(CallbackData callbackData) {
		// Same lock as connectDevice and sendPurePack. The parent handles the data first, then
		// type 10008 also triggers a broadcast.
		synchronized (this) {
			super.dataCallback(callbackData);
			if (callbackData.getType() == 10008) {// 喜马拉雅更新专辑
				mContext.sendBroadcast(new Intent("brocast_ximalaya_music_update"));
			}
		}
	}

	@Override
	public void disconnect() {
		// Logs with a stack trace, then does an active disconnect.
		LogUtil.eThrowable(TAG, "断开连接====================");
		disconnect(true);
	}

	@Override
	public void disconnect(boolean active) {
		// Errors from the parent are swallowed so that the TCP socket is still closed.
		try {
			super.disconnect(active);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		mSocketHelper.disConnect(active);
	}

	@Override
	public void handleData(byte[] orginData) {
		// TCP bytes go into the same parser as BLE data.
		handleLeData(orginData);
	}

	@Override
	protected boolean isDeviceConnected() {
		// Connected only if the transport that matches the current mode is up.
		return (mConnectType == ConnectType.BLE && super.isDeviceConnected()) || (mConnectType == ConnectType.TCP && mSocketHelper.isSocketConnected());
	}

	@Override
	public boolean login() {
		// start() always runs first; BLE skips the login handshake and reports success.
		start();
		return mConnectType == ConnectType.BLE ? true : super.login();
	}

	/**
	 * 获取设备wifi模式下外放模式
	 */
	public void musicOutputTypeGet() {
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Nox2Packet.GestureAlbumListReq.MusicOutputTypeReq musicOutT = new Nox2Packet.GestureAlbumListReq.MusicOutputTypeReq();
				CallbackData callbackData = requestDevice((byte) 41, musicOutT);
				// On success the mode is saved as auto mode 2 for WIFI and 1 for BLUETOOTH or any
				// other value. The callback fires with type 9009 even when the request fails.
				if (callbackData.isSuccess() && callbackData.getResult() != null) {
					musicOutputType = ((Nox2Packet.GestureAlbumListReq.MusicOutputTypeReq) callbackData.getResult()).type;
					LogUtil.logTemp(TAG+ "   设备的外放模式：" + musicOutputType);
					int autoMode = musicOutputType == Music.MusicOutputType.BLUETOOTH ? 1 : musicOutputType != Music.MusicOutputType.WIFI ? 1 : 2;
					SPUtils.saveWithUserId("wireless_auto_mode_" + getDeviceType(), autoMode);
				}
				callbackData.setType(9009);
				dataCallback(callbackData);
			}

		});
	}

	/**
	 * 蓝牙外放、wifi外放模式设置
	 *
	 * @param musicOutputType
	 */
	public void musicOutputTypeSet(final Music.MusicOutputType musicOutputType) {
		// Fire-and-forget; the cached musicOutputType is not updated here.
		requestAsycDevice((byte) 41, new Nox2Packet.GestureAlbumListReq.MusicOutputTypeReq(musicOutputType));
	}

	/**
	 * Socket 连接状态回调
	 *
	 * @param state
	 */
	@Override
	public void onSocketStateChange(CONNECTION_STATE state) {
		// Only DISCONNECT is acted on, because the connect flow reports the other states itself;
		// the global music-running flag is cleared before listeners are told.
		if(state == CONNECTION_STATE.DISCONNECT){
			GlobalInfo.mIsMuiscRunnging = false;
			onStateChangeCallBack(state);
		}
	}

	/**
	 * 设置设备的恢复模式
	 */
	@Override
	public void recoveryMode(RecoveryMode mode) {
		requestAsycDevice((byte) 19, new Nox2Packet.GestureAlbumListReq.RecoveryModeReq(mode));
	}

	@Override
	public void release() {
		// Parent release first, then a passive socket close and unregister. Clearing sManager
		// makes the next getInstance build a new manager.
		super.release();
		mSocketHelper.disConnect(false);
		mSocketHelper.unregistCallback(this);
		sManager = null;
	}

	@Override
	public CallbackData sendPacket(DataPacket dataPacket, boolean needCallback) {
		try {
			// Waits up to WAIT_DEVICE_TIMEOUT (12 s); any throwable yields null, so callers must
			// handle a null result.
			return sendPacket(dataPacket, WAIT_DEVICE_TIMEOUT, needCallback);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void sendPurePack(DataPacket dataPacket) {
		synchronized (this) {
			try {
				// A null packet or buffer is logged and dropped.
				if (dataPacket == null || dataPacket.buffer == null) {
					LogUtil.logE("发送空的数据包");
					return;
				}
				if(mConnectType != ConnectType.BLE){
					// Copies the first limit() bytes from the start of the backing array, then
					// sends them in chunks of 20 bytes with mSendDuration (60 ms from the
					// constructor) after each one. For example, 45 bytes go as 20, 20 and 5 with
					// 180 ms of sleep in total; a zero-length buffer still makes one send of an
					// empty chunk.
					int offset = 0, bSize;
					byte[] oldBufffer = dataPacket.buffer.array();
					int oLen = dataPacket.buffer.limit();
					byte[] sendData = new byte[oLen];
					System.arraycopy(oldBufffer, 0, sendData, 0, oLen);
					LogUtil.logE(TAG+"  发送数据："+ Arrays.toString(sendData));
					int remaining = oLen - offset;
					// 按每包20字节分段发送
					do {
						bSize = remaining < 20 ? remaining : 20;
						byte[] tratch = new byte[bSize];
						System.arraycopy(oldBufffer, offset, tratch, 0, bSize);
						ByteBuffer body = ByteBuffer.wrap(tratch);
						mSocketHelper.sendByteBuffer2Server( body);
						SystemClock.sleep(mSendDuration);
						offset += bSize;
						remaining = remaining - bSize;
					} while (remaining > 0);
				}else {
					super.sendPurePack(dataPacket);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 固件更新模块
	 * @param localVersion 本地最新版本
	 * @param deviceHversion 设备端硬件版本
	 * @param updateType 更新类型
	 * @param url
	 */
	public void updateFireware(float localVersion, float deviceHversion, byte updateType, String url) {
		// Versions are scaled by 100 and rounded to short, so 0.76 becomes 76.
		requestAsycDevice((byte) 81, new Nox2Packet.GestureAlbumListReq.Nox2WUpdateFirewareReq((short) Math.round(localVersion * 100), (short) Math.round(deviceHversion * 100), updateType, url));
	}

	/**
	 * Wifi的连接配置，失败时最多重试5次
	 *
	 * @param ssid
	 * @param pwd
	 */
	public void wifiConfigSet(final String ssid, final String pwd) {
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				CallbackData cd = null;
				// Up to five attempts 200 ms apart, stopping at the first success. The last reply
				// is passed to dataCallback whether or not it succeeded.
				for (int i = 0; i < 5; i++) {
					Nox2Packet.GestureAlbumListReq.WifiInfo wifiInfo = new Nox2Packet.GestureAlbumListReq.WifiInfo(ssid, pwd);
					cd = requestDevice((byte) 37, wifiInfo);
					LogUtil.logE(TAG + "  第" + i + "次wifi配置回复:" + cd);
					if (cd.isSuccess()) {
						break;
					}
					SystemClock.sleep(200);
				}
				dataCallback(cd);
			}
		});
	}

	/**
	 * 获取无线连接ip接口
	 *
	 * @return
	 */
	public String wifiIpGet() {
		// Blocks the caller until the device replies. Returns null on failure or an empty result,
		// otherwise ipPort exactly as the device sent it.
		CallbackData cd = requestDevice((byte) 78);
		String ip = null;
		if (cd.isSuccess()) {
			Nox2Packet.GestureAlbumListReq.WifiIpGetRsp rsp = (Nox2Packet.GestureAlbumListReq.WifiIpGetRsp) cd.getResult();
			if (rsp != null) {
				ip = rsp.ipPort;
			}
		}
		return ip;
	}

	public boolean wifiStatusGet() {
		// The success flag is not checked: a null result gives false, and only status 2 gives
		// true.
		CallbackData cd = requestDevice((byte) 67);
		Nox2Packet.GestureAlbumListReq.WifiStatusGetRsp rsp = (Nox2Packet.GestureAlbumListReq.WifiStatusGetRsp) cd.getResult();
		LogUtil.logE(TAG + "  wifi连接状态：" + rsp);
		return (rsp != null && rsp.status == 2);
	}
}
