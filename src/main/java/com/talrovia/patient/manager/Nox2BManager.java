/*
 * Controls a Bluetooth LE sleep-aid lamp by sending numbered request types and turning each reply
 * into a CallbackData tagged with a numeric callback type for dataCallback. Outgoing commands are
 * wrapped by buildDataPacket and sent through the inherited requestDevice, or through
 * requestPureDevice when no reply is awaited. Most public methods queue that work on
 * sTheadExecutor, while the Sync variants block the calling thread. Incoming bytes are reassembled
 * by handleLeData: replies are queued in mReceiveDataPack and device pushes go straight to
 * dataCallback. Work-mode replies and scene calls update mWorkMode and mSleepSceneConfig, which
 * the synchronous status queries read back. login must set the user config first; only then does
 * it sync version, time, alarms, gestures and work mode.
 */
package com.talrovia.patient.manager;

import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.ClockDormancyBean;
import com.talrovia.patient.bean.Nox2GestureItem;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.socket.nox.AromathrapyTimer;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.socket.nox.Nox2Packet;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.socket.nox.NoxLightingSceneConfig;
import com.talrovia.patient.socket.nox.NoxWorkMode;
import com.talrovia.patient.socket.nox.RecoveryMode;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SceneConfig;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepSceneConfig;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One shared instance per process. Features the hardware lacks answer with
 * CallbackData.noSupportData, and several interface methods are left empty.
 */
public class Nox2BManager extends BleManager implements INoxManager
{
	/**
	 * Replaced by a fresh packet after every complete frame, whether or not it parsed, so bytes
	 * never carry over between frames.
	 */
	protected Nox2Packet mReceivePack;  //用于接受蓝牙灯数据的包
	/**
	 * Reset to null by release, so the next getInstance call builds a new manager.
	 */
	private static Nox2BManager sManager;
	//工作模式信息记录
	NoxWorkMode mWorkMode;
	//当前助眠配置
	protected SleepSceneConfig mSleepSceneConfig;

	/**
	 * Starts with an empty receive packet; the head is attached only when the packet is recreated
	 * after a frame.
	 */
	protected Nox2BManager(Context context)
	{
		super(context);
		mReceivePack = new Nox2Packet();
	}
	
	/**
	 * Creation is synchronized on the class, so concurrent first calls still get one instance. The
	 * context is used only on the first call; later calls return the existing manager whatever
	 * context they pass.
	 */
	public static Nox2BManager getInstance(Context context)
	{
		synchronized (Nox2BManager.class){
			if (sManager==null){
				sManager = new Nox2BManager(context);
			}
			return sManager;
		}
	}
	
	@Override
	public DataPacket buildDataPacket(byte client, byte type, DataPacket.BasePacket packet)
	{
		// Builds a new packet for every call. Its sequence number comes from the shared PacketHead
		// counter, and fill stamps both the client and that sequence into the head.
		Nox2Packet pack = new Nox2Packet();
		byte sequence = DataPacket.PacketHead.getSenquence();
		pack.msg = new Nox2Packet.GestureAlbumListReq.Nox2PacketBody(type, packet);
		pack.fill(client, sequence);
		return pack;
	}
	
	@Override
	public void handleLeData(byte[] data)
	{
		// Bytes are consumed one at a time so a frame end inside a chunk is found at once; the
		// remaining bytes of the chunk then start the next packet.
		for (int i = 0; i < data.length; i++) {
			mReceivePack.buffer.put(data[i]);
			// position equals the number of bytes buffered so far; the tail check reads the four
			// bytes just written.
			int position = mReceivePack.buffer.position();
			//末尾4字节为包尾标识时，一个完整的包接收完毕
			if (position >= 4
					&& mReceivePack.buffer.getInt(position - 4) == 610222125) {

				// The limit is capped at the frame end so parse sees only this frame's bytes.
				mReceivePack.buffer.limit(mReceivePack.buffer.position());

				// If check or parse fails, the frame is dropped silently, but the packet is still
				// reset below.
				if (mReceivePack.check() && mReceivePack.parse(mReceivePack.buffer)) {
					//请求的响应
					if (mReceivePack.head.type == 3) {
						// A clock-dormancy reply is saved locally through SleepUtil before being
						// queued for the waiting request.
						if (mReceivePack.msg.type == 97){
							Nox2Packet.ClockDormancyRsp rsp = (Nox2Packet.ClockDormancyRsp) mReceivePack.msg.content;
							LogUtil.eThrowable(TAG,"===获取时钟休眠FA_RESPONSE==："+rsp);
							SleepUtil.localClockDormancyTime(rsp.clockDormancyBean);
						}
						// Every parsed reply of head type 3 is queued here, whatever its message
						// type.
						mReceiveDataPack.offer(mReceivePack);
					//设备主动推送
					}else if (mReceivePack.head.type == 1) {
						// Device pushes carry no request to wait on, so they are dispatched
						// directly with the manager as sender.
						CallbackData cd = new CallbackData();
						cd.setSender(sender);
						cd.setType(mReceivePack.msg.type);
						// Work-mode pushes are reported as 10008 with the NoxWorkMode, the same
						// code workModeGet uses. The common dispatch after this branch sends cd a
						// second time with the same values.
						if (mReceivePack.msg.type==65||
								mReceivePack.msg.type==81){
							Nox2Packet.GestureAlbumListReq.WorkModeRsp rsp = ((Nox2Packet.GestureAlbumListReq.WorkModeRsp)mReceivePack.msg.content);
							NoxWorkMode workMode = rsp.workMode;
							cd.setType(10008);
							cd.setStatus(0);
							cd.setResult(workMode);
							dataCallback(cd);
						}else if (mReceivePack.msg.type==23){
							// An alarm push is only logged here; it still reaches the common
							// dispatch as type 23 with no result set.
							LogUtil.e(TAG,"收到闹钟信息推送=============");
						}else if (mReceivePack.msg.type==97){
							Nox2Packet.ClockDormancyRsp rsp = (Nox2Packet.ClockDormancyRsp) mReceivePack.msg.content;
							LogUtil.eThrowable(TAG,"===获取时钟休眠FA_POST==："+rsp);
							cd.setResult(rsp);
							SleepUtil.localClockDormancyTime(rsp.clockDormancyBean);
						} else {
							// Play-state pushes of type 69 are renamed 9010, the code
							// musicPlayStateGet uses, so polled and pushed states reach listeners
							// under one code.
							if (mReceivePack.msg.type==69){
								cd.setType(9010);
							}
							cd.setResult(mReceivePack.msg.content);
						}
						cd.setStatus(0);
						dataCallback(cd);
					}
				}

				// A head is attached here because the new packet must be ready for the next
				// frame's bytes.
				mReceivePack = new Nox2Packet();
				mReceivePack.head = new Nox2Packet.GestureAlbumListReq.Nox2PacketHead();
			}
		}
	}
	
