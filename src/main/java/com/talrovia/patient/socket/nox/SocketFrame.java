/*
 * Builds, serializes and parses frames of a binary socket protocol, and holds the message-type and
 * status codes used with it. createFrames splits an outgoing payload wherever the FRAME_END marker
 * occurs in it and wraps each piece in a frame. All frames of one message share a serial number.
 * frame2Byte lays a frame out as header, content, a CRC32 of those bytes and the FRAME_END marker,
 * and byte2Frame reverses that layout for a received frame. byte2Frame tells the two header
 * formats apart by the SPECIAL_INDENTIFY value. Shared static state feeds every frame: ChannelID
 * is read when a frame is built and FromCode when it is serialized, so set them beforehand for
 * them to take effect.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.utils.ByteUtils;
import com.talrovia.patient.utils.LogUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

public class SocketFrame {

    /**
     * Used both as the message type of heartbeat frames and, in getResponeHeartFrames, as the
     * encoded payload value.
     */
    public static final short HEARTPACKAGE = 0;
    /**
     * Appended after every serialized frame, and createFrames splits outgoing payloads at each
     * occurrence of it; its bytes come from String.getBytes(), so the platform default charset
     * applies.
     */
    public static String FRAME_END = "$_@-";

    /**
     * 来源标志，1字节：高5位表示来源，低3位固定为1
     */
    public static byte FromCode = 0b00000001;
    /**
     * type 包括4种类型
     */
    public static final byte TYPE_REQUEST = 2;
    public static final byte TYPE_ACK = 0;
    public static final byte TYPE_RESPONSE = 3;
    public static final byte TYPE_POST = 1;
    /**
     * 状态码
     */
    public static final short SUCCESS = 0x0000;

    public static final short FAIL = 0x0100;

    /**
     * Value placed at offset 13 of the newer header; byte2Frame compares offset 13 against it to
     * tell that layout from the older one, where offset 13 already holds the message type.
     */
    public static final short SPECIAL_INDENTIFY = (short) 0xC350;


    /********** 所有消息类型 *******************/
    /***** begin *****/

    public static final short REQUEST_NOTICE = 0x0100;

    //登陆相关 开始
    public static final short REQUEST_SOCKET_ADDRESS_GET = 0x0404;      //请求域名地址
    public static final short REQUEST_LOGIN = 0x0205;       //用户手机登陆
    public static final short REQUEST_LOGIN_BY_USER = 0x0200;
    public static final short REQUEST_SAVE_HELPER_CONFIG = 0x0302;


    public static final short REQUEST_GET_ONLINE_STATE = 0x0401;        //请求病人在线状态
    public static final short REQUEST_GET_COLLECT_STATE = 0x0402;        //请求病人是否处在采集当中
    public static final short REQUEST_GET_BLE_POWER_NEW = 0x0401;        //请求病人当前电量信息
    public static final short REQUEST_GET_BLE_POWER = 0x0403;
    public static final short REQUEST_GET_NOX_INFO = 0x0202;
    public static final short REQUEST_GET_WORK_MODEL = 0X0414;
    public static final short REQUEST_ADD_ALARM_CONFIG = 0x0300;

    public static final short REQUEST_GET_AUTOSTART = 0x0323;
    public static final short REQUEST_SET_AUTOSTART = 0x0302;

    public static final short REQUEST_GET_LIGHT_INFO = 0x0325;
    public static final short REQUEST_SET_CLOCK_SLEEP = 0x0326;
    public static final short REQUEST_SET_DAY_MODEL = 0x0324;
    public static final short REQUEST_SET_AUTOSTART_NEW = 0x0322;
    public static final short REQUEST_SET_LIGHT_NIGHT = 0x032D;
    public static final short REQUEST_SET_SCENE_CONFIG = 0x0331;

    //闹钟
    public static final short REQUEST_SET_ALARM_NEW = 0x0333;
    public static final short REQUEST_GET_ALARM_NEW = 0x0334;
    public static final short REQUEST_REMOVE_ALARM_CONFIG = 0x0320;
    //音乐有关
    public static final short REQUEST_SET_MUSIC_LIST = 0x032F;

    public static final short REQUEST_REALDATA = 0x0500;
    public static final short REQUEST_RAWDATA = 0x0506;

    // 固件更新
    public static final int REQUEST_GET_UPDATEINFO = 0x457897;// 固件下载


    /** 服务器 POST 消息 **/
    public static final short POST_DEVICE_UPDATE = 0x0020;//服务器推送固件更新
    public static final short POST_DEVICE_UPDATE_NOTICE = 0x0021;//服务器通知下位机可以下载更新
    public static final short POST_SERVER_HAD_SLEEPDATA = 0x0022;//服务器收到睡眠数据

    public static final short POST_START_VIEW_REALDATA = 0x0007;
    public static final short POST_STOP_VIEW_REALDATA = 0x0008;
    public static final short POST_START_COLLECT = 0x0009;
    public static final short POST_VIEW_RAW_DATA = 0x000f;
    public static final short POST_STOP_VIEW_RAW_DATA = 0x0010;
    public static final short POST_STOP_COLLECT = 0x000a;
    public static final short POST_STOP_COLLECT_NEW = 0x0003;
    public static final short POST_LOW_POWER_NEW = 0x0004;

    public static final short POST_OPEN_NOX_LIGHT = 0x0002;//开灯
    public static final short POST_CLOSE_NOX_LIGHT = 0x0003;//关灯

    public static final short POST_UPLOAD_ENVIRONMENT_DATA = 0x0043;


    /** 客户端 POST 消息 **/
    public static final short POST_PHONE_ONLINE = 0x0000;
    public static final short POST_PHONE_OFFLINE = 0x0001;

    public static final short POST_REGULATION = 0x0030;
    public static final short POST_MUSIC_VOICE = 0x0031;
    public static final short POST_PLAY_MUSIC = 0x0032;
    public static final short POST_STOP_MUSIC = 0x0033;
    public static final short POST_ADJUST_LIGHT_OVER = 0x0034;
    public static final short POST_DOWNLOAD_MUSIC = 0x0044;
    public static final short POST_MUSIC_DOWNLOAD_STATE = 0x0045;
    public static final short POST_DEVICE_NETWORK = 0x0042;

    public static final short POST_HELPER_ACTION = 0x0037;

    //客户端预览状态
    public static final short POST_PREVIEW_START = 0x0038; // 开始预览
    public static final short POST_PREVIEW_STOP = 0x0039; // 结束预览
    public static final short POST_SET_COLOR = 0x003A; // 颜色

    //历史数据上传
    public static final short POST_HISTORY_UPLOAD_STATE = 0x0050;

    //情景模式 - 控制
    public static final short POST_SCENE_CONTROL = 0x0051;

    //灯光控制
    public static final short POST_LIGHT_CONTROL = 0x0052;
    /**
     * 警报控制
     */
    public static final short POST_ALARM_CONTROL = 0x0053;

    /***** END *****/


    ////////协议内容///////////

    /**
     * 协议版本号，长度：1b
     */
    private byte versonCode;
    /**
     * 主机id 长度1b
     */
    private byte from;
    /**
     * 图库id  长度4b
     */
    public int gallery;
    /**
     * Static channel id that createFrames writes as the gallery of every non-login frame; an empty
     * payload takes this value even for a login message.
     */
    public static int ChannelID;
    /**
     * 消息Iterm的类型  长度1b
     */
    private byte type;
    /**
     * 消息分组的数量 长度short2b
     */
    private short frameCount;
    /**
     * 消息分组的序号 长度short2b
     */
    private short frameNum;
    /**
     * 消息序列号 长度short2b
     */
    private short serailNo;
    /**
     * 新协议设定标识
     */
    private short specialIndentify;
    /**
     * 设备类型
     */
    private short deviceType;
    /**
     * 消息类型  长度short2b
     */
    private short msgType;
    /**
     * 消息内容
     */
    private byte[] msgContent;

    /**
     * Set only by byte2Frame, from the first two content bytes when there are at least two; frames
     * built by createFrames leave it 0.
     */
    private short msgStatus;

    private static short serialCode;// 消息序列号

    /**
     * Pre-increments the shared counter, so the first call returns 1; after 32767 the short
     * overflows to a negative value and is reset, so the next value handed out is 0.
     */
    public static short createNewSerialCode(){
        serialCode++;
        if( serialCode < 0 ) serialCode=0;
        return serialCode;
    }

    /**
     * 使用新的消息序列号创建消息帧
     *
     * @param msgContent
     * @param type
     */
    public static List<SocketFrame> createFrames(byte[] msgContent, byte type, short msgType,short deviceType) {
        // One serial number is drawn for the whole message, so every frame it is split into
        // carries the same one.
        short creatSerialCode = createNewSerialCode();
        return createFrames(msgContent, type, msgType,deviceType,creatSerialCode);
    }

    /**
     * 按结束标志拆分消息内容并创建消息帧
     * @param msgContent
     * @param type
     * @param msgType
     * @param serialCode
     * @return
     */
    public static List<SocketFrame> createFrames(byte[] msgContent, byte type, short msgType,short deviceType,short serialCode) {
        List<ByteBuffer> byteBuffers = new ArrayList<>();
        // The window size matches the four characters of FRAME_END.
        int size = 4;
        MyQueue queue = new MyQueue(size);
        List<Integer> posi = new ArrayList<>();
        for (int i = 0; i < msgContent.length; i++) {

            if (!queue.write(msgContent[i])) LogUtil.logE(" createPackage is wrong");

            // Once four bytes are held, a match records a split point and empties the window so
            // marker bytes are not matched twice; otherwise read() takes one byte out so the
            // window can move on.
            if (queue.isFull()) {
                if (queue.TryToMatchEnd()) {
                    // The split point is i - 2, where i indexes the match's last byte: a match
                    // ending at i = 9 gives 7, and the next chunk starts at byte 7.
                    posi.add(i - 2);
                    queue.clear();
                    continue;
                } else {
                    queue.read();
                }
            }
        }
        int start = 0;
        // Each chunk runs from the previous split point up to, but not including, the next one:
        // points 7 and 15 give the ranges [0,7) and [7,15).
        for (int i = 0; i < posi.size(); i++) {
            int point = posi.get(i);
            ByteBuffer targetByte = ByteBuffer.allocate(point - start);
            ((Buffer) targetByte).position(0);
            targetByte.put(msgContent, start, point - start);
            byteBuffers.add(targetByte);
            start = point;
        }
        // Bytes after the last split, or the whole payload when no marker matched, form the final
        // chunk; an empty payload produces no chunk at all.
        if (start < msgContent.length) {
            ByteBuffer targetByte = ByteBuffer.allocateDirect(msgContent.length - start);
            ((Buffer) targetByte).position(0);
            targetByte.put(msgContent, start, msgContent.length - start);
            byteBuffers.add(targetByte);
        }
        List<SocketFrame> socketFrames = new ArrayList<>();
        if(byteBuffers.size() > 0) {
            for (short i = 0; i < byteBuffers.size(); i++) {
                SocketFrame socketFrame = new SocketFrame();
                // A non-zero deviceType switches to the newer header by setting both optional
                // fields that frame2Byte writes; 0 leaves them at 0, and the older header is
                // produced.
                if( deviceType != 0 ) {
                    socketFrame.setDeviceType(deviceType);
                    socketFrame.setSpecialIndentify((short)0xC350);
                    LogUtil.logE("新协议");
                }else
                    LogUtil.logE("旧协议");
                socketFrame.setSerailNo(serialCode);
                // Each frame gets the same total count and serial, plus its own zero-based index
                // among the chunks.
                socketFrame.setFrameCount((short) byteBuffers.size());
                socketFrame.setFrameNum(i);
                socketFrame.setFrom((byte) 0b00000001);

                // Login frames go out with gallery 0; every other message type carries ChannelID.
                if (msgType == REQUEST_LOGIN || msgType == REQUEST_LOGIN_BY_USER)
                    socketFrame.setGallery(0);
                else
                    socketFrame.setGallery(ChannelID);


                // limit() still equals the capacity here because the put filled the buffer; flip
                // then moves the position back to 0 so get() reads the chunk from its start.
                byte[] tempData = new byte[byteBuffers.get(i).limit()];
                ((Buffer) byteBuffers.get(i)).flip();
                for (int j = 0; j < tempData.length; j++) {
                    tempData[j] = byteBuffers.get(i).get();
                }
                socketFrame.setMsgContent(tempData);
                socketFrame.setMsgType(msgType);
                socketFrame.setType(type);
                socketFrame.setVersonCode((byte) 0x00);
                socketFrames.add(socketFrame);
            }
        }
        else
        {
            // With no chunks, from an empty payload, a single frame with empty content is still
            // returned, so callers always get at least one frame; its gallery is ChannelID
            // regardless of message type.
            SocketFrame socketFrame = new SocketFrame();
            if( deviceType != 0 ) {
                socketFrame.setDeviceType(deviceType);
                socketFrame.setSpecialIndentify((short)0xC350);
                LogUtil.logE("新协议");
            }else
                LogUtil.logE("旧协议");
            socketFrame.setSerailNo(serialCode);
            socketFrame.setFrameCount((short) 1);
            socketFrame.setFrameNum((short)0);
            socketFrame.setFrom((byte) 0b00000001);
            socketFrame.setGallery(ChannelID);
            socketFrame.setMsgContent(new byte[0]);
            socketFrame.setMsgType(msgType);
            socketFrame.setType(type);
            socketFrame.setVersonCode((byte) 0x00);
            socketFrames.add(socketFrame);
        }
        return socketFrames;
    }

    /**
     * @return 一帧数据的长度
     */
    public int getPakcageSize() {
        // Sums to 23 fixed bytes plus the content, which equals frame2Byte's output for the older
        // header when FRAME_END encodes to four bytes; the newer header's two optional shorts (4
        // more bytes) are not counted.
        return 4 + 1 + //版本
                1 + 4 + //id
                1 +//type
                2 +//帧数
                2 +//帧序号
                2 +//序
                2 +//msgType
                msgContent.length + 4;
    }

    /**
     * Writes, in order: version, the static FromCode (not the frame's own from field), gallery,
     * type, frame count, frame index, serial, the optional shorts, message type, content, CRC32,
     * and FRAME_END.
     */
    public static byte[] frame2Byte(SocketFrame frame) {
        List<Byte> data = new ArrayList<Byte>();
        data.add(frame.versonCode);
        data.add(SocketFrame.FromCode);

        addInt2List(frame.gallery, data);
        data.add(frame.type);
        addShort2List(frame.frameCount, data);

        addShort2List(frame.frameNum, data);

        addShort2List(frame.getSerailNo(), data);


        // Each optional field is written only when non-zero; with both set, the layout matches
        // what byte2Frame expects: marker at offset 13, device type at 15, message type at 17.
        if( frame.getSpecialIndentify() != 0)
            addShort2List(frame.getSpecialIndentify(), data);
        if( frame.getDeviceType() != 0)
            addShort2List(frame.getDeviceType(), data);

        addShort2List(frame.msgType, data);


        // 增加消息内容
        for (int i = 0; i < frame.msgContent.length; i++) {
            data.add(frame.msgContent[i]);
        }
        // The checksum covers every byte written so far, header and content, but not the end
        // marker; only the low 32 bits of getValue() are kept, appended in ByteUtils.int2byte's
        // byte order.
        CRC32 crc = new CRC32();
        byte[] temps = new byte[data.size()];
        for (int i = 0; i < temps.length; i++) {
            temps[i] = data.get(i);
        }
        crc.update(temps);
        addInt2List((int) (crc.getValue() & 0xFFFFFFFFL), data);

        byte[] tmp = SocketFrame.FRAME_END.getBytes();
        for (int i = 0; i < tmp.length; i++) {
            data.add(tmp[i]);
        }
        byte[] sendByte = new byte[data.size()];
        for (int i = 0; i < sendByte.length; i++) {
            sendByte[i] = data.get(i);
        }
        return sendByte;
    }

    public static void addInt2List( int num,List<Byte> byteList)
    {
        byte[] tmp = ByteUtils.int2byte(num);
        for (int i = 0; i < tmp.length; i++) {
            byteList.add(tmp[i]);
        }
    }

    public static void addShort2List(short num,List<Byte> byteList)
    {
        byte[] tmp = ByteUtils.short2byte(num);
        for (int i = 0; i < tmp.length; i++) {
            byteList.add(tmp[i]);
        }
    }

    /**
     * Expects one whole frame including its trailing CRC and FRAME_END, which are counted in the
     * length but not checked; 23 bytes is the smallest older-format frame and 27 the smallest
     * newer one.
     */
    public static SocketFrame byte2Frame(byte[] data) {
        if (data == null || data.length < 23)
            throw new IllegalArgumentException("frame length too short: " + (data == null ? 0 : data.length));
        SocketFrame frame = new SocketFrame();

        frame.setVersonCode(data[0]);
        frame.setFrom(data[1]);
        frame.setGallery(ByteUtils.byte2Int(data, 2));
        frame.setType(data[6]);
        frame.setFrameCount(ByteUtils.byte2short(data, 7));
        frame.setFrameNum(ByteUtils.byte2short(data, 7 + 2));
        frame.setSerailNo(ByteUtils.byte2short(data, 7 + 2 + 2));
        short frameSign = ByteUtils.byte2short(data, 7 + 2 + 2 + 2);
        if( frameSign== (short)0xC350){
            if (data.length < 27)
                throw new IllegalArgumentException("frame length too short: " + data.length);
             frame.setDeviceType(ByteUtils.byte2short(data, 7 + 2 + 2 + 2 + 2));
             frame.setSpecialIndentify((short) 0xC350);
            frame.setMsgType(ByteUtils.byte2short(data, 7 + 2 + 2 + 2 + 2 + 2));
            // Newer layout: the content sits between the 19-byte header and the 8 trailing bytes,
            // so a 31-byte frame yields 31 - 27 = 4 content bytes at offsets 19 to 22.
            byte[] tmpData = new byte[data.length - 23 - 4];
            for (int i = 0; i < tmpData.length; i++)
                tmpData[i] = data[17 + 2 + i];
            // The first two content bytes are also decoded as the status; shorter content leaves
            // the status at 0.
            if (tmpData.length >= 2)
                frame.setMsgStatus(ByteUtils.byte2short(tmpData,0));
            frame.setMsgContent(tmpData);
        }
        else
        {
            frame.setMsgType(ByteUtils.byte2short(data, 7 + 2 + 2 + 2));
            // Older layout: a 15-byte header, so a 25-byte frame yields 25 - 23 = 2 content bytes
            // at offsets 15 and 16.
            byte[] tmpData = new byte[data.length - 23];
            for (int i = 0; i < tmpData.length; i++)
                tmpData[i] = data[15 + i];
            if (tmpData.length >= 2)
                frame.setMsgStatus(ByteUtils.byte2short(tmpData,0));
            frame.setMsgContent(tmpData);
        }
        return frame;
    }

    /*GETTERS AND SETTERS*/
    public byte getVersonCode() {
        return versonCode;
    }

    public byte getFrom() {
        return from;
    }

    public int getGallery() {
        return gallery;
    }

    public byte getType() {
        return type;
    }

    public short getFrameCount() {
        return frameCount;
    }

    public short getFrameNum() {
        return frameNum;
    }

    public short getSerailNo()
    {
        return serailNo;
    }

    public short getSpecialIndentify()
    {
        return specialIndentify;
    }

    public short getMsgType() {
        return msgType;
    }

    public byte[] getMsgContent() {
        return msgContent;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public short getMsgStatus() {
        return msgStatus;
    }

    public void setVersonCode(byte versonCode) {
        this.versonCode = versonCode;
    }

    public void setFrom(byte from) {
        this.from = from;
    }

    public void setGallery(int gallery) {
        this.gallery = gallery;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setFrameCount(short frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameNum(short frameNum) {
        this.frameNum = frameNum;
    }

    public void setSerailNo(short serailNo) {
        this.serailNo = serailNo;
    }

    public void setSpecialIndentify(short specialIndentify) {
        this.specialIndentify = specialIndentify;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public void setMsgContent(byte[] msgContent) {
        this.msgContent = msgContent;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public void setMsgStatus(short msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public String toString() {
        // msgType and deviceType are widened to int before hex formatting, so a short with its top
        // bit set, such as (short) 0xC350, prints as ffffc350.
        return "{verCode:" + versonCode +
                ",from:" + from +
                ",gallery:" + gallery+
                ",type:" + type +
                ",fCount:" + frameCount +
                ",fNum:" + frameNum +
                ",fXuHao:" + serailNo +
                ",msgType:0x" + Integer.toHexString(msgType) +
                ",deviceType:0x" + Integer.toHexString(deviceType) +
                ",msgContent:" + Arrays.toString(msgContent) + "}";
    }

    /**
     * Builds an old-format ACK whose payload is the encoded HEARTPACKAGE value, reusing the given
     * serial code instead of drawing a new one.
     */
    public static List<SocketFrame> getResponeHeartFrames(short code)
    {
        return createFrames(ByteUtils.short2byte(SocketFrame.HEARTPACKAGE), SocketFrame.TYPE_ACK,
                SocketFrame.HEARTPACKAGE, (short)0 ,code);
    }

    /**
     * An empty POST payload becomes exactly one frame, which is serialized and written directly
     * through the helper, bypassing its send queue; write errors propagate to the caller.
     */
    public static void sendHeartFrames(SocketHelper helper) throws IOException {

        short creatSerialCode = createNewSerialCode();
        List<SocketFrame> socketFrames
                = SocketFrame.createFrames(new byte[0], TYPE_POST, HEARTPACKAGE,(short)0, creatSerialCode);

        for( int i=0;i<socketFrames.size();i++) {
            helper.writeBytes(SocketFrame.frame2Byte(socketFrames.get(i)));
        }
    }

    public static void setFromCode( byte num )
    {
        // Puts the source in the high five bits and sets the low bit: num = 3 gives (3 << 3) | 1 =
        // 25; any bits of num above the fifth are cut off by the byte cast.
        FromCode = (byte)((num << 3 )| 0b00000001);
    }
}
