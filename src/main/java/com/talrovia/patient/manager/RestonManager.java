/*
 * Drives one kind of Bluetooth LE monitoring device over a framed packet protocol. handleLeData
 * reassembles incoming bytes into RestonPacket frames. It queues replies for waiting requests and
 * turns unsolicited notices into CallbackData for dataCallback. The command methods build request
 * messages and send them through the inherited requestDevice, requestAsycDevice or postDevice,
 * either on the calling thread or on sTheadExecutor. The framing state (bMatchFlag, headQueue,
 * headBuf, msgBuffer, packet) carries over between handleLeData calls, so a frame may span several
 * chunks. login has to succeed before the rest; after success it pushes the reminder config, alarm
 * clocks, sampling state, version and device id.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SceneConfigReston;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.interfs.IMonitorManager;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.ClientAnalyzeData;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.RealTimeBean;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton, created through getInstance and dropped by release; most commands run
 * their blocking request on sTheadExecutor and report through dataCallback with a fixed callback
 * type.
 */
public class RestonManager extends BleManager implements IMonitorManager {

	/**
	 * Shared instance guarded by the class lock in getInstance; release sets it back to null so
	 * the next getInstance builds a fresh manager.
	 */
	private static RestonManager sManager;
	/**
	 * Frame currently being assembled by handleLeData; a new one is created each time a header
	 * matches.
	 */
	private RestonPacket packet;
	/**
	 * Holds a whole frame, header included, sized from the matched header's length field.
	 */
	private ByteBuffer msgBuffer;
	/**
	 * True while handleLeData is filling msgBuffer, false while it is still scanning for a header.
	 */
	private boolean bMatchFlag = false;
	/**
	 * Receives the header bytes copied out of headQueue once the fixed bytes line up.
	 */
	private byte[] headBuf = new byte[8];
	/**
	 * Sliding window of recent bytes that tryMatchHead inspects for a frame start.
	 */
	private Queue headQueue = new Queue(9);
	/**
	 * Reused scratch header that tryMatchHead parses to validate a candidate and to read the frame
	 * length.
	 */
	private RestonPacket.RestonPacketHead heade = new RestonPacket.RestonPacketHead();

	protected RestonManager(Context context) {
		super(context);
	}

	@Override
	public BleManager getMaster() {
		return this;
	}

	/**
	 * Lazily creates the single instance under the class lock, so concurrent first calls still
	 * share one object.
	 */
	protected static RestonManager getInstance(Context context) {
		synchronized (RestonManager.class) {
			if (sManager == null) {
				sManager = new RestonManager(context);
			}
			return sManager;
		}
	}