	/**
	 * 修改场景主要配置信息
	 * @param sceneConfig
	 */
	@Override
	public void sceneConfigSet(SceneConfig sceneConfig){
		// A null config produces an empty list, which is still sent to the device on the worker
		// thread.
		LogUtil.eThrowable(TAG, " sceneConfigSet config:" + sceneConfig);
		ArrayList<SceneConfig> list = new ArrayList<SceneConfig>();
		if(sceneConfig!=null){
			list.add(sceneConfig);
		}
		sceneConfigSet(list);
	}

	/**
	 * 恢复模式设置
	 * @param recoveryMode
	 */
	public void recoveryMode(RecoveryMode recoveryMode){
	}

	/**
	 * 设置绑定后第一次通信，配置时间，闹钟等信息
	 */
	@Override
	public void configDeviceAfterBindSync() {
		// The sleep scene config for this device type is sent on the calling thread, and the
		// result is dropped. sceneConfigSetSync also caches it as mSleepSceneConfig.
		LogUtil.logTemp(TAG+"   设置绑定后配置信息");
		//蓝牙灯端设置
		sceneConfigSetSync(SceneUtils.getSleepSceneConfig(getDeviceType()));
	}

	//通知硬件设置时间
	public void setSyncTime() {
		//硬件时间是秒，所以这里获取的是时间戳，单位：秒
		int stamp = (int) (System.currentTimeMillis()/1000);
		// The zone offset is sent in seconds: a TimeUtill.getTimeZone value of 8 gives 3600 * 8 =
		// 28800.
		Nox2Packet.GestureAlbumListReq.TimeSyncReq timeSyncReq = new Nox2Packet.GestureAlbumListReq.TimeSyncReq(stamp, (int)(3600 * TimeUtill.getTimeZone()), (byte) 0, 0);
		requestDevice((byte) 16, timeSyncReq,false);
	}

	//中文、中文繁体:language=0，英文:language=1
	public CallbackData setUserCfg(int user_id, byte language){
		// Returns the reply so login can check its status and retry.
		Nox2Packet.GestureAlbumListReq.UserCfgReq userCfgReq = new Nox2Packet.GestureAlbumListReq.UserCfgReq(user_id, language);
		CallbackData callbackData = requestDevice((byte) 32, userCfgReq,false);
		return callbackData;
	}

	protected void configAlarmsSyn(){
		// Loads the sleep scene's alarms for the current device type and sends them synchronously.
		ArrayList<SceneAlarmClock> alarmClocks = SceneUtils.getAlarmClocks(SceneUtils.SLEEP_SCENE_ID, device.deviceType);
		//如果只有一个闹钟，新增一个空的备用闹钟
		if(alarmClocks!=null&&alarmClocks.size()==1){
			SceneAlarmClock defaultAlarmClock = new SceneAlarmClock();
			defaultAlarmClock.initNullAlarm();
			alarmClocks.add(defaultAlarmClock);
		}
		alarmUpdateSyn(alarmClocks);
	}

	/**
	 * Called from login on the thread running login; the gesture list goes out synchronously
	 * through gestureSetSyn.
	 */
	public void configGestureSyn(){
		//手势修改
		ArrayList<Nox2GestureItem> gestureList = new ArrayList<>();
		String value = SPUtils.getWithUserIdAndDeviceType(getDeviceType(), "sp_key_gesture_info", "");
		gestureSetSyn(gestureList);
	}

	private void gestureSetSyn(List<Nox2GestureItem> gestureList){
		// Uses request 36 and reports 7004, the same codes as the asynchronous gestrureSet.
		Nox2Packet.GestureAlbumListReq.GestureConfigReq req = new Nox2Packet.GestureAlbumListReq.GestureConfigReq(gestureList);
		CallbackData cd = requestDevice((byte) 36, req);
		cd.setType(7004);
		dataCallback(cd);
	}

	@Override
	public boolean login() {
		LogUtil.eThrowable(TAG," login device:" + device);
		//进行登录相关操作
		CallbackData cd = new CallbackData();
		// A user id of "0" skips every request, and the freshly built CallbackData alone decides
		// the dispatched result and mIsLogin.
		if (!"0".equals(GlobalInfo.user.getUserId())) {//已登录
			// The language byte follows setUserCfg's convention: simplified Chinese sends 0, and
			// anything else sends 1.
			int language = SleepUtil.isSimpleChinese()?0:1;
			//尝试设置用户信息
			for (int i = 0; i < 6; i++) {
				// parseInt needs a numeric user id; a non-numeric id throws NumberFormatException
				// out of login.
				cd = setUserCfg(Integer.parseInt(GlobalInfo.user.getUserId()), (byte) language);
				LogUtil.log(TAG+" login res:" + cd + ",i:" + i);
				if (checkCallbackDataStatus(cd)) {
					break;
				}
			}
			// The follow-up steps run only after the user config is accepted. All of them block
			// this thread except workModeGet, which is queued.
			if (checkCallbackDataStatus(cd)) {
				//获取版本号信息
				getDeviceVerSync();
				//设置时间
				setSyncTime();
				//闹钟同步
				configAlarmsSyn();
				//手势同步
				configGestureSyn();
				//获取工作模式（刺激状态）
				workModeGet();
			}
		}
		// Only the user-config result is reported and stored in mIsLogin; failures in the
		// follow-up steps do not change the login outcome.
		dataCallback(cd);
		mIsLogin = cd.isSuccess();
		return cd.isSuccess();
	}
	
