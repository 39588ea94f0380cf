/*
 * Keeps one TCP connection and runs two threads on it: a reader that hands every chunk of received
 * bytes to the registered listeners, and a writer that drains a bounded send queue. When that
 * queue stays idle, the writer sends heartbeats or drops a connection that has gone silent.
 * connect opens the socket and starts both threads; disConnect stops them by clearing their flags,
 * nulling the streams and closing the socket. lastHeartJumpTime, refreshed by connect and by each
 * read, is the clock the writer checks for silence.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class SocketHelper {

    /**
     * Seconds the writer waits on an empty queue before taking the heartbeat path.
     */
    public static final long SEND_MSG_DURATION = 20;//发送队列等待时长（秒）
    /**
     * Connect timeout in milliseconds, passed to Socket.connect.
     */
    public static final short CONN_TIMEOUT = 10 * 1000;
    public static final short MAX_CONNECT_COUNT = 10;


    private Socket mSocket;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    public boolean connectStop = true;
    /**
     * A copy-on-write list, so callbacks can iterate it on the reader or writer thread while other
     * threads register or unregister listeners.
     */
    private List<SocketListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mNeedCallback = true;
    private Thread mReadThread;
    private String TAG = SocketHelper.class.getSimpleName();
    private boolean isReading;
    private CONNECTION_STATE mConnectionState;
    /**
     * Time of the connect or of the last received bytes; the writer disconnects once more than 60
     * s have passed since then.
     */
    private long lastHeartJumpTime;
    /**
     * The state is stored before listeners are notified, so a listener calling getConnectState
     * already sees the new value.
     */
    private void onStateChange(CONNECTION_STATE state)  {
        mConnectionState = state;
        for (SocketListener listener :
                mListeners) {
            listener.onSocketStateChange( state );
        }
    }

    public void setNeedCallBack( boolean need )
    {
        mNeedCallback = need;
    }

    public void connect( String host , int port ) {
        connect( host , port, true  );
    }

    /**
     * @param host
     * @param port
     */
    public void connect( final String host , final int port, boolean needCallback  ) {
        // Holds the helper's monitor for the whole blocking connect, up to CONN_TIMEOUT; calling
        // the four-argument overload directly takes no lock.
        synchronized (this) {
            connect(host, port, needCallback, CONN_TIMEOUT);
        }
    }

    public void connect( final String host , final int port, boolean needCallback ,int connTimeOut ) {
        mNeedCallback = needCallback;
        try {
            Socket socket = new Socket();
            socket.connect( new InetSocketAddress( host, port ), connTimeOut );
            mSocket = socket;
            mInputStream = socket.getInputStream();
            mOutputStream = socket.getOutputStream();
            // Resetting the clock here keeps the writer's 60 s check from firing on a time left
            // over from an earlier connection.
            lastHeartJumpTime = System.currentTimeMillis();
            // Both flags must be true before the threads start, because each loop exits as soon as
            // its flag is false.
            isReading = true;
            isWriting = true;
            mReadThread = new Thread( mReadRunnable, TAG + "-read" );
            mReadThread.start();
            mWriteThread = new Thread( mWriteRunnable, TAG + "-write" );
            mWriteThread.start();
            if( needCallback ) {
                onStateChange( CONNECTION_STATE.CONNECTED );
            }
        } catch (IOException e) {
            LogUtil.log( TAG + " connect " + host + ":" + port + " failed:" + e.getMessage() );
            // On failure no threads are started, and isSocketConnected reports false.
            mSocket = null;
            if( needCallback ) {
                onStateChange( CONNECTION_STATE.DISCONNECT );
            }
        }
    }

    public void disConnect() {
        disConnect( mNeedCallback );
    }

    /**
     * The flags go false first so both loops stop, and the fields are nulled before the close so
     * other threads find no stream. Closing the socket unblocks a reader waiting in read().
     * Queued, unsent buffers are discarded.
     */
    public void disConnect( boolean callBack ) {
        isReading = false;
        isWriting = false;
        Socket socket = mSocket;
        mSocket = null;
        mInputStream = null;
        mOutputStream = null;
        mSendMsgQueue.clear();
        if( socket != null ) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.log( TAG + " disConnect err:" + e.getMessage() );
            }
        }
        if( callBack ) {
            onStateChange( CONNECTION_STATE.DISCONNECT );
        }
    }

    /**
     * Adds a listener only once; returns false if it is already registered.
     */
    public boolean registCallback(SocketListener listener) {
        if (!mListeners.contains(listener))
            return mListeners.add(listener);
        else
            return false;
    }

    public boolean unregistCallback(SocketListener listener) {
        return mListeners.remove(listener);
    }

    /**
     * Socket.isConnected stays true after a socket is closed, so this turns false only because
     * disConnect nulls mSocket.
     */
    public boolean isSocketConnected() {
        if (mSocket != null)
            return mSocket.isConnected();
        else
            return false;
    }

    public CONNECTION_STATE getConnectState() {
        return mConnectionState;
    }

    /**
     * Writes synchronously on the calling thread; with no stream it disconnects using
     * mNeedCallback instead of throwing.
     */
    public void writeBytes(byte[] b) throws IOException {
        if( mOutputStream != null ) {
            mOutputStream.write(b);
        } else {
            LogUtil.log( TAG + " writeBytes mOutputStream null-------" );
            disConnect();
        }
    }

    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {

            int count;
            // Each read returns at most 1024 bytes with no regard to frame boundaries, so a
            // listener may get part of a frame or several frames in one call.
            byte[] buffer = new byte[1024];
            byte[] tmpBytes;
            while ( isReading ) {
                if( mInputStream != null ) {
                    try {
                        count = mInputStream.read(buffer);
                        // -1 means the peer has closed the stream.
                        if( count == -1 )
                        {
                            LogUtil.logTemp( TAG + " 断开TCP连接" );
                            disConnect();
                            return;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.log( TAG + " mReadRunnable err:" + e.getMessage() );
                        // A read error ends the reader; it disconnects unless a disconnect
                        // already stopped reading.
                        if( isReading ) {
                            disConnect();
                        }
                        return;
                    }
                    // Copying into an array of exactly count bytes keeps listeners from seeing
                    // stale buffer contents beyond this read.
                    tmpBytes = new byte[count];
                    System.arraycopy( buffer,0,tmpBytes,0,count );
                    // Any incoming data, not only heartbeat replies, counts toward the writer's 60
                    // s check.
                    lastHeartJumpTime = System.currentTimeMillis();
                    onSocketCallback(tmpBytes);
                } else {
                    // disConnect clears isReading, so this branch ends the loop after one pass.
                    LogUtil.log( TAG + " mReadRunnable inputStream null" );
                    disConnect();
                }
            }
        }
    };

    private BlockingQueue<ByteBuffer> mRecivedMsgQueue = new ArrayBlockingQueue<>(20);
    private BlockingQueue<ByteBuffer> mSendMsgQueue = new ArrayBlockingQueue<>(20);
    /**
     * Does not block: when 20 buffers are already waiting, offer refuses this one and it is not
     * sent.
     */
    public void sendByteBuffer2Server(ByteBuffer byteBuffer)  {
        mSendMsgQueue.offer( byteBuffer );
    }


    /**
     * Runs on the reader thread, so a slow listener delays further reads.
     */
    public void onSocketCallback( byte[] bytes ) {
        for (SocketListener listener :
                mListeners) {
            listener.handleData( bytes );
        }
    }
    private Thread mWriteThread;
    private boolean isWriting;
    private Runnable mWriteRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop also ends once the socket is gone, for example after disConnect nulls
            // mSocket.
            while( isWriting && isSocketConnected()) {
                try {
                    ByteBuffer byteBuffer = mSendMsgQueue.poll( SEND_MSG_DURATION, TimeUnit.SECONDS );
                    if (byteBuffer == null) {
                        // 队列空闲时发送心跳包
                        if ( isSocketConnected() ) {
                            // Timing with an idle queue: the last receipt is at 0 s and timeouts
                            // come at about 20, 41 and 62 s, since each heartbeat adds a 1 s
                            // sleep; the drop therefore happens at about 62 s.
                            long lastTime = System.currentTimeMillis() - lastHeartJumpTime;
                            LogUtil.logE("发送心跳包   线程：" + Thread.currentThread().getName() + "   距离上次收包时间：" + (lastTime));
                            if( lastTime > 60000 ) {
                                SocketHelper.this.disConnect( true);
                            }
                            else if( mDeviceType == 2)
                            {
                                SocketFrame.sendHeartFrames(SocketHelper.this);
                            }
                            else
                            {
                                byte tmpSequence = DataPacket.PacketHead.getSenquence();
                                Nox2Packet packet = new Nox2Packet();
                                packet.msg = new Nox2Packet.GestureAlbumListReq.Nox2PacketBody( (byte)0,new DataPacket.BasePacket());
                                packet.fill( (byte)1,tmpSequence );
                                byte[] buffer = new byte[packet.buffer.limit()];
                                System.arraycopy( packet.buffer.array(),0,buffer,0,buffer.length);
                                writeBytes( buffer );
                            }
                            Thread.sleep(1000);
                        }
                        continue;
                    }
                    // Sends bytes 0 to limit of the backing array regardless of position, so
                    // queued buffers must be array-backed and hold their data from index 0.
                    byte[] bytes = new byte[ byteBuffer.limit() ];
                    System.arraycopy( byteBuffer.array(), 0, bytes, 0, byteBuffer.limit() );
                    writeBytes( bytes );
                } catch ( InterruptedException | IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    int mDeviceType;
    /**
     * The device type is appended to TAG, so type 2 names the threads SocketHelper2-read and
     * SocketHelper2-write.
     */
    public SocketHelper( int deviceType){
        mDeviceType = deviceType;
        TAG += deviceType;
    }
    public void setDeviceType(short deviceType)
    {
        mDeviceType = deviceType;
    }
}