	/**
	 * Runs on the executor and reports to second: what 100 on query failure, otherwise what 0 with
	 * arg1 as progress and arg2 as the total summary count.
	 */
	@Override
	public void downHistory(final int stime, final int etime, final Handler second) {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				ArrayList<Summary> summarys = querySummary(stime, etime);
				// -1 marks a failed summary query (null list), which is distinct from an empty
				// list meaning no records.
				int size = summarys == null ? -1 : summarys.size();
				LogUtil.logTemp(TAG + "   下载历史数据条数：" + size);
				LogUtil.log(TAG + " downHistory stime:" + StringUtil.DATE_FORMAT.format(new Date(stime * 1000L)) + ",etime:"
						+ StringUtil.DATE_FORMAT.format(new Date(etime * 1000L)) + ",size:" + size);
				if (size == -1) {
					if (second != null) {
						second.sendEmptyMessage(100);
					}
					StatisticsLog.statisticsOperationAction(7,
							StatisticsLog.getUserId(),
							-1,
							StatisticsLog.getCurrentPlayTime(),
							10,
							device.deviceType,
							mContext.getString(R.string.no_report8));
				} else {
					// A positive count first sends (0, 0, size) so the receiver learns the total
					// before any record is processed.
					if (size > 0) {
						if (second != null) {
							Message msg = second.obtainMessage(0, 0, size);
							second.sendMessage(msg);
						}
					} else if (size == 0) {
						StatisticsLog.statisticsOperationAction(7,
								StatisticsLog.getUserId(),
								-1,
								StatisticsLog.getCurrentPlayTime(),
								10,
								device.deviceType,
								mContext.getString(R.string.no_data));
						if (second != null) {
							Message msg = second.obtainMessage(0, 0, 0);
							second.sendMessage(msg);
						}
					}
					// Each summary is downloaded and analysed in turn; after summary i the message
					// (0, i + 1, size) is sent, e.g. 3 summaries give progress 1/3, 2/3, 3/3.
					if (size > 0) {
						ClientAnalyzeData cad = new ClientAnalyzeData();
						for (int i = 0; i < size; i++) {
							Summary sl = summarys.get(i);
							// Requests the full record range of this session, from offset 0 up to
							// its recordCount.
							Detail sd = queryHistoryDetail(sl.getStartTime(), 0, sl.getRecordCount());
							// A failed detail download skips this summary, and no progress message
							// is sent for it.
							if (sd == null )
								continue;
							// 分析历史数据
							cad.analyzeDataAndSave2Server(sd.getStartTime(), TimeUtill.getTimeZone(),
									(byte)GlobalInfo.user.gender, (byte) 0x3C, sd, sl);
							if (second != null) {
								Message msg = second.obtainMessage(0, i + 1, size);
								second.sendMessage(msg);
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Byte-wise state machine: it scans for a header, then copies bytes until the frame length is
	 * reached, then checks, parses and dispatches the frame. Partial frames survive across calls.
	 */
	@Override
	public void handleLeData(byte[] data) {
		CallbackData cd = null;
		for (byte d : data) {
			// step  1 匹配数据头
			if (!bMatchFlag) {
				// Once the header matches, a fresh packet and buffer are prepared and the 8 header
				// bytes are written first. A header whose length field is 20 therefore needs 12
				// more payload bytes.
				if (tryMatchHead(headQueue, headBuf, d, heade)) {
					bMatchFlag = true;
					packet = new RestonPacket();
					// 初始化消息数据包
					msgBuffer = ByteBuffer.allocate(heade.length).order(
							ByteOrder.BIG_ENDIAN);
					msgBuffer.limit(heade.length);
					msgBuffer.position(0);
					((RestonPacket.RestonPacketHead) packet.head).parse(headBuf);
					msgBuffer.put(headBuf);
				}
				// The byte that completed the header is already inside headBuf, so it must not be
				// written again.
				continue;
			}

			// step 2 put data to packet buffer
			if (msgBuffer.position() < msgBuffer.limit()) {
				msgBuffer.put(d);
			}

			// step 3 check a packet
			if (msgBuffer.position() == msgBuffer.limit()) {
				bMatchFlag = false;
				// The buffer is rewound without flip, which works because the limit already equals
				// the frame length.
				msgBuffer.position(0); // must clear position zero, otherwise
										// msgbuffer must flip
				boolean checked = packet.check(msgBuffer);
				boolean parsed = packet.parse(msgBuffer);
				if (checked && parsed) {
					// Frames whose header type is not 0x01 are handed to mReceiveDataPack, where
					// request methods pick up their replies; type 0x01 frames are device-initiated
					// notices.
					if (packet.head.type != 0x01) {
						mReceiveDataPack.offer(packet);
					} else {
						cd = new CallbackData();
						cd.setSender(sender);
						cd.setStatus(0);
						// Battery notices are reported with callback type 10007 and the battery
						// percentage as the result, the same shape powerGet produces.
						if (packet.msg.type == 0x1c) { // device power status notice
							RestonPacket.MsgGetDevicePowerStatusResponse msg =
									(RestonPacket.MsgGetDevicePowerStatusResponse) packet.msg.content;
							cd.setType(10007);
							cd.setResult(msg.batteryPer);
						} else if (packet.msg.type == 0x1a) {
							RestonPacket.MsgGetSamplingResponse resp =
									(RestonPacket.MsgGetSamplingResponse) packet.msg.content;
							cd.setType(packet.msg.type);
							// state: 0 note stop,1 note start.
							setCollectState(resp.status == 1 ? (byte) 1: (byte) 0);
						} else if (packet.msg.type == 0x07) {
							RestonPacket.MsgRealUpReport uploads = (RestonPacket.MsgRealUpReport) packet.msg.content;
							if (uploads != null) {
								ArrayList<RealTimeBean> alrt = new ArrayList<RealTimeBean>(uploads.values.length);
								for (int i = 0; i < uploads.values.length; i++) {
									RealTimeBean rt = new RealTimeBean();
									int[] record = uploads.values[i];
									// Only fields present in both the record and the descriptor
									// list are read, so a short record leaves the remaining bean
									// fields unset.
									int size = Math.min(record.length, uploads.desc.descs.length);
									for (int k = 0; k < size; k++) {
										byte type = uploads.desc.descs[k].type;
										switch (type) {
										case 0x00: // breath rate
											rt.setBreathRate((byte) (record[k] & 0xff));
											break;
										case 0x01: // heart rate
											rt.setHeartRate((short) (record[k] & 0xffff));									
											break;
										case 0x02: // status
											rt.setStatus((byte) (record[k] & 0xff));
											break;
										case 0x05: // sleep flag
											rt.setSleepFlag(record[k] & 0xffff);
											break;
										case 0x06: // wake flag
											rt.setWakeFlag(record[k] & 0xffff);
											break;
										case 0x30: // raw data
											rt.setRaw(record[k] & 0xffff);
											break;
										case 0x31: // raw data of breath
											rt.setBreathRaw(record[k] & 0xffff);
											break;
										case 0x32: // raw data of heart
											rt.setHeartRaw(record[k] & 0xffff);
											break;
										case 0x10: // environment temperature
											// The temperature field is scaled by 100 before
											// storing, e.g. a raw 25 becomes 2500.
											rt.seteTemp((record[k] & 0xffff) * 100);
											break;
										case 0x11: // environment wet
											rt.seteWet(record[k] & 0xffff);
											break;
										}
									}
									rt.setDeviceState(SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID));
									/**
									 * 判断设备是否上报了进入睡眠或者醒来标记信号。
									 */
									if (rt.getWakeFlag() == 1 || rt.getSleepFlag() == 1) {
										CallbackData cd1 = new CallbackData();
										cd1.setSender(sender);
										cd1.setType(10001);
										cd1.setStatus(0);
										cd1.setResult(rt);
										dataCallback(cd1);
									}
									alrt.add(rt);
								}
								cd.setType(packet.msg.type);
								cd.setResult(alrt);
							}
						} else {
							cd.setType(packet.msg.type);
							cd.setResult(packet.msg.content);
						}

						// The batch or notice callback is sent for every successfully parsed type
						// 0x01 frame.
						dataCallback(cd);
					}
				}
			}

		}
	}

	/**
	 * Takes a header sequence byte and a body sequence number from shared counters, then fills the
	 * header with the main command.
	 */
	@Override
	public DataPacket buildDataPacket(byte mainCmd, byte subCmd,
			DataPacket.BasePacket msg) {
		byte sn = DataPacket.PacketHead.getSenquence();
		short psn = RestonPacket.RestonPacketBody.getPackSenquence();
		RestonPacket packet = new RestonPacket();
		packet.msg = new RestonPacket.RestonPacketBody(subCmd, psn, msg);
		packet.fill(mainCmd,sn);
		return packet;
	}

	/**
	 * Appends d to the window and, when the window is full, tests the fixed bytes at positions 0,
	 * 1 and 4. A parse failure drops two bytes and a fixed-byte mismatch drops one, so scanning
	 * resumes at the next offsets. Returns true only after a header parses, clearing the window.
	 */
	private boolean tryMatchHead(Queue q, byte[] buff, byte d, RestonPacket.RestonPacketHead packet) {
		q.write(d);
		if (q.full()) {
			if (q.get(0) == 0x12 && q.get(1) == (byte) 0xEF && q.get(4) == 0x00) {  //fixed byte
				for (int i = 0; i < q.size() - 1; i++) {
					buff[i] = q.get(i);
				}
				if (packet.parse(buff)) {
					q.clear();
					return true;
				} else {
					q.read();
					q.read();
				}
			} else {
				q.read();
			}
		}
		return false;
	}

	/**
	 * Sends the login request, retrying up to 6 times. On the first success it runs the post-login
	 * setup. Failure disconnects, and mIsLogin is set to the result.
	 */
	@Override
	public boolean login() {
		boolean result = false;
		String mid = GlobalInfo.user.getUserId();
		// The time zone in hours is converted to seconds, e.g. 8 gives 28800 and 5.5 gives 19800.
		int gmtOff = (int)(TimeUtill.getTimeZone() * 3600);
		int curTimeSeconds = (int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFF);
		LogUtil.log(TAG + " login deviceId:" + device.deviceId + ",memId:" + mid 
				+ ",timezone:" + gmtOff 
				+ ",timestamp:" + curTimeSeconds
				+ ",date:" + StringUtil.getDate(curTimeSeconds));
		// With no device id, or with the user id "0", login is refused and the link is dropped
		// without sending anything.
		if (TextUtils.isEmpty(device.deviceId) 
				|| "0".equals(GlobalInfo.user.getUserId())) {
			disconnect();
			mIsLogin = result;
			return result;
		}
		// Two field descriptors, types 0x02 and 0x03; the switch below fills params in the same
		// order with the member id and the offset.
		RestonPacket.StructureDesc desc = new RestonPacket.StructureDesc(new RestonPacket.StructureDesc.FieldDesc[] {
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x02, (byte) 0x04),
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x03, (byte) 0x04) });
		Object[] params = new Object[desc.descs.length];
		for (int i = 0; i < params.length; i++) {
			byte type = desc.descs[i].type;
			switch (type) {
			case 0x02: //mem id
				params[i] = mid;
				break;
			case 0x03: // TIME_ZONE
				params[i] = gmtOff;
				break;
			}
		}
		RestonPacket.MsgLoginRequest lrq = new RestonPacket.MsgLoginRequest(
				device.deviceId.getBytes(), curTimeSeconds, desc,
				params);
		for (int i = 0; i < 6; i++) {
			// must use sync way
			CallbackData cd = requestDevice((byte) 0, lrq, false);
			LogUtil.log(TAG + " login i:" + i + ",data:" + cd);
			if (cd.isSuccess()) {
				result = true;
				boolean sceneRestonNull = false;
				// A default config is created when none is loaded, so the reminder request always
				// has a config to send.
				if(User.sceneConfigReston == null) {
					sceneRestonNull = true;
					User.sceneConfigReston = new SceneConfigReston();
				}
				CallbackData cdRemind = requestDevice((byte) 30,
						new RestonPacket.MsgSetSleepRemindRequest(
								User.sceneConfigReston), false);
				LogUtil.log(TAG + " setAutoStart sceneConfigRestonNull:" + sceneRestonNull
						+ ",config:" + User.sceneConfigReston + ",cd:" + cdRemind);
				// set alarm clock to here
				alarmControlSync((byte) 7,
						SceneUtils.getAlarmClocks(SceneUtils.SLEEP_SCENE_ID,
								SceneUtils.getAlarmDeviceType(SceneUtils.SLEEP_SCENE_ID)), false);
				// Command 26 returns a sampling response; status 0x01 marks the device as already
				// collecting.
				CallbackData cdSampling = requestDevice((byte) 26, false);
				if (cdSampling.isSuccess()) {
					RestonPacket.MsgGetSamplingResponse samplingResponse =
							(RestonPacket.MsgGetSamplingResponse)cdSampling.getResult();
					GlobalInfo.isMonitorDeviceWorking = (samplingResponse == null ? false
							: samplingResponse.status == 0x01) ;
				}
				getDeviceVersionSync(false);
				getDeviceMDIDSync(false);
				// The login response is forwarded to listeners only after all setup steps have
				// run.
				dataCallback(cd);
				break;
			}
		}
		if (!result) {
			disconnect();
		}
		mIsLogin = result;
		return result;
	}

	/**
	 * Sends the same login request, but skips post-login setup and disconnect and does not touch
	 * mIsLogin. It waits 50 ms between up to 6 attempts.
	 */
	public boolean loginWithCipherId() {
		int curTimeSeconds = (int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFF);
		LogUtil.log(TAG + " loginWithCipherId deviceId:" + device.deviceId + ",memId:" + GlobalInfo.user.getUserId());
		if (TextUtils.isEmpty(device.deviceId) 
				|| "0".equals(GlobalInfo.user.getUserId())) {
			return false;
		}
		RestonPacket.StructureDesc desc = new RestonPacket.StructureDesc(new RestonPacket.StructureDesc.FieldDesc[] {
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x02, (byte) 0x04),
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x03, (byte) 0x04) });
		Object[] params = new Object[desc.descs.length];
		for (int i = 0; i < params.length; i++) {
			byte type = desc.descs[i].type;
			switch (type) {
			case 0x02: //mem id
				params[i] = GlobalInfo.user.getUserId();
				break;
			case 0x03: // TIME_ZONE
				params[i] =(int)(TimeUtill.getTimeZone() * 3600);
				break;
			}
		}
		RestonPacket.MsgLoginRequest lrq = new RestonPacket.MsgLoginRequest(
				device.deviceId.getBytes(), curTimeSeconds, desc,
				params);
		for (int i = 0; i < 6; i++) {
			// must use sync way
			CallbackData cd = requestDevice((byte) 0, lrq, false);
			LogUtil.log(TAG + " loginWithCipherId i:" + i + ",data:" + cd);
			if (cd.isSuccess()) {
				return true;
			}
			SystemClock.sleep(50); 
		}
		return false;
	}