	/**
	 * 闹钟操作
	 */
	protected void alarmControl(final byte operation, final SceneAlarmClock manualClock, final int type) {
		
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
				// Sends request 52. Each caller picks the operation byte and the callback type,
				// and 83 is set as the notify type.
				Nox2Packet.AlarmOperationReq alarmOperationReq = new Nox2Packet.AlarmOperationReq(operation, manualClock);
				CallbackData callbackData = requestDevice((byte) 52, alarmOperationReq);
				callbackData.setType(type);
				callbackData.setNotifyType(83);
				dataCallback(callbackData);
				// Preview (3) and stop-preview (4) skip statistics; every other operation logs
				// success or failure with the wake-alarm strings.
				if (3==operation || 4==operation){
					//闹钟预览和停止预览
				}else {
					if (callbackData.isSuccess()){
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 9,
								getDevice().deviceType, mContext.getString(R.string.clock_awake_success));
					}else {
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 9,
								getDevice().deviceType, mContext.getString(R.string.clock_awake_fail));
					}
				}
			}
		});
	}
	
	@Override
	public void alarmAdd(SceneAlarmClock alarmClock)
	{
		ArrayList<SceneAlarmClock> temp = new ArrayList<SceneAlarmClock>();
		temp.add(alarmClock);
		alarmConfig(temp , 5001);
	}

	@Override
	public void alarmStart(SceneAlarmClock alarmClock)
	{
		// The ring date is stamped with the current time before the start command is built.
		alarmClock.ringDate=new Date();
		alarmControl((byte) 1, alarmClock, 5004);
	}
	
	
	
	@Override
	public void alarmStop(SceneAlarmClock alarmClock)
	{
		alarmControl((byte) 0, alarmClock, 5005);
	}

	@Override
	public void alarmPreview(SceneAlarmClock alarmClock)
	{
		alarmControl((byte) 3, alarmClock, 5006);
	}

	@Override
	public void alarmStopPreview()
	{
		// Stop-preview targets no particular alarm, so no clock is passed.
		alarmControl((byte) 4, null, 5007);
	}

	@Override
	public void alarmEnable(final SceneAlarmClock alarmClock) {
		// The enable, disable and delete operations use the negative operation bytes -25, -26 and
		// -27.
		alarmControl((byte) -25, alarmClock, 5008);
	}

	@Override
	public void alarmDiable(final SceneAlarmClock alarmClock) {
		alarmControl((byte) -26, alarmClock, 5009);
	}

	@Override
	public void alarmDelete(final SceneAlarmClock alarmClock) {
		alarmControl((byte) -27, alarmClock, 5003);
	}
	
	/**
	 * Sends the whole list as one request 35 on the worker thread; callers choose the callback
	 * type, 5001 for add and 5002 for update.
	 */
	private void alarmConfig(final List<SceneAlarmClock> alarmClocks, final int type) {
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
				//请求设置闹钟
				Nox2Packet.AlarmConfigReq alarmConfigReq = new Nox2Packet.AlarmConfigReq(alarmClocks);
				CallbackData callbackData = requestDevice((byte) 35, alarmConfigReq);
				callbackData.setType(type);
				dataCallback(callbackData);
			}
		});
	}

	@Override
	public void alarmUpdate(final SceneAlarmClock alarmClock) {
		ArrayList<SceneAlarmClock> temp = new ArrayList<SceneAlarmClock>();
		// The update date is stamped before sending, so the device receives the time of this
		// change.
		alarmClock.setUpdateDate(new Date());
		temp.add(alarmClock);
		alarmConfig(temp, 5002);
	}

	@Override
	public void alarmUpdate(List<SceneAlarmClock> alarmClocks) {
		alarmConfig(alarmClocks, 5002);
	}

	/**
	 * Runs on the calling thread with no callback; login relies on this through configAlarmsSyn.
	 */
	private void alarmUpdateSyn(final List<SceneAlarmClock> alarmClocks){
		//请求设置闹钟
		Nox2Packet.AlarmConfigReq alarmConfigReq = new Nox2Packet.AlarmConfigReq(alarmClocks);
		requestDevice((byte) 35, alarmConfigReq);
	}

	public CallbackData setAlarmTimeSync(List<SceneAlarmClock> alarmClocks){
		// Uses the same request type 35 but with AlarmCfgReq, and returns the reply to the caller
		// instead of dispatching it.
		return requestDevice((byte) 35, new Nox2Packet.AlarmCfgReq(alarmClocks));
	}

	@Override
	public boolean sceneStartSyn(int sceneId, boolean isAuto, SceneConfig sceneConfig)
	{
		// The cast throws ClassCastException for any SceneConfig that is not a SleepSceneConfig,
		// including scene configs for lighting.
		mSleepSceneConfig = (SleepSceneConfig) sceneConfig;
		LogUtil.logTemp(TAG+"   设置场景参数："+sceneConfig);
		//助眠开始，如果音乐在手机中播放也要控制手机音乐的播放情况
		if (mSleepSceneConfig!=null&&mSleepSceneConfig.music!=null&&
				(mSleepSceneConfig.music.isXMLYMusic()||mSleepSceneConfig.music.playWay== Music.PlayWay.PHONE)){
			AppManager.getInstance(mContext).sleepAidStart(mSleepSceneConfig);
		}
		// Operation 1 starts the scene; the callback is type 6000 with the scene id as its result.
		Nox2Packet.GestureAlbumListReq.SceneOperationReq req = new Nox2Packet.GestureAlbumListReq.SceneOperationReq((byte) 1, sceneId, sceneConfig);
		CallbackData cd = requestDevice((byte) 50,req);
		cd.setType(6000);
		cd.setResult(sceneId);
		dataCallback(cd);
		return cd.isSuccess();
	}

	@Override
	public void sceneStart(final int sceneId, final boolean isAuto,final SceneConfig sceneConfig)
	{
		LogUtil.log(TAG+" sceneStart seqid:" + sceneId + ",isAuto:" + isAuto);
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				sceneStartSyn(sceneId,isAuto,sceneConfig);
			}
		});
	}

	@Override
	public void scenePause(long mainSceneID) {

	}

	@Override
	public void sceneResume(long mainSceneID) {

	}

	@Override
	public void sceneStop(final int sceneId)
	{
		sTheadExecutor.execute(new Runnable()
		{
			
				@Override
				public void run()
				{
					// Operation 0 stops the scene; the result is reported as 6003, and statistics
					// record success or failure.
					Nox2Packet.GestureAlbumListReq.SceneOperationReq req = new Nox2Packet.GestureAlbumListReq.SceneOperationReq((byte) 0, sceneId);
					CallbackData cd = requestDevice((byte) 50,req);
					cd.setType(6003);
					cd.setResult(sceneId);
					dataCallback(cd);
					if (cd.isSuccess()){
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 12,
								getDevice().deviceType, mContext.getString(R.string.scene_stop_success));
					}else {
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 12,
								getDevice().deviceType, mContext.getString(R.string.scene_stop_fail2));
					}
				}
			});
	}

	@Override
	public void sceneDelete(final int sceneId)
	{
		sTheadExecutor.execute(new Runnable()
		{			
			@Override
			public void run()
			{
				// Operation -27 deletes the scene and reports 6015.
				Nox2Packet.GestureAlbumListReq.SceneOperationReq req = new Nox2Packet.GestureAlbumListReq.SceneOperationReq((byte) -27, sceneId);
				CallbackData cd = requestDevice((byte) 50,req);
				cd.setType(6015);
				cd.setResult(sceneId);
				dataCallback(cd);
			}
		});
	}

	@Override
	public CallbackData sceneConfigSetSync(SceneConfig sceneConfig){
		// Only sleep configs are cached; other kinds are sent without touching mSleepSceneConfig.
		if (sceneConfig instanceof SleepSceneConfig){
			mSleepSceneConfig = (SleepSceneConfig) sceneConfig;
		}
		LogUtil.logTemp(TAG+"  设置场景信息："+sceneConfig);
		ArrayList<SceneConfig> list = new ArrayList<SceneConfig>();
		if(sceneConfig!=null){
			list.add(sceneConfig);
		}
		Nox2Packet.GestureAlbumListReq.SceneConfigReq req = new Nox2Packet.GestureAlbumListReq.SceneConfigReq(list);
		//发送配置助眠信息的请求指令
		CallbackData callbackData = requestDevice((byte) 33, req);
		callbackData.setType(6012);
		return callbackData;
	}

	/**
	 * Reports 8002 only when the stored mode was running (1) and the new one is idle (0). For
	 * example, stored 1 and new 0 sends the callback, while stored 0 and new 0 does nothing. The
	 * first mode seen is only stored, and a null mode leaves the stored one unchanged.
	 */
	protected void checkSleepAidStop(NoxWorkMode currentWorkMode){
		if (currentWorkMode!=null){
			if (mWorkMode!=null&&mWorkMode.sleepAidStatus==1&&currentWorkMode.sleepAidStatus==0){
				LogUtil.logTemp(TAG+"  检测到工作模式中助眠标志从1到0，发送助眠结束回调");
				CallbackData data = new CallbackData();
				data.setType(8002);
				data.setStatus(0);
				data.setSender(sender);
				data.setResult(true);
				dataCallback(data);
			}
			mWorkMode = currentWorkMode;
		}
	}
	
	@Override
	public void sceneConfigSet(final ArrayList<SceneConfig> sceneConfigs)
	{
		LogUtil.log(TAG+" sceneConfigSet configs:" + sceneConfigs);
		
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
				// The list is sent as one request 33; statistics use getSleepHelpDeviceType rather
				// than the device's own type.
				Nox2Packet.GestureAlbumListReq.SceneConfigReq req = new Nox2Packet.GestureAlbumListReq.SceneConfigReq(sceneConfigs);
				CallbackData cd = requestDevice((byte) 33,req);
				cd.setType(6012);
				dataCallback(cd);
				if (cd.isSuccess()){
					StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
							-1, StatisticsLog.getCurrentPlayTime(), 8,
							StatisticsLog.getSleepHelpDeviceType(), mContext.getString(R.string.aid_set_success));
				}else {
					StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
							-1, StatisticsLog.getCurrentPlayTime(), 8,
							StatisticsLog.getSleepHelpDeviceType(), mContext.getString(R.string.aid_set_fail));
				}
			}
		});
	}

	public void sceneLightingConfigSet(NoxLightingSceneConfig sceneConfig)
	{
		// Goes through the single-config overload, so the lighting config is wrapped in a list and
		// sent asynchronously.
		sceneConfigSet(sceneConfig);
	}

	@Override
	public void sceneSleepConfigSet(SleepSceneConfig sceneConfig)
	{
		// Cached before the asynchronous send, so sleepAidIsSmartStop sees the new config at once.
		mSleepSceneConfig = sceneConfig;
		sceneConfigSet(sceneConfig);
	}

	@Override
	public void musicStart(final Music music)
	{
		// Operation bytes sent by the music methods are: 1 start, 0 stop, 2 pause, 3 volume, 4
		// play mode, 5 seek.
		musicControl((byte) 1, music, 9001);
	}

	@Override
	public void musicStop(Music music)
	{
		musicStop(music, true);
	}

	@Override
	public void musicStop(final Music music,final boolean result)
	{
		// Passing result=false gives type 0, which takes musicControl's fire-and-forget path.
		musicControl((byte) 0, music, result?9002:0);
	}
	
	@Override
	public void musicPause(Music music)
	{
		musicControl((byte) 2, music, 9005);
	}

	@Override
	public boolean musicIsPlaying(Music.MusicType type)
	{
		// Always reports false; no device state is queried.
		return false;
	}

	@Override
	public void musicListSet(final Music music)
	{
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
				//设置音乐列表
				LogUtil.logE(TAG+"  音乐列表设置："+String.valueOf(music));
				// Request 39 carries the music with the list flag set to true and reports 9007.
				Nox2Packet.GestureAlbumListReq.MusicListReq musicListReq = new Nox2Packet.GestureAlbumListReq.MusicListReq(music, true);
				CallbackData cd = requestDevice((byte) 39, musicListReq);
				cd.setType(9007);
				dataCallback(cd);
			}
		});
	}
	
	/**
	 * The request object is built on the calling thread in both paths, so the music's state at
	 * call time is what gets encoded.
	 */
	public void musicControl(final byte operation, final Music music,final int type) {
		
		final Nox2Packet.GestureAlbumListReq.MusicOperationReq musicOperationReq = new Nox2Packet.GestureAlbumListReq.MusicOperationReq(operation, music);
		//type为0时只发送，不等待回调
		if (type==0) {
			// Sent on the calling thread without waiting for or dispatching any reply.
			requestPureDevice((byte) 49,musicOperationReq);
			return;
		}
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				//进行音乐相关的操作
				CallbackData cd = requestDevice((byte) 49, musicOperationReq);
				cd.setType(type);
				dataCallback(cd);
			}
		});
	}
	
	@Override
	public void musicPlayModeSet(Music music)
	{
		musicControl((byte) 4,music, 9008);
	}
	
	@Override
	public void musicPlayNext()
	{
	}

	@Override
	public void musicPlayPre()
	{
	}

	@Override
	public void musicVolumeSet(Music music)
	{
		musicControl((byte) 3,music, 9003);
	}
	
	@Override
	public void musicSeekTo(Music music)
	{
		musicControl((byte) 5,music, 9011);
	}

	@Override
	public void musicDownload(SleepMusic music)
	{
		
	}
	
	@Override
	public void musicDelete(Music music)
	{
		
	}

	@Override
	public boolean netSet()
	{
		// Network setup is unsupported: a 7017 no-support callback is sent, yet true is returned.
		dataCallback(CallbackData.noSupportData(sender,7017));
		return true;
	}

	@Override
	public boolean netSet(ServerNetType type, String ssid, int security,
			String pwd)
	{
		dataCallback(CallbackData.noSupportData(sender,7017));
		return true;
	}

	@Override
	public void logGet()
	{
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
				String str = "";
				CallbackData cb;
				// Pulls log chunks with request 95 while each request succeeds, adding one line
				// per chunk. A null message or the "04" message ends the loop.
				while((cb = requestDevice((byte) 95,new Nox2Packet.GestureAlbumListReq.LogGetReq((short) 0))).isSuccess()){
					Nox2Packet.GestureAlbumListReq.LogGetRsp rsp = (Nox2Packet.GestureAlbumListReq.LogGetRsp) cb.getResult();
					LogUtil.logTemp(TAG+"  下载日志："+rsp.msg);
					if (rsp.msg!=null && !rsp.msg.equals("04")){
						str+=rsp.msg+"\n";
					}else {
						break;
					}
				}
				// cb is the last reply received, so its status shows whether the loop ended on the
				// end marker or on a failed request; str holds the lines gathered up to that
				// point.
				cb.setType(7018);
				cb.setResult(str);
				dataCallback(cb);
			}
		});
	}

	@Override
	public void gestureAlbumListGet() {
		sTheadExecutor.execute(new Runnable()
		{
			
				@Override
				public void run()
				{
					//获取当前配置的专辑列表
					Nox2Packet.GestureAlbumListReq req = new Nox2Packet.GestureAlbumListReq();
					CallbackData cd = requestDevice((byte) 42, req);
					cd.setType(7009);
					LogUtil.logE(TAG+" 获取到的专辑："+cd);
					dataCallback(cd);
				}
			});
	}



	@Override
	public void gestureAlbumListSet(final List<Music> albumList)
	{
		sTheadExecutor.execute(new Runnable()
		{
			
				@Override
				public void run()
				{
					LogUtil.logE(TAG+"  gestureAlbumListSet:"+String.valueOf(albumList));
					// Reports 7008 from the sync call, then logs statistics based on its success.
					CallbackData cd  = gestureAlbumListSetSync(albumList);
					dataCallback(cd);
					if (cd.isSuccess()){
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 11,
								getDevice().deviceType, mContext.getString(R.string.album_gesture_success));
					}else {
						StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
								-1, StatisticsLog.getCurrentPlayTime(), 11,
								getDevice().deviceType, mContext.getString(R.string.album_gesture_fail));
					}
				}
			});
	}
	
	public CallbackData gestureAlbumListSetSync(List<Music> albumList){
		Nox2Packet.GestureAlbumListReq req = new Nox2Packet.GestureAlbumListReq(albumList);
		CallbackData cd = requestDevice((byte) 42, req);
		cd.setType(7008);
		return cd;
	}

	@Override
	public String getDeviceMDIDSync()
	{
		// Returns the cached device id without contacting the device; getDeviceVerSync refreshes
		// it.
		String mdid = getDevice().deviceId;
		LogUtil.log("getDeviceMDIDSync deviceID:"+mdid);
		return mdid;
	}

	public boolean getDeviceVerSync()
	{
		//获取版本号信息
		CallbackData callbackData = requestDevice((byte) 17, false);
		LogUtil.logTemp(TAG+"  固件信息回调："+callbackData);
		Nox2Packet.DeviceInfoRsp deviceInfoRsp = null;
		// A status of 0 with an unexpected result type returns false without logging statistics;
		// only a non-zero status logs a failed login statistic.
		if (callbackData.getStatus()==0) {
			if (callbackData.getResult() instanceof Nox2Packet.DeviceInfoRsp) {
				deviceInfoRsp = (Nox2Packet.DeviceInfoRsp) callbackData.getResult();
			}
		}else {
			StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
					-1, StatisticsLog.getCurrentPlayTime(), getDevice().deviceType, 4,mContext.getString(R.string.login_device_fai2));
		}
		if (deviceInfoRsp != null) {
			//更新device
			getDevice().deviceId = deviceInfoRsp.xDeviceInfo.deviceId;
			getDevice().versionName = deviceInfoRsp.xDeviceInfo.versionName;
			// versionCode is parsed from the version name, so "1.25" becomes 1.25f; a name that is
			// not a plain number throws NumberFormatException.
			getDevice().versionCode = Float.valueOf(deviceInfoRsp.xDeviceInfo.versionName);
			getDevice().btAddress = deviceInfoRsp.xDeviceInfo.btAddress;
			//更新软件配置中的版本信息
			VersionInfo vf = null;
			// A failing lookup is only printed; vf stays null and the stored version info is left
			// alone.
			try {
				vf = GlobalInfo.getDeviceVersion(getDeviceType());
			}catch (Throwable throwable){
				throwable.printStackTrace();
			}
			// The stored version code and name are overwritten only when the code differs.
			if (vf != null && vf.curVerCode != getDevice().versionCode){
				vf.curVerCode = getDevice().versionCode;
				vf.curVerName = getDevice().versionName;
			}
			LogUtil.log(TAG+" getDeviceVerSync rsp:" + deviceInfoRsp + ",cd:" + callbackData + ",device:" + getDevice());
			return true;
		}
		return false;
	}
	
	public void lightClose(final NoxLight lightConfig) {
		
		sTheadExecutor.execute(new Runnable()
		{
			
			@Override
			public void run()
			{
			}
		});
	}
	
	public void lightOpen(final NoxLight lightConfig) {
		
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Operation 1 of request 48 turns the light on with the given config.
				Nox2Packet.GestureAlbumListReq.LightOperationReq req = new Nox2Packet.GestureAlbumListReq.LightOperationReq((byte) 1, lightConfig);
				CallbackData data = requestDevice((byte) 48, req);
				LogUtil.log(TAG+" lightOpen data:" + data + ",config:" + lightConfig);
				//失败时最多重试3次
				if (data.getStatus() != 0) {
					for (int i = 0; i < 3; i++) {
						data = requestDevice((byte) 48, req);
						LogUtil.log(TAG+" lightOpen retry i:" + (i + 1) + ",data:" + data + ",config:" + lightConfig);
						if (data.getStatus() == 0) {
							break;
						}
						SystemClock.sleep(100);
					}
				}
				data.setType(7001);
				dataCallback(data);
			}
		});
	}

	public void gestrureSet(List<Nox2GestureItem> gstureList) {
		// The caller's list object itself is captured, so changes made before the task runs are
		// sent.
		final List<Nox2GestureItem> list = gstureList;
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Nox2Packet.GestureAlbumListReq.GestureConfigReq req = new Nox2Packet.GestureAlbumListReq.GestureConfigReq(list);
				CallbackData cd = requestDevice((byte) 36, req);
				cd.setType(7004);
				dataCallback(cd);
			}
		});
	}

	public void lightColorSet(final NoxLight lightConfig)
	{
		//发送请求
		Nox2Packet.GestureAlbumListReq.LightOperationReq req = new Nox2Packet.GestureAlbumListReq.LightOperationReq((byte) 1, lightConfig);
		requestPureDevice((byte) 48,req);
	}
	
	public void lightBrightness(final NoxLight lightConfig) {
		//发送请求
		Nox2Packet.GestureAlbumListReq.LightOperationReq req = new Nox2Packet.GestureAlbumListReq.LightOperationReq((byte) 2, lightConfig);
		requestPureDevice((byte) 48,req);
	}

	//设置手势灯光列表
	public void gestureLightListSet(List<NoxLight> gestureLightList) {
		// The same list object is captured, not a copy.
		final List<NoxLight> gestureLightListCopy = gestureLightList;
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				CallbackData cd = gestureLightListSetSync(gestureLightListCopy);
				dataCallback(cd);
			}
		});
	}

	//同步设置手势灯光列表
	public CallbackData gestureLightListSetSync(List<NoxLight> gestureLightList) {
		Nox2Packet.GestureAlbumListReq.GestureColorListReq req = new Nox2Packet.GestureAlbumListReq.GestureColorListReq(gestureLightList);
		// Request 40 reports 7007 and logs gesture-light statistics before returning.
		CallbackData callbackData = requestDevice((byte) 40, req);
		callbackData.setType(7007);
		if (callbackData.isSuccess()){
			StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
					-1, StatisticsLog.getCurrentPlayTime(), 11,
					getDevice().deviceType, mContext.getString(R.string.light_gesture_success));
		}else {
			StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(),
					-1, StatisticsLog.getCurrentPlayTime(), 11,
					getDevice().deviceType, mContext.getString(R.string.light_gesture_fail));
		}
		return callbackData;
	}

	public void lightNightSet(final NoxLight lightConfig)
	{
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				CallbackData data = lightNightSetSync(lightConfig);
				dataCallback(data);
			}
		});
	}

	public CallbackData lightNightSetSync(NoxLight lightConfig) {
		// Request 38 carries the night-light config and reports 7006.
		Nox2Packet.GestureAlbumListReq.LightNightReq req = new Nox2Packet.GestureAlbumListReq.LightNightReq(lightConfig);
		CallbackData cd = requestDevice((byte) 38, req);
		cd.setType(7006);
		return cd;
	}
	
	@Override
	public void preview(final byte z, final byte wakeAfterExit, final byte restart) {
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Sends request 53 with the three bytes as given and reports 7000.
				Nox2Packet.GestureAlbumListReq.LightPreviewReq req = new Nox2Packet.GestureAlbumListReq.LightPreviewReq(z, wakeAfterExit, restart);
				CallbackData data = requestDevice((byte) 53, req);
				LogUtil.log(TAG+" preview oper:" + z + ",exit:" + wakeAfterExit + ",reboot:" + restart + ",cd:" + data);
				data.setType(7000);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void alarmClear() {
		
	}
	
	@Override
	public void lightSoundTutorialSet(final String soundTutorialConfig) {
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Request 43 carries the tutorial config string and reports 7010.
				Nox2Packet.GestureAlbumListReq.LightSoundTutrorailReq req = new Nox2Packet.GestureAlbumListReq.LightSoundTutrorailReq(soundTutorialConfig);
				CallbackData data = requestDevice((byte) 43, req);
				data.setType(7010);
				dataCallback(data);
			}
		});
	}

	@Override
	public void musicPlayStateGet(){
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Request 69 is reported as 9010, the same code handleLeData gives pushed play
				// state.
				CallbackData data = requestDevice((byte) 69);
				data.setType(9010);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void alarmGet() {
	}
	
	public void onekeyOpen(SleepAidCtrlMode onekey, AromatherapySpeed speed, NoxLight light) {
		// Unsupported on this device: each of the following feature methods only sends its
		// no-support code (7011 to 7016).
		dataCallback(CallbackData.noSupportData(sender,7015));
	}
	
	@Override
	public void onekeyClose(SleepAidCtrlMode onekey) {
		dataCallback(CallbackData.noSupportData(sender,7016));
	}
	
	@Override
	public void aromatherapyStart(SleepAidCtrlMode model, AromatherapySpeed speed)
	{
		dataCallback(CallbackData.noSupportData(sender,7011));
	}
	
	@Override
	public void aromatherapyStop(SleepAidCtrlMode model)
	{
		dataCallback(CallbackData.noSupportData(sender,7012));
	}
	
	public void aromatherapyTimerSet(AromatherapyTimeCmd cmd, List<AromathrapyTimer> aromathrapyTimers) {

		// The timers are logged but never sent; the caller gets no-support code 7014.
		LogUtil.logTemp("设置定时香薰："+aromathrapyTimers);

		dataCallback(CallbackData.noSupportData(sender,7014));
	}
	
	@Override
	public void buttonFuctionSet(boolean left, boolean right, boolean haymaddPlusEnable) {
		dataCallback(CallbackData.noSupportData(sender,7013));
	}

	@Override
	public void bluthoothPlayModeControl(final boolean enter)
	{
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Nox2Packet.BluetoothPlayModeCtlReq req = new Nox2Packet.BluetoothPlayModeCtlReq(enter);
				CallbackData data = null;
				//最多尝试5次
				for (int i = 0; i < 5; i++) {
					data = requestDevice((byte) 54, req);
					if (data.isSuccess()) {
						break;
					}
					if (i < 4) {
						SystemClock.sleep(100);
					}
				}
				LogUtil.log(TAG+" bluthoothPlayModeControl enter:" + enter + ",data:" + data);
				data.setType(7005);
				dataCallback(data);
			}
		});
	}
	
	public void clockDormancySet(ClockDormancyBean clockDormancyBean) {

	}

	@Override
	public void clockDormancyGet(){
	}
	
	@Override
	public void sleepAidStart(final SleepSceneConfig sceneConfig) {
		// Operation 0, with the light flag and music-open flag in the brightness and color slots;
		// sceneConfig, its light and its music must all be non-null.
		sleepAidControl((byte) 0,sceneConfig.light.lightFlag,sceneConfig.music.musicOpenFlag, 8001);
	}
	
	@Override
	public void sleepAidStop(final boolean smooth) {
		//助眠结束，如果音乐在手机中播放也要停止手机音乐
		SleepSceneConfig mConfig = mSleepSceneConfig;
		if (mConfig!=null&&mConfig.music!=null&&
				(mConfig.music.isXMLYMusic()||mConfig.music.playWay== Music.PlayWay.PHONE)){
			AppManager.getInstance(mContext).sleepAidStop(smooth);
		}
		// Smooth stop sends operation 5 and immediate stop sends operation 2; both report 8002,
		// the same code checkSleepAidStop emits.
		if(smooth) {
			sleepAidControl((byte) 5,(byte)0,(byte)0,8002);
		}else {
			sleepAidControl((byte) 2,(byte)0,(byte)0,8002);
		}
	}

	@Override
	public void sleepAidControl(byte brightness, byte color) {
		// Operation 0 with type -1 tags the callback as an adjustment rather than a start.
		sleepAidControl((byte) 0, brightness, color, -1);
	}
	
	/**
	 * Every sleep-aid command goes through request 51 on the worker thread, with the callback type
	 * set by the caller.
	 */
	public void sleepAidControl(final byte operation, final byte brightness, final byte color, final int type) {
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Nox2Packet.GestureAlbumListReq.SleepAidOperationReq rq = new Nox2Packet.GestureAlbumListReq.SleepAidOperationReq(operation, brightness, color);
				CallbackData data = requestDevice((byte) 51, rq);
				LogUtil.logTemp(TAG+"  Nox2发送助眠操作指令："+operation+"   结果："+data);
				data.setType(type);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void sleepAidPause() {
		// Pause sends operation 3 with bytes 0 and 1, and resume sends operation 4 with 1 and 1,
		// reporting 8003 and 8004.
		sleepAidControl((byte) 3,(byte)0,(byte)1, 8003);
	}
	
	@Override
	public void sleepAidResume() {
		sleepAidControl((byte) 4,(byte)1,(byte)1, 8004);
	}

	@Override
	public boolean sleepAidIsRunningSync() {
		// Uses the cached work mode only; the answer is false until a work-mode reply or push has
		// been seen.
		if (mWorkMode!=null){
			return mWorkMode.sleepAidStatus==1;
		}
		return false;
	}

	@Override
	public boolean sleepAidIsSmartStop() {
		// Reads the cached sleep config; the answer is false when none has been set.
		if (mSleepSceneConfig!=null){
			return mSleepSceneConfig.sleepAidSmartFlag==1;
		}
		return false;
	}

	@Override
	public void sleepAidIsRunning() {
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Queries the work mode with request 65 and reports 8000.
				CallbackData data = requestDevice((byte) 65);
				data.setType(8000);
				if (data.isSuccess()){
					if (data.getResult() instanceof Nox2Packet.GestureAlbumListReq.WorkModeRsp){
						Nox2Packet.GestureAlbumListReq.WorkModeRsp rsp = (Nox2Packet.GestureAlbumListReq.WorkModeRsp)data.getResult();
						//助眠状态从1变为0时发起助眠停止回调
						checkSleepAidStop(rsp.workMode);
						// On success the result becomes byte 1 or 0; a reply of another type
						// becomes boolean false, and a failed request keeps its original result.
						data.setResult(rsp.workMode.sleepAidStatus==1?(byte)1:(byte)0);
					}else {
						data.setResult(false);
					}
				}
				dataCallback(data);
			}
		});
	}

	@Override
	public void workModeGet() {
		sTheadExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				CallbackData data = requestDevice((byte) 65);
				// A failed request or a reply of the wrong type is forced to status 3, so
				// listeners of 10008 always see either a NoxWorkMode or a failure.
				if (data.isSuccess() && data.getResult() != null
						&& data.getResult() instanceof Nox2Packet.GestureAlbumListReq.WorkModeRsp){
					NoxWorkMode workMode = ((Nox2Packet.GestureAlbumListReq.WorkModeRsp)data.getResult()).workMode;
					checkSleepAidStop(workMode);
					data.setResult(workMode);
				}else {
					data.setStatus(3);
				}
				data.setType(10008);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void systemConfigQuery(byte type) {
		
	}
	
	@Override
	public void systemConfigSetting(byte type, byte data) {
		
	}
	
	@Override
	public void powerGet() {
		
	}

	@Override
	public void environmentDataGet() {
	}

	@Override
	public void queryDeviceLine(String mdid, short connectionId) {
	
	}

	private boolean sendUpdateDetail(DataPacket.UpdateDetail latest, int timeout)
	{
		// Request 83 sends one update detail with the caller's timeout; request 82 below sends the
		// summary.
		CallbackData cb = requestDevice((byte) 83, latest, timeout);
		return cb.isSuccess();
	}

	private boolean sendUpdateSummary(DataPacket.UpdateSummary summary)
	{
		CallbackData cb = requestDevice((byte) 82, summary);
		LogUtil.logE(" sendUpdateSummary resp:" + cb.getStatus());
		return cb.isSuccess();
	}

	@Override
	public boolean sendUpdateDetail(DataPacket.UpdateDetail detail, int timeout, int retryTimes)
	{
		// Makes at most retryTimes attempts with a 100 ms pause after each failure, including the
		// last; zero or a negative count returns false without sending.
		for (int i = 0; i < retryTimes; i++) {
			if (sendUpdateDetail(detail, timeout)) {
				return true;
			}

			SystemClock.sleep(100);
		}

		return false;
	}

	@Override
	public boolean sendUpdateSummary(DataPacket.UpdateSummary summary, int retryTimes)
	{
		for (int i = 0; i < retryTimes; i++) {
			if (sendUpdateSummary(summary)) {
				return true;
			}

			SystemClock.sleep(100);
		}

		return false;
	}

	@Override
	public CallbackData updateStatusGet()
	{
		// Request 79 is sent with 3000 as its wait argument, and the raw reply is returned.
		return requestDevice((byte) 79, 3000);
	}
	
	public CallbackData setPinSwitchStatus(boolean on){
		// The false flag makes this a set command; getPinSwitchStatus sends the same request 46
		// with true and a zero value to query.
		Nox2Packet.GestureAlbumListReq.PinStatusReq req = new Nox2Packet.GestureAlbumListReq.PinStatusReq(false,on?(byte)1:(byte)0);
		return requestDevice((byte) 46, req);
	}

	public CallbackData getPinSwitchStatus(){
		Nox2Packet.GestureAlbumListReq.PinStatusReq req = new Nox2Packet.GestureAlbumListReq.PinStatusReq(true,(byte)0);
		return requestDevice((byte) 46, req);
	}

	@Override
	public void release()
	{
		// The singleton is cleared after the base release, so later getInstance calls create a
		// fresh manager.
		super.release();
		sManager = null;
	}

	private void clearAlarmTime() {

	}

	@Override
	public void alarmReset(List<SceneAlarmClock> alarmClocks) {

	}

	@Override
	public void collectStart() {

	}

	@Override
	public boolean collectStartSyn() {
		// Data collection is not sent to the device; the Syn variants here report success at once.
		return true;
	}

	@Override
	public void collectStatusGet() {

	}

	@Override
	public void collectStop() {

	}

	@Override
	public boolean collectStopSyn() {
		return true;
	}

	@Override
	public void downHistory(int startTime, int endTime, Handler handler) {

	}

	@Override
	public BleManager getMaster() {
		// This manager is its own master.
		return this;
	}

	@Override
	public void realDataStopView() {

	}

	@Override
	public boolean realDataStopViewSyn() {
		return true;
	}

	@Override
	public void realDataView() {

	}

	@Override
	public boolean realDataViewSyn() {
		return true;
	}

	@Override
	public void setAutoStartAsy(AutoStartClock clock) {

	}

	@Override
	public void setMonitorDevice(BluetoothClass.Device device) {

	}

	public void setMonitorDevice(Device device) {

	}

	@Override
	public void startSeeRawData() {

	}

	@Override
	public void stopSeeRawData() {

	}
}
