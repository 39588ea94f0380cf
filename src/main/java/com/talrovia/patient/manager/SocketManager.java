/*
 * Talks to the server over one TCP socket: connectDevice first connects to the configured address,
 * asks it for this device's real server address, then reconnects there, and the helper's state
 * callback logs in before CONNECTED is reported. Outgoing messages are split into frames by
 * putMsg2Server, which blocks polling mReceiveQueue for the reply carrying the first sent frame's
 * serial number, for up to 30 seconds. Incoming bytes reach handleData, which cuts frames at the
 * end marker, checks a CRC32, joins multi-frame messages in mFrame and routes heartbeats, server
 * posts and replies. Subclasses decode replies and posts by overriding parseAck, parseRespone and
 * parsePost.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talrovia.patient.R;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.socket.nox.SocketFrame;
import com.talrovia.patient.socket.nox.SocketHelper;
import com.talrovia.patient.socket.nox.SocketListener;
import com.talrovia.patient.utils.ByteUtils;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.FrameBlockingQueue;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.StatisticsLog;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

public class SocketManager extends DeviceManager implements SocketListener {
    /**
     * Holds 30000 ms, the same span putMsg2Server waits for a reply.
     */
    static final int sTimeoutMilsecond = 30000;
    protected String mRealIP;
    protected int mRealPort;
    /**
     * Message being reassembled from its frames; kept across handleData calls so a multi-frame
     * message can span several reads.
     */
    SocketFrame mFrame = null;
    /**
     * Bytes of the frame end marker; handleData matches them from the last byte backwards.
     */
    private byte[] mEndValues = SocketFrame.FRAME_END.getBytes();
    protected SocketHelper mHelper = new SocketHelper(2);
	/**
	 * Holds replies until putMsg2Server finds them by serial number.
	 */
	private FrameBlockingQueue mReceiveQueue;

    protected SocketManager(Context context) {
        super(context);
        // Registered here and again in connectDevice's worker before connecting, so socket state
        // changes and data reach this object.
        this.mHelper.registCallback(this);
		mReceiveQueue = new FrameBlockingQueue(TAG);

    }

    private void sendFrameList(List<SocketFrame> frames) {
        for (SocketFrame frame : frames) {
            LogUtil.logE(TAG + "  发送包：" + frame);
            this.mHelper.sendByteBuffer2Server(ByteBuffer.wrap(SocketFrame.frame2Byte(frame)));
        }
    }

    private CallbackData socketNotConnect(int msgType, int notifyType) {
        return socketNotConnect(msgType, notifyType, null);
    }

    /**
     * Status 2 marks a not-connected result, the same status putMsg2Server sets when reconnecting
     * fails.
     */
    private CallbackData socketNotConnect(int msgType, int notifyType, Object result) {
        CallbackData data = new CallbackData();
        data.setStatus(2);
        data.setSender(this.sender);
        data.setType(msgType);
        data.setNotifyType(notifyType);
        data.setResult(result);
        return data;
    }

    /**
     * Returns null when connected; otherwise builds the not-connected result without dispatching
     * it, leaving that to the caller.
     */
    public CallbackData checkConnectState(int msgType, int notifyType) {
        if (this.mHelper.isSocketConnected()) {
            return null;
        }
        LogUtil.log(this.TAG + " checkConnectState not connect---------msgType:" + msgType + ",notifyType:" + notifyType);
        return socketNotConnect(msgType, notifyType);
    }

    public boolean checkSocketIsNotLive(int msgType) {
        return checkSocketIsNotLive(msgType, 0);
    }

    /**
     * Unlike checkConnectState, this dispatches the not-connected result through dataCallback
     * itself and returns true so the caller can stop.
     */
    public boolean checkSocketIsNotLive(int msgType, int notifyType) {
        if (this.mHelper.isSocketConnected()) {
            return false;
        }
        dataCallback(socketNotConnect(msgType, notifyType));
        LogUtil.log(this.TAG + " checkSocketIsNotLive not connect---------msgType:" + msgType + ",notifyType:" + notifyType);
        return true;
    }

    public boolean checkSocketIsNotLive(int msgType, int notifyType, Object result) {
        if (this.mHelper.isSocketConnected()) {
            return false;
        }
        dataCallback(socketNotConnect(msgType, notifyType, result));
        return true;
    }

    public void connectDevice() {
        // The lock keeps the state check and the CONNECTING report together; only a DISCONNECT
        // state starts an attempt, so calls in any other state do nothing.
        synchronized (this) {
            try {
                this.mConnectType = ConnectType.TCP;
                // Without a network the attempt ends at once with DISCONNECT.
                if (!NetUtils.isNetworkConnected(this.mContext)) {
                    LogUtil.logTemp(this.TAG + "  TCP连接出错，网络未连接");
                    onStateChangeCallBack(CONNECTION_STATE.DISCONNECT);
                } else if (this.mConnectionState == CONNECTION_STATE.DISCONNECT) {
                    onStateChangeCallBack(CONNECTION_STATE.CONNECTING);
                    sTheadExecutor.execute(new Runnable() {
                        public void run() {
                            SocketManager.this.mHelper.registCallback(SocketManager.this);
                            // This first connection goes to the configured address only to look up
                            // the real server.
                            SocketManager.this.mHelper.connect(WebUrlConfig.SOCKET_ADRESS, WebUrlConfig.SOCKET_PORT, false);
                            LogUtil.logTemp(SocketManager.this.TAG + "    连接服务器列表服务器状态：" + SocketManager.this.mHelper.isSocketConnected());
                            // The lookup runs only if this first connection is up; if either fails
                            // the attempt ends with DISCONNECT.
                            if (SocketManager.this.mHelper.isSocketConnected() && SocketManager.this.getSocketAddress()) {
                                LogUtil.log(SocketManager.this.TAG + " connectDevice 1----------:" + SocketManager.this.mRealIP + ",mRealPort:" + SocketManager.this.mRealPort);
                                // The lookup connection is closed and, after a one-second pause,
                                // the socket connects to the returned address; the outcome arrives
                                // through onSocketStateChange.
                                SocketManager.this.mHelper.disConnect(false);
                                SystemClock.sleep(1000);
                                SocketManager.this.mHelper.connect(SocketManager.this.mRealIP, SocketManager.this.mRealPort);
                                return;
                            }
                            SocketManager.this.onStateChangeCallBack(CONNECTION_STATE.DISCONNECT);
                        }
                    });
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void disconnect() {
        LogUtil.logE(this.TAG + "   通道号清空");
        // Clears the shared channel number before closing, as release also does.
        SocketFrame.ChannelID = 0;
        this.mHelper.disConnect();
    }

    public CONNECTION_STATE getConnectionState() {
        // Syncs the cached state with the socket: a live socket always reads CONNECTED, while a
        // dead one only demotes CONNECTED, leaving states such as CONNECTING as they are.
        if (!this.mHelper.isSocketConnected()) {
            if (this.mConnectionState == CONNECTION_STATE.CONNECTED) {
                this.mConnectionState = CONNECTION_STATE.DISCONNECT;
            }
        } else {
            this.mConnectionState = CONNECTION_STATE.CONNECTED;
        }
        return this.mConnectionState;
    }

    public boolean getSocketAddress() {
        boolean success = false;
        ByteBuffer con = ByteBuffer.allocate(1024);
        // Request body is a leading 1 byte followed by the device id bytes; with no device set it
        // returns false without sending.
        con.put((byte) 1);
        if (this.device == null) {
            LogUtil.logE(this.TAG + "   getSocketAddress  Nox1为空");
            return false;
        }
        con.put(ByteUtils.str2Byte(this.device.deviceId));
        CallbackData data = requestServer(toArray(con), SocketFrame.REQUEST_SOCKET_ADDRESS_GET);
        if (data.isSuccess()) {
            ByteBuffer reponByte = ByteBuffer.wrap((byte[]) data.getResult());
            // Reply layout: a short result code that must be 0, four address bytes read unsigned
            // and joined with dots, then the port as an unsigned short, so a port short of -15536
            // becomes 50000.
            if (reponByte.getShort() == (short) 0) {
                this.mRealIP = new StringBuffer().append(reponByte.get() & 255).append(".").append(reponByte.get() & 255).append(".").append(reponByte.get() & 255).append(".").append(reponByte.get() & 255).toString();
                this.mRealPort = reponByte.getShort() & 0xFFFF;
                LogUtil.logTemp(this.TAG + "  获得服务IP地址：" + this.mRealIP + "   真实端口：" + this.mRealPort);
                success = true;
            }
        } else {
            // Only a failed request is recorded in the statistics log; a nonzero result code just
            // returns false.
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 0, this.device.deviceType, this.mContext.getString(R.string.get_server_address_fail));
            LogUtil.logTemp(this.TAG + "  获得服务地址失败");
        }
        return success;
    }

    /**
     * Each call scans only its own data: bytes after the last end marker are not kept for the next
     * call, while joining of multi-frame messages carries over through mFrame.
     */
    public void handleData(byte[] data) {
        // The buffer never receives more than data.length bytes in one call, so this capacity
        // cannot overflow.
        int capacity = Math.max(1024, data.length);
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        for (int i = 0; i < data.length; i++) {
            buffer.put(data[i]);
            // A candidate end is found when the current byte equals the marker's last byte; the
            // earlier marker bytes are then compared backwards through data.
            if (data[i] == this.mEndValues[this.mEndValues.length - 1]) {
                boolean isEqual = true;
                // When fewer bytes than the marker length have been seen, the backward comparison
                // is skipped and isEqual stays true.
                if (i >= this.mEndValues.length - 1) {
                    for (int k = 1; k < this.mEndValues.length; k++) {
                        if (data[i - k] != this.mEndValues[(this.mEndValues.length - 1) - k]) {
                            isEqual = false;
                            break;
                        }
                    }
                }
                if (isEqual) {
                    byte[] realBuffer = new byte[buffer.position()];
                    System.arraycopy(buffer.array(), 0, realBuffer, 0, realBuffer.length);
                    CRC32 crc32 = new CRC32();
                    // A frame of 8 bytes or less is logged and the rest of this data is dropped by
                    // returning.
                    if (realBuffer.length <= 8) {
                        LogUtil.logE("无效的包，包长度：" + realBuffer.length + "   包内容：" + Arrays.toString(realBuffer));
                        return;
                    } else {
                        // The CRC covers everything but the last 8 bytes; the stored value is the
                        // int at length-8, masked to unsigned to match CRC32.getValue.
                        crc32.update(realBuffer, 0, realBuffer.length - 8);
                        if (crc32.getValue() == (4294967295L & ((long) ByteUtils.byte2Int(realBuffer, realBuffer.length - 8)))) {
                            SocketFrame frame = SocketFrame.byte2Frame(realBuffer);
                            // The buffer is reset only after a frame passes the CRC check, so a
                            // failed frame's bytes stay in front of the next one.
                            buffer = ByteBuffer.allocate(capacity);
                            // Starts a new message when none is held, the frame is number 0, or
                            // the held message is already complete; otherwise the frame's content
                            // is appended and its number kept.
                            if (this.mFrame == null || frame.getFrameNum() == 0 || this.mFrame == null || this.mFrame.getFrameNum() >= this.mFrame.getFrameCount() - 1) {
                                this.mFrame = frame;
                            } else {
                                byte[] srcContent = this.mFrame.getMsgContent();
                                byte[] dest = new byte[(srcContent.length + frame.getMsgContent().length)];
                                System.arraycopy(this.mFrame.getMsgContent(), 0, dest, 0, srcContent.length);
                                System.arraycopy(frame.getMsgContent(), 0, dest, srcContent.length, frame.getMsgContent().length);
                                this.mFrame.setFrameNum(frame.getFrameNum());
                                this.mFrame.setMsgContent(dest);
                            }
                            // A message is complete when its frame number reaches count-1; with
                            // count 3, frames 0, 1 and 2 are joined and dispatched after frame 2.
                            if (this.mFrame.getFrameNum() + 1 == this.mFrame.getFrameCount())
							{
								// Type 1 frames come from the server unprompted: msgType 0 is a
								// heartbeat answered with frames built from its serial number,
								// anything else goes to parsePost; other types are replies queued
								// for putMsg2Server.
								if (mFrame.getType() == 1) {
									if (mFrame.getMsgType() == 0) {
										LogUtil.logE("服务器端发送心跳包,回应心跳包");
										sendFrameList(SocketFrame.getResponeHeartFrames(mFrame.getSerailNo()));
									} else {
										parsePost(mFrame);
									}
								} else {
									this.mReceiveQueue.offer(this.mFrame);
								}
							}
                        }
                    }
                }
            }
        }
    }

    public boolean isConnected() {
        return this.mHelper.isSocketConnected();
    }

    public boolean login() 
	{
        // With a session id the body is a 0 byte followed by the id's bytes, sent after a
        // one-second wait; without one it falls back to loginByUser.
        LogUtil.log(this.TAG + " login sid empty:" + TextUtils.isEmpty(NetUtils.SID));
        if (TextUtils.isEmpty(NetUtils.SID)) 
		{
            return loginByUser();
        }
        SystemClock.sleep(1000);
        ByteBuffer con = ByteBuffer.allocate(1024);
        con.put((byte) 0);
        con.put(NetUtils.SID.getBytes());
        return requestServer(toArray(con), SocketFrame.REQUEST_LOGIN).isSuccess();
    }

    public boolean loginByUser()
	{
        // Body is a 0 byte, the user id as a 4-byte int, then the password bytes, sent after a
        // two-second wait; a null password is sent as empty, and a non-numeric user id throws
        // NumberFormatException out of this method.
        String password = GlobalInfo.user.password;
        LogUtil.log(this.TAG + " login userInfo:" + GlobalInfo.user);
        try {
            Thread.sleep(2000);
            if (password == null) {
                password = "";
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] userName = password.getBytes();
        ByteBuffer con = ByteBuffer.allocate(1024);
        con.put((byte) 0);
        con.putInt(Integer.parseInt(GlobalInfo.user.getUserId()));
        con.put(userName);
        return requestServer(toArray(con), SocketFrame.REQUEST_LOGIN_BY_USER).isSuccess();
    }

    public void onSocketStateChange(CONNECTION_STATE status) {
        // Only a CONNECTED socket triggers login, which blocks this callback until the server
        // answers or 30 seconds pass; CONNECTED is reported only after login succeeds and a failed
        // login is reported as DISCONNECT. Every other state is logged and passed through
        // unchanged.
        if (status == CONNECTION_STATE.CONNECTED) {
            if (login()) {
                LogUtil.logTemp(this.TAG + "  TCP登录成功");
                StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 4, StatisticsLog.getSleepHelpDeviceType(), this.mContext.getString(R.string.login_device_success));
                onStateChangeCallBack(CONNECTION_STATE.CONNECTED);
                return;
            }
            StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 4, StatisticsLog.getSleepHelpDeviceType(), this.mContext.getString(R.string.login_device_fail));
            LogUtil.logTemp(this.TAG + "  TCP登录失败");
            onStateChangeCallBack(CONNECTION_STATE.DISCONNECT);
            return;
        }
        StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1, StatisticsLog.getCurrentPlayTime(), 4, StatisticsLog.getSleepHelpDeviceType(), this.mContext.getString(R.string.login_device_fai3));
        onStateChangeCallBack(status);
    }

    public CallbackData postServer(byte[] body, short cmd) {
        return postServer(body, cmd, (short) 0);
    }

    /**
     * Posts use frame type 1 and the fixed data type 256, with cmd carried as the notify type.
     */
    public CallbackData postServer(byte[] body, short cmd, short did) {
        return putMsg2Server(body, (byte) 1, (short) 256, cmd, did);
    }

    public void postServerAync(byte[] body, short cmd) {
        postServerAync(body, cmd, (short) 0);
    }

    public void postServerAync(byte[] body, short cmd, short did) {
        putMsg2ServerSync(body, (byte) 1, (short) 256, cmd, did);
    }

    /**
     * Blocks the calling thread for up to 30 reconnect tries one second apart, then up to 30
     * seconds waiting for the reply; putMsg2ServerSync runs it off the caller's thread.
     */
    public CallbackData putMsg2Server(byte[] data, byte type, short dataType, short cmd, short did) {
		SocketFrame frame;
		List<SocketFrame> frames;
		long last;
		CallbackData callbackData = new CallbackData();
		// dataType becomes the result's type and cmd its notify type, so listeners can match the
		// result to the request.
		callbackData.setType(dataType);
		callbackData.setSender(this.sender);
		callbackData.setNotifyType(cmd);
		int count = 0;
		// Login commands skip this loop; see isLoginCmd.
		while (!isLoginCmd(dataType) && !isConnected() && count < 30) {
			connectDevice();
			count++;
			LogUtil.logTemp(this.TAG + "   TCP尝试重连：" + count);
			SystemClock.sleep(1000);
		}
		try {
			if (!isLoginCmd(dataType)) {
				// Status 2 means still not connected after the retries.
				if (!isConnected()) {
					callbackData.setStatus(2);
					return callbackData;
				}
			}
			frames = SocketFrame.createFrames(data, type, dataType, did);
			sendFrameList(frames);
			short serialNum = (short) 0;
			// Only the first frame is registered with the queue, and its serial number is what the
			// reply must carry.
			if (frames.size() > 0) {
				SocketFrame last_frame = frames.get(0);
				mReceiveQueue.addSendPack(last_frame);
				serialNum = last_frame.getSerailNo();
			}
			last = System.currentTimeMillis();
			while (true) {
				frame = mReceiveQueue.peek(serialNum);
				if (frame != null) {
					break;
				}
				// Status 1 marks a timeout after 30000 ms; the queue is polled every 10 ms.
				if (System.currentTimeMillis() - last >= 30000)
				{
					callbackData.setStatus(1);
					return callbackData;
				}
				SystemClock.sleep(10);
			}
			// The first two bytes of the reply content are a result code; a nonzero code becomes
			// the status and the content is not parsed.
			short errorCode = ByteUtils.byte2short(frame.getMsgContent(), 0);
			if (errorCode != 0) {
				callbackData.setStatus(errorCode);
			} else {
				callbackData.setStatus(0);
				callbackData.setResult(frame.getMsgContent());
				// Type 0 replies go to parseAck and type 3 to parseRespone; the raw content stays
				// as the result unless a subclass replaces it.
				switch (frame.getType())
				{
					case 0:
						parseAck(callbackData, frame);
						break;

					case 3:
						parseRespone(callbackData, frame);

						break;
					default:

						break;
				}
			}

		} catch (Exception e) {
			// Any exception is printed and the result returned as filled so far, possibly with no
			// status set.
			e.printStackTrace();
		}
		return callbackData;
	}

    public void putMsg2ServerSync(byte[] data, byte type, short dataType, short cmd, short did) {
        // Runs putMsg2Server on the shared executor and dispatches its result through
        // dataCallback, so the caller returns at once.
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                CallbackData callbackData = SocketManager.this.putMsg2Server(data, type, dataType, cmd, did);
                SocketManager.this.dataCallback(callbackData);
            }
        });
    }

    public void release() {
        LogUtil.logE(this.TAG + "   通道号清空");
        SocketFrame.ChannelID = 0;
        this.mHelper.disConnect(false);
        this.mHelper.unregistCallback(this);
        // After release the receive queue is null, so the manager must be rebuilt before sending
        // again.
        this.mReceiveQueue = null;
    }

    public CallbackData requestServer(short cmd) {
        return requestServer(new byte[0], cmd, (short) 0);
    }

    public CallbackData requestServer(short cmd, short did) {
        return requestServer(new byte[0], cmd, did);
    }

    public CallbackData requestServer(byte[] body, short cmd) {
        return requestServer(body, cmd, (short) 0);
    }

    public CallbackData requestServer(byte[] body, short cmd, short did) {
        // Requests use frame type 2 with cmd as the data type and notify type 0.
        return putMsg2Server(body, (byte) 2, cmd, (short) 0, did);
    }

    public void requestServerAync(short cmd) {
        requestServerAync(new byte[0], cmd, (short) 0);
    }

    public void requestServerAync(byte[] body, short cmd) {
        requestServerAync(body, cmd, (short) 0);
    }

    public void requestServerAync(byte[] body, short cmd, short did) {
        putMsg2ServerSync(body, (byte) 2, cmd, (short) 0, did);
    }

    byte[] toArray(ByteBuffer con) {
        // Copies bytes from 0 up to the buffer's position; setting the limit also changes the
        // buffer passed in.
        con.limit(con.position());
        byte[] body = new byte[con.limit()];
        System.arraycopy(con.array(), 0, body, 0, body.length);
        return body;
    }

    private boolean isLoginCmd(short cmd) {
        // These three commands are sent while the connection is being set up, so putMsg2Server
        // neither reconnects for them nor checks that the socket is up.
        if (cmd == SocketFrame.REQUEST_SOCKET_ADDRESS_GET || cmd == SocketFrame.REQUEST_LOGIN_BY_USER || cmd == SocketFrame.REQUEST_LOGIN) {
            return true;
        }
        return false;
    }

    /**
     * Hooks left empty here; subclasses override them to decode replies and server posts.
     */
    protected void parseRespone(CallbackData cb, SocketFrame frame) {
    }

    protected void parsePost(SocketFrame frame) {
    }

    protected void parseAck(CallbackData cb, SocketFrame frame) {
    }
}