	/**
	 * Fire-and-forget logout stamped with the current time in seconds.
	 */
	public void logout() {
		int curTimeSeconds = (int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFF);
		requestAsycDevice((byte) 1, new RestonPacket.MsgLogoutRequest(curTimeSeconds));
	}

	/**
	 * Reports callback type 10002 with the sampling status as an int, or -1 when no response
	 * object came back.
	 */
	@Override
	public void collectStatusGet() {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData cd = requestDevice((byte) 26);
				RestonPacket.MsgGetSamplingResponse sRsp = (RestonPacket.MsgGetSamplingResponse)( cd.getResult());
				if (sRsp != null) {
					cd.setResult((int)sRsp.status);
				} else {
					cd.setResult(-1);
				}
				cd.setType(10002);
				dataCallback(cd);
			}
		});
	}
	
	/**
	 * Shared by the start and stop methods: status 1 starts sampling, 0 stops it, stamped with the
	 * current time.
	 */
	private CallbackData setDeviceStatus(byte status) {
		CallbackData cd = requestDevice((byte) 25,
				new RestonPacket.MsgSetSamplingRequest((int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFF),
				status));
		return cd;
	}

	@Override
	public void collectStart() {
		Log.e(TAG,"collectStart==============================");
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				LogUtil.log(TAG+" collectStart---------------");
				CallbackData cd = setDeviceStatus((byte) 1);
				cd.setType(10003);
				dataCallback(cd);
			}
		});
	}

	/**
	 * Blocking variant that still notifies listeners before returning success.
	 */
	@Override
	public boolean collectStartSyn() {
		CallbackData cd = setDeviceStatus((byte) 1);
		cd.setType(10003);
		dataCallback(cd);
		return cd.isSuccess();
	}

	@Override
	public void collectStop() {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData cd = setDeviceStatus((byte) 0);
				LogUtil.log(TAG+" collectStop---------------data:"+cd);
				cd.setType(10004);
				dataCallback(cd);
			}
		});
	}

	/**
	 * Blocking stop; listeners receive type 10004 just as with the asynchronous collectStop.
	 */
	@Override
	public boolean collectStopSyn() {
		CallbackData cd =  setDeviceStatus((byte) 0);
		cd.setType(10004);
		dataCallback(cd);
		return cd.isSuccess();
	}

	/**
	 * query device summary list data
	 * 
	 * @param stime
	 *            start time, utc second
	 * @param etime
	 *            end time, utc second
	 * @return ArrayList<Summary> summary data list, null if the query fails.
	 */
	public ArrayList<Summary> querySummary(int stime, int etime) {
		ArrayList<Summary> summarys = null;
		CallbackData cd = requestDevice((byte) 9,
				new RestonPacket.MsgHistoryQueryRequest(
						(byte) 0x00,
						new RestonPacket.HistoryQuery(stime, etime)));
		LogUtil.log(TAG + " querySummary stime:" + StringUtil.DATE_FORMAT.format(new Date(stime * 1000L)) + ",etime:"
				+ StringUtil.DATE_FORMAT.format(new Date(etime * 1000L)) + ",cd:"+cd);
		// Only a zero status builds a list; any other status leaves null, which downHistory treats
		// as failure.
		if (cd.getStatus() == 0) {
			RestonPacket.MsgHistoryQueryResponse rsp = (RestonPacket.MsgHistoryQueryResponse) cd.getResult();
			if (rsp != null) {
				RestonPacket.HistorySummary[] ses = (RestonPacket.HistorySummary[]) rsp.responseMsg;
				// A response without a summary array gives an empty list rather than null.
				int size = ses == null ? 0 : ses.length;
				summarys = new ArrayList<Summary>(size);
				for (int i = 0; i < size; i++) {
					Summary sum = new Summary();
					sum.setSource(getDeviceType());
					sum.setMemberId(GlobalInfo.user.getUserId());
					sum.setDeviceId(getDevice().deviceId);
					sum.setStartTime(ses[i].startTime);
					sum.setTimezone(TimeUtill.getTimeZone());
					sum.setRecordCount(ses[i].recordCount);
					sum.setTimeStep(ses[i].timeStep);
					sum.setStopMode(ses[i].stopMode);
					summarys.add(sum);
				}
			}
		}
		return summarys;
	}
	
	/**
	 * Asks for count records starting at offset within the session that begins at stime. The four
	 * descriptors, types 0x00 to 0x03, match the switch in queryHistoryDetail.
	 */
	protected CallbackData getHistoryData(int stime, int offset, int count) {
		RestonPacket.StructureDesc desc = new RestonPacket.StructureDesc(new RestonPacket.StructureDesc.FieldDesc[] {
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x00, (byte) 0x01),
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x01, (byte) 0x01),
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x02, (byte) 0x01),
				new RestonPacket.StructureDesc.FieldDesc((byte) 0x03,(byte)0x01)});

		CallbackData cd = requestDevice((byte) 11,
				new RestonPacket.MsgHistoryDownRequest(stime, offset, (short) (count & 0xFFFF), desc));
		return cd;
	}

	/**
	 * Downloads one session page by page. Each page gets up to 5 attempts, and null is returned if
	 * all fail. Example: count 100, with replies of 40, 40 and 20 records, means requests at
	 * offsets 0, 40 and 80, with 50 ms pauses, before the Detail is built.
	 */
	public Detail queryHistoryDetail(int stime, int offset, int count) {
		int[] brs = new int[count];
		int[] hrs = new int[count];
		int[] sfs = new int[count];
		int[] sfvs = new int[count];
		while (true) {
			RestonPacket.MsgHistoryDownResponse rsp = null;
			for (int j = 0; j < 5; j++) {
				CallbackData cd = getHistoryData(stime, offset, count);
				if (cd.isSuccess()) {
					rsp = (RestonPacket.MsgHistoryDownResponse) cd.getResult();
					break;
				}
			}
			if (rsp == null) {
				return null;
			}
			// The number of usable records is the smaller of the announced count and the array
			// actually received.
			int received = Math.min(rsp.count, rsp.values == null ? 0 : rsp.values.length);
			// Writes stop at count, so records beyond the requested range cannot overrun the
			// arrays.
			for (int i = 0; i < received && i + offset < count; i++) {
				int[] record = rsp.values[i];
				if (record == null) {
					continue;
				}
				int size = Math.min(record.length, rsp.desc.descs.length);
				for (int k = 0; k < size; k++) {
					byte type = rsp.desc.descs[k].type;
					switch (type) {
					case 0x00: // breath rate
						// Each value keeps only its low byte, stored as a signed byte.
						brs[i + offset] = (byte) (record[k] & 0xff);
						break;
					case 0x01: // heart rate
						hrs[i + offset] = (byte) (record[k] & 0xff);
						break;
					case 0x02: // status
						sfs[i + offset] = (byte) (record[k] & 0xff);
						break;
					case 0x03:
						sfvs[i + offset] = (byte) (record[k] & 0xff);
						break;
					}
				}
			}
			// Advances by the device's reported count, which decides both the next request offset
			// and when the download is complete.
			offset += rsp.count;
			if (offset >= count) {
				Detail detail = new Detail();
				detail.setBreathRate(brs);
				detail.setHeartRate(hrs);
				detail.setStatus(sfs);
				detail.setStatusValue(sfvs);
				detail.setStartTime(stime);
				detail.setMemberId(GlobalInfo.user.getUserId());
				return detail;
			} 
			// sleep 50ms
			SystemClock.sleep(50);
			
		}
	}
	
	/**
	 * Asynchronous history query with query type 1; the reply arrives through the async request
	 * path, not a return value.
	 */
	public void queryHistoryRange(int stime, int etime) {
		requestAsycDevice((byte) 9, 
				new RestonPacket.MsgHistoryQueryRequest((byte)1,
						new RestonPacket.HistoryQuery(stime, etime)));
	}
	
	/**
	 * Same query as querySummary (type 0x00), but sent asynchronously without waiting.
	 */
	public void getHistoryDataList(int stime, int etime) {
		requestAsycDevice((byte) 9,
				new RestonPacket.MsgHistoryQueryRequest(
						(byte) 0x00,
						new RestonPacket.HistoryQuery(stime, etime)));
	}

	@Override
	public String getDeviceMDIDSync() {
		return getDeviceMDIDSync(true);
	}

	/**
	 * On a valid reply, also overwrites the connected device's deviceId with the reported id;
	 * otherwise null is returned.
	 */
	private String getDeviceMDIDSync(boolean async) {
		String result = null;
		CallbackData cd = requestDevice((byte) 27,
				new RestonPacket.MsgGetDeviceProductInfo(), async);
		if(checkCallbackDataStatus(cd)) {
			RestonPacket.MsgGetDeviceProductInfo devinfo =
					(RestonPacket.MsgGetDeviceProductInfo) cd.getResult();
			result = devinfo.deviceMDID;
			getDevice().deviceId = devinfo.deviceMDID;
		}
		LogUtil.log(TAG + " getDeviceMDIDSync data:" + cd + ",deviceId:" + result);
		return result;
	}
	
	/**
	 * Type 10007 carries the battery percentage when the response parsed; otherwise the original
	 * result is left in place.
	 */
	@Override
	public void powerGet() {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData cd = requestDevice((byte) 28);
				cd.setType(10007);
				RestonPacket.MsgGetDevicePowerStatusResponse msg =
						(RestonPacket.MsgGetDevicePowerStatusResponse) cd.getResult();
				if (msg != null) {
					cd.setResult(msg.batteryPer);
				}
				dataCallback(cd);
			}
		});
	}

	/**
	 * Notice 0x00 starts the real-time view and notice 0x01 stops it; callback types 10005 and
	 * 10006 match the blocking variants below.
	 */
	@Override
	public void realDataView() {
		postNotify((byte) 0x00, 10005);
	}
	
	@Override
	public boolean realDataViewSyn() {
		CallbackData cd = postDevice((byte) 6,
				new RestonPacket.MsgNoticeReport(new RestonPacket.MsgNoticeReport.NoticeItem(
						(byte) 0x00, (byte) 0x00)));
		cd.setType(10005);
		dataCallback(cd);
		return cd.isSuccess();
	}

	@Override
	public void realDataStopView() {
		postNotify((byte) 0x01, 10006);
	}
	
	@Override
	public boolean realDataStopViewSyn() {
		CallbackData cd = postDevice((byte) 6,
				new RestonPacket.MsgNoticeReport(new RestonPacket.MsgNoticeReport.NoticeItem(
						(byte) 0x01, (byte) 0x00)));
		cd.setType(10006);
		dataCallback(cd);
		return cd.isSuccess();
	}

	/**
	 * Sends a single config item with id -16 and the given value as the frequency.
	 */
	public void setRealTimeFrequency(int fr) {
		RestonPacket.DeviceConfigItem[] items = new RestonPacket.DeviceConfigItem[] {
				new RestonPacket.DeviceConfigItem((byte) -16, fr), };
		requestAsycDevice((byte) 16, 
				new RestonPacket.MsgSetDeviceConfigRequest(items));
	}

	/**
	 * Sends with value 0 and callback type 0, so the response keeps its own type.
	 */
	private void postNotify(byte type) {
		postNotify(type, (byte)0x00, 0);
	}
	
	private void postNotify(final byte type, final int cipherType) {
		postNotify(type, (byte)0x00, cipherType);
	}

	/**
	 * Sends a notice to the device and reports the response.
	 * 
	 * @param type notice type
	 * @param value notice value
	 * @param cipherType callback type to set on the response, 0 keeps the response's own
	 */
	private void postNotify(final byte type, final byte value,final int cipherType) {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				RestonPacket.MsgNoticeReport cfg = new RestonPacket.MsgNoticeReport(new RestonPacket.MsgNoticeReport.NoticeItem(
						type, value));
				CallbackData cd = postDevice((byte) 6, cfg);
				LogUtil.log(TAG + " postNotify notifyType:" + type 
						+ ",notifyValue:" + value
						+ ",callbackType:" + cipherType);
				if(cipherType != 0) {
					cd.setType(cipherType);
				}
				// The notice type is attached so listeners can tell which notice this response
				// belongs to.
				cd.setNotifyType(type);
				dataCallback(cd);
			}
		});
	}

	/**
	 * Clearing the singleton after the base release keeps getInstance from returning a released
	 * manager.
	 */
	@Override
	public void release() {
		super.release();
		sManager = null;
	}

	/**
	 * Alarm operations map to codes: 5 add, 4 delete, 6 update, 7 replace all, 1 clear (sent with
	 * an empty clock).
	 */
	@Override
	public void alarmAdd(SceneAlarmClock clock) {
		alarmControl((byte) 5, clock);

	}

	@Override
	public void alarmDelete(SceneAlarmClock clock) {
		alarmControl((byte) 4, clock);
	}

	@Override
	public void alarmUpdate(SceneAlarmClock clock) {
		alarmControl((byte) 6, clock);
	}

	@Override
	public void alarmReset(List<SceneAlarmClock> clockList) {
		alarmControl((byte) 7, clockList);
	}

	@Override
	public void alarmClear() {
		alarmControl((byte) 1, new SceneAlarmClock());
	}

	/**
	 * Wraps a single clock in a list, because the request always carries a list.
	 */
	private void alarmControl(byte operation, final SceneAlarmClock clock) {
		ArrayList<SceneAlarmClock> list = new ArrayList<SceneAlarmClock>();
		list.add(clock);
		alarmControl(operation, list);
	}

	private void alarmControl(byte operation,
			final List<SceneAlarmClock> clockList) {
		alarmControl(operation, clockList, true);
	}

	/**
	 * Runs alarmControlSync on the executor and forwards its type 10009 result to listeners.
	 */
	private void alarmControl(final byte operation,
			final List<SceneAlarmClock> clockList, final boolean isSyn) {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				LogUtil.logTemp(TAG  + "  闹钟操作，指令：" + operation + "  闹钟：" + String.valueOf(clockList));
				CallbackData cd = alarmControlSync(operation, clockList, isSyn);
				dataCallback(cd);
			}
		});
	}

	/**
	 * Command 32 with the operation code and clocks; the callback type is always set to 10009.
	 */
	private CallbackData alarmControlSync(byte operation,
			final List<SceneAlarmClock> clockList, boolean isSyn) {
		CallbackData cd = requestDevice((byte) 32, new RestonPacket.RestonSetAlarmCfgReq(
				operation, clockList), isSyn);
		cd.setType(10009);
		return cd;
	}

	/**
	 * The clock is also copied into the shared reminder config, so the next login resends the same
	 * settings.
	 */
	@Override
	public void setAutoStartAsy(final AutoStartClock clock) {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				if (User.sceneConfigReston != null) {
					User.sceneConfigReston.copy(clock);
				}
				RestonPacket.MsgSetSleepRemindRequest msg =
						new RestonPacket.MsgSetSleepRemindRequest(clock);
				requestAsycDevice((byte) 30,msg);
			}
		});
	}

	/**
	 * Notice 0x02 starts the raw data view with callback type 10010; stopSeeRawData sends notice 3
	 * with the response's own type.
	 */
	@Override
	public void startSeeRawData() {
		postNotify((byte) 0x02, 10010);
	}

	@Override
	public void stopSeeRawData() {
		postNotify((byte)3);
	}

	/**
	 * Sends notice 16 with callback type 1.
	 */
	public void closeLowPowerWarn() {
		postNotify((byte) 16, 1);
	}

	/**
	 * Answers at once, on the caller's thread, with a not-supported result of type 10011; nothing
	 * is sent to the device.
	 */
	@Override
	public void environmentDataGet() {
		// not supported by this device
		dataCallback(CallbackData.noSupportData(sender, 10011));
	}

	@Override
	public void workModeGet() {
		dataCallback(CallbackData.noSupportData(sender, 10008));		
	}

	/**
	 * Tries up to retryCount times with 50 ms pauses; a count of 0 or less returns false at once.
	 */
	@Override
	public boolean sendUpdateSummary(DataPacket.UpdateSummary sum, int retryCount) {
		for (int i = 0; i < retryCount; i++) {
			if (sendUpdateSummary(sum)) {
				return true;
			} else {
				SystemClock.sleep(50);
			}
		}
		return false;
	}

	/**
	 * Success needs a good status and a response count of exactly 1.
	 */
	private boolean sendUpdateSummary(DataPacket.UpdateSummary sum) {
		boolean success = false;
		CallbackData cd = requestDevice((byte) 21,
				new RestonPacket.MsgUpgradeRequest((byte)0x00, sum));
		RestonPacket.RestonUpgradeResponse response = (RestonPacket.RestonUpgradeResponse) cd.getResult();
		if (cd.isSuccess() && response.count == 1) {
			success = true;
		}
		return success;
	}

	/**
	 * Same retry scheme as sendUpdateSummary, applied to one detail block.
	 */
	@Override
	public boolean sendUpdateDetail(final DataPacket.UpdateDetail detail,
			int startTime, final int retryCount) {
		for (int i = 0; i < retryCount; i++) {
			if (sendUpdateDetail(detail, startTime)) {
				return true;
			} else {
				SystemClock.sleep(50);
			}
		}
		return false;
	}

	/**
	 * The second argument is forwarded to requestDevice; success needs a good status and a
	 * positive response count.
	 */
	private boolean sendUpdateDetail(DataPacket.UpdateDetail detail, int retryCount) {
		boolean success = false;
		CallbackData cd = requestDevice((byte) 21,
				new RestonPacket.MsgUpgradeRequest((byte)0x01, detail), retryCount);
		RestonPacket.RestonUpgradeResponse response = (RestonPacket.RestonUpgradeResponse) cd.getResult();
		LogUtil.log(TAG + " sendUpdateDetail data:" + cd + ",resp:" + response);
		if (cd.isSuccess() && response.count > 0) {
			success = true;
		}
		return success;
	}

	/**
	 * On rspCode 0, stores the version string and its float value on the device, e.g. "1.5" gives
	 * 1.5. If the cached version info differs, it is updated to match.
	 */
	private void getDeviceVersionSync(boolean sync) {
		RestonPacket.MsgDeviceVersionResponse response = (RestonPacket.MsgDeviceVersionResponse) 
				requestDevice((byte) 20, sync).getResult();
		if (response != null && response.rspCode == 0 ) {
			getDevice().versionName = response.version;
			getDevice().versionCode = Float.valueOf(response.version);
			VersionInfo vi = null;
			try {
				vi = GlobalInfo.getDeviceVersion(getDevice().deviceType);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (vi != null && vi.curVerCode != getDevice().versionCode) {
				vi.curVerCode = getDevice().versionCode;
				vi.curVerName = getDevice().versionName;
				if (GlobalInfo.user.hasDevice(getDeviceType())) {
					HashMap<String, Object> pros = new HashMap<String, Object>();
					pros.put("deviceType", device.deviceType);
					pros.put("deviceId", device.deviceId);
					pros.put("deviceVersion", vi.curVerName);
				}
			}
		}
		LogUtil.log(TAG + " getDeviceVersionSync resp:" + response);
	}

}
