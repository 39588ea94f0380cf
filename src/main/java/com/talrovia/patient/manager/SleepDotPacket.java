/*
 * Builds and reads framed big-endian binary messages exchanged with a sleep-monitoring device.
 * fill writes a 7-byte SleepDotPacketHead, then a SleepDotPacketBody (one body type byte plus the
 * content object's own fields), then a CRC32 of everything written so far and a fixed 4-byte
 * trailer, and finally sets the limit at the frame end. parse reads the header and lets the body
 * pick a response class from the header type and the body type byte; that class then reads its
 * fields in order from the shared buffer position. check recomputes the CRC32 over all bytes
 * before the last eight and compares it with the int stored there. The msg field must be set
 * before fill is called, because fillBuffer writes through it.
 */
package com.talrovia.patient.manager;

import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.utils.TimeUtill;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * 睡眠点定义数据封包
 */
public class SleepDotPacket extends DataPacket {



    /** 错误码 */
    public static class ErrType {
        /**
         * Response codes arrive as the first content byte of most responses. The parsers in this
         * file only tell 0 (OK) apart from every other value, and most of them stop after that
         * byte when it is not 0.
         */
        public static final byte SLEEPDOT_ERR_CODE_OK               = 0x00;     //Successful.
        public static final byte SLEEPDOT_ERR_UNKNOWN		        = -1;	    //Unknown error.
        public static final byte SLEEPDOT_ERR_TYPE				    = 0x01;	    //Param type error.
        public static final byte SLEEPDOT_ERR_PARAM				    = 0x02;	    //Param data error.
        public static final byte SLEEPDOT_ERR_NOTLOGIN			    = 0x03;	    //Not login.
        public static final byte SLEEPDOT_ERR_NODATA			    = 0x04;	    //No data.
        public static final byte SLEEPDOT_ERR_MODEL				    = 0x05;	    //Unsupport model.
        public static final byte SLEEPDOT_ERR_UPDATE_CHECK		    = 0x06;	    //Update check error.
        public static final byte SLEEPDOT_ERR_DEV_INFO			    = 0x07;	    //Device information error.
    }


    /** 操作码定义 */
    public static class PacketMsgType {
        /**
         * Body type bytes, which SleepDotPacketBody.parseBuffer switches on to pick a response
         * class when the header type is 1 or 3. The heartbeat value is compared with the header
         * type instead. Types missing from that switch, such as the alarm and update types, are
         * parsed as a plain BaseRspPack.
         */
        public static final	 byte SLEEPDOT_MSG_TYPE_HEARTBEAT                 = 0x00;
        public static final	 byte SLEEPDOT_MSG_TYPE_DEVICE_INFO               = 0x11;
        public static final	 byte SLEEPDOT_MSG_TYPE_DEVICE_VER                = 0x12;
        public static final	 byte SLEEPDOT_MSG_TYPE_SLEEP_CFG                 = 0x21;
        public static final	 byte SLEEPDOT_MSG_TYPE_TIME_SYNC                 = 0x10;
        public static final	 byte SLEEPDOT_MSG_TYPE_ENVIRONMENT_QUERY         = 0x43;
        public static final	 byte SLEEPDOT_MSG_TYPE_SLEEPSTATE_QUERY          = 0x41;
        public static final	 byte SLEEPDOT_MSG_TYPE_COLLECTSTATE_QUERY        = 0x42;
        public static final	 byte SLEEPDOT_MSG_TYPE_BATTARY_QUERY             = 0x40;
        public static final	 byte SLEEPDOT_MSG_TYPE_HISTORY_SUMM_DATA         = 0x50;
        public static final	 byte SLEEPDOT_MSG_TYPE_HISTORY_DETAIL_DATA       = 0x51;
        public static final	 byte SLEEPDOT_MSG_TYPE_SET_ALARM_CFG		    = 0x23;
        public static final	 byte SLEEPDOT_MSG_TYPE_COLLECT_STATUS_CHANGE	    = 0x30;		//采集状态改变消息类型
        public static final	 byte SLEEPDOT_MSG_TYPE_UPDATE_SUMM_DATA          = 0x52;
        public static final	 byte SLEEPDOT_MSG_TYPE_UPDATE_DETAIL_DATA        = 0x53;
        /**
         * The literal 0x020 is 32, the same value as 0x20; the parser maps it to
         * SleepDotUserCfgRsp.
         */
        public static final	 byte SLEEPDOT_MSG_TYPE_LOGIN          			= 0x020;
    }

    /** 型号定义 */
    public static class ModelType {
        /**
         * SleepDotPacketHead.init stamps every outgoing header with MD_MODEL_BLE_B100. Incoming
         * headers keep whatever model the device sends, and SleepDotHistoryDetailQueryRsp tests
         * that value against 17, which is not one of these constants.
         */
        public static final short MD_MODEL_BLE_RESTON              = 1;
        public static final short MD_MODEL_NOX			           = 2;
        public static final short MD_MODEL_BLE_SP                  = 3;
        public static final short MD_MODEL_BLE_MAT_ONE		       = 5;		   //BLE-Mat Model-One
        public static final short MD_MODEL_BLE_MAT_TWO		       = 7;		   //BLE-Mat Model-Two
        public static final short MD_MODEL_WIFI_MAT_ONE		       = 6;		   //WiFi-Mat Model-One
        public static final short MD_MODEL_WIFI_MAT_TWO		       = 8;		   //WiFi-Mat Model-Two
        public static final short MD_MODEL_BLE_RESTON2             = 9;
        public static final short MD_MODEL_BLE_B100                = 10;
    }

    /**
     * Fixed 7-byte header: version, type, count, index and sequence bytes, then a 2-byte device
     * model, always placed at buffer position 0.
     */
    public static class SleepDotPacketHead extends DataPacket.PacketHead {

        public SleepDotPacketHead() {}

        public SleepDotPacketHead(byte type, byte senquence) {
            init(type, senquence);
        }

        /**
         * Sets up a single-part outgoing frame (count 1, index 0) and always sets the model to
         * MD_MODEL_BLE_B100.
         */
        public void init(byte type, byte senquence) {
            this.version     = 0;
            this.type        = type;
            this.btCount     = 1;
            this.btIndex     = 0;
            this.senquence   = senquence;
            this.deviceType  = ModelType.MD_MODEL_BLE_B100;
        }

        /**
         * Writes a literal 0 as the version byte rather than this.version; init also sets that
         * field to 0, so the two agree for headers built here. Forcing position 0 puts the header
         * at the start of the buffer and overwrites anything written there before.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.position(0);
            buffer.put((byte) 0);
            buffer.put(type);
            buffer.put(btCount);
            buffer.put(btIndex);
            buffer.put(senquence);
            buffer.putShort(deviceType);
            return buffer;
        }

        /**
         * Also rewinds to position 0, so parsing works wherever the caller left the position, and
         * afterwards the position sits at 7, where the body begins. With fewer than 7 bytes the
         * reads throw BufferUnderflowException, which SleepDotPacket.parse does not catch.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            buffer.position(0);
            this.version      = buffer.get();
            this.type         = buffer.get();
            this.btCount      = buffer.get();
            this.btIndex      = buffer.get();
            this.senquence    = buffer.get();
            this.deviceType   = buffer.getShort();
            return buffer;
        }
    }

    /**
     * Body of a frame: one body type byte followed by a content packet whose class depends on that
     * byte.
     */
    public static class SleepDotPacketBody extends DataPacket.PacketBody {

        public SleepDotPacketBody() {}

        public SleepDotPacketBody(byte type, DataPacket.BasePacket content) {
            super(type, content);
        }

        /**
         * Appends at the current position, so it must run right after the header's fillBuffer. The
         * content must be non-null, because its fillBuffer is called unconditionally.
         */
        @Override
        public ByteBuffer fillBuffer(DataPacket.PacketHead head, ByteBuffer byteBuffer) {
            byteBuffer.put(type);
            content.fillBuffer(byteBuffer);
            return byteBuffer;
        }

        /**
         * Picks the content class from both types. Header type 0 (heartbeat) always gives a
         * BaseRspPack, header types 1 and 3 switch on the body type, and any other header type
         * returns null, which SleepDotPacket.parse reports as false. For example, header type 3
         * with body type 0x51 creates a SleepDotHistoryDetailQueryRsp that carries the header's
         * device model, which it uses to choose the record layout.
         */
        @Override
        public ByteBuffer parseBuffer(DataPacket.PacketHead head, ByteBuffer byteBuffer) {
            this.type = byteBuffer.get();
            if (head.type == PacketMsgType.SLEEPDOT_MSG_TYPE_HEARTBEAT) {
                this.content = new BaseRspPack();
            } else if (head.type == 3 || head.type == 1) {
                switch (this.type) {
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_TIME_SYNC:                 //0x10 // UTC TIME
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_COLLECT_STATUS_CHANGE:     //0x30 采集状态改变
                        this.content = new BaseRspPack();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_DEVICE_INFO:               //0x11 // 设备信息
                        this.content = new SleepDotDeviceInfoRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_DEVICE_VER:                //0x12
                        this.content = new SleepDotGetDevVerInfoRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_SLEEP_CFG:                 // 0x21 睡眠参数
                        this.content = new SleepDotSleepCfgRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_BATTARY_QUERY:             // 0x40 // battary
                        this.content = new SleepDotStatusRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_SLEEPSTATE_QUERY:          // 0x41
                        // The header type is passed on because a type-1 frame has no response code
                        // before the status bytes.
                        this.content = new SleepDotSleepStatusRsp(head.type);
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_COLLECTSTATE_QUERY:        // 0x42
                        this.content = new SleepDotCollectStatusRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_ENVIRONMENT_QUERY:         // 0x43 // environment
                        this.content = new SleepDotEnvironmentDataRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_HISTORY_SUMM_DATA:         // 0x50
                        this.content = new SleepDotHistoryQueryRsp();
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_HISTORY_DETAIL_DATA:       // 0x51
                        this.content = new SleepDotHistoryDetailQueryRsp(head.deviceType);
                        break;
                    case PacketMsgType.SLEEPDOT_MSG_TYPE_LOGIN:                     // 0x20 用户配置
                    	this.content = new SleepDotUserCfgRsp();
                    	break;
                    default:
                        this.content = new BaseRspPack();
                        break;
                }
            } else {
                return null;
            }
            // Any exception thrown while reading the content, such as BufferUnderflowException on
            // a truncated frame, becomes null, so a malformed body makes parse return false
            // instead of throwing. Fields read before the failure stay set on the partly filled
            // content object.
            try {
                content.parseBuffer(byteBuffer);
            } catch (Exception e) {
                return null;
            }

            return byteBuffer;
        }

    }

    /**
     * Response to the 0x20 message. The user id is read only when the code is OK and the mode byte
     * is 0. For any other mode, ulUserId keeps its previous value, which is 0 on a new object.
     */
    public static class SleepDotUserCfgRsp extends DataPacket.BaseRspPack
    {
        public byte btCfgMode;
        public int ulUserId;	//如果是获取的话，返回对应的用户ID，如果没有设置用户信息返回的0

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                btCfgMode = buffer.get();
                if (btCfgMode == 0x00) {
                    ulUserId = buffer.getInt();
                }
            }
            return buffer;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_TIME_SYNC	请求和反馈 */
    public static class SleepDotSetTimeSyncReq extends BasePacket {
        public int  ulTimestamp;    /* 当前的时间戳，10位的时间戳 */
        public int  nTimezone;      /* 时区 */
        public byte btSpecial;      /* 0-正常 1-紧急呼叫 */
        public int  nSpecialOfs;    /* 紧急呼叫的时间差 */

        public SleepDotSetTimeSyncReq() {}

        public SleepDotSetTimeSyncReq(int ulTimestamp, int nTimezone, byte btSpecial, int nSpecialOfs)
        {
            this.ulTimestamp = ulTimestamp;
            this.nTimezone = nTimezone;
            this.btSpecial = btSpecial;
            this.nSpecialOfs= nSpecialOfs;
        }

        /**
         * Writes 13 bytes: timestamp and timezone as 4-byte ints, the special byte, then the
         * special offset as a 4-byte int. All are big-endian because the packet buffer is created
         * in that order.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(ulTimestamp);
            buffer.putInt(nTimezone);
            buffer.put(btSpecial);
            buffer.putInt(nSpecialOfs);
            return buffer;
        }
    }

    /**
     * Request carrying a user id: mode byte 1 followed by the id as a 4-byte int.
     */
    public static class SleepDotSetUserCfgReq extends BasePacket {
        public byte btCfgMode = 1;
        public String ulUserId;

        public SleepDotSetUserCfgReq() {}

        public SleepDotSetUserCfgReq(String ulUserId)
        {
            this.ulUserId = ulUserId;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(btCfgMode);
            // Integer.parseInt throws NumberFormatException when ulUserId is null, is not a
            // decimal number, or is outside the int range, and that exception escapes fill. The id
            // must therefore be a valid decimal string before the packet is filled.
            buffer.putInt(Integer.parseInt(ulUserId));
            return buffer;
        }
    }


    /** PacketMsgType::SLEEPDOT_MSG_TYPE_ENVIRONMENT_QUERY	请求和反馈 */
    public static class SleepDotEnvironmentDataRsp extends EnvironmentDataRsp {
        /**
         * Reads the code and then both shorts without checking the code. Humidity is divided by
         * 100 in integer arithmetic before it is stored, so a raw 6543 becomes 65 and the fraction
         * is dropped; temperature is stored raw.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            eTemperature = buffer.getShort();
            eHumidity = buffer.getShort()/100;
            return buffer;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_BATTARY_QUERY				请求和反馈 */
    public static class SleepDotStatusRsp extends BaseRspPack {
        public byte status;		    //状态
        /**
         * status is read only when the code is OK; otherwise it keeps its earlier value.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                status = buffer.get();
            }
            return buffer;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_COLLECT_STATUS_CHANGE 采集状态改变的请求和反馈 */
    public static class SleepDotCollectStatusChangeReq extends BasePacket {
        byte status;
        /**
         * SIZE equals the single status byte that fillBuffer writes and parseBuffer reads.
         */
        public final static int SIZE = 1;

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(status);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            status = buffer.get();
            return buffer;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_COLLECTSTATE_QUERY		请求和反馈 */
    public static class SleepDotCollectStatusRsp extends BaseRspPack {
        public byte status;		    //状态 失败返回0  采集中 4  非采集中 5  测量中 6
        public int  startTime;		//开始时间标志，10位的时间戳
        public int  countTime;		//已经进行时间

        /**
         * On OK the response is 8 bytes: code, status, a 4-byte start time, then a 2-byte elapsed
         * count.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                status = buffer.get();
                startTime = buffer.getInt();
                // getShort is signed, so the mask turns the value into an unsigned 0..65535: the
                // raw bytes 0xFF 0xFE give 65534, not -2.
                countTime = 0xFFFF & buffer.getShort();
            }
            return buffer;
        }
    }


    /** PacketMsgType::SLEEPDOT_MSG_TYPE_HISTORY_SUMM_DATA			请求和反馈 */
    public static class SleepDotHistorySummary extends BasePacket {
        public int   startTime;			//开始时间，10位的时间戳
        public byte  timeStep;			//分析数据的时间间隔
        public short recordCount;		//分析记录的个数
        public byte  stopMode;			//停止模式

        /**
         * One summary record is 8 bytes: 4-byte start time, step byte, 2-byte record count, then
         * the stop-mode byte. fillBuffer and parseBuffer use the same order, so a record written
         * here reads back unchanged.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(startTime);
            buffer.put(timeStep);
            buffer.putShort(recordCount);
            buffer.put(stopMode);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.startTime   = buffer.getInt();
            this.timeStep    = buffer.get();
            // recordCount is a signed short, so raw values above 32767 read as negative.
            this.recordCount = buffer.getShort();
            this.stopMode    = buffer.get();
            return buffer;
        }

        @Override
        public String toString() {
            return "SleepDotHistorySummary [startTime=" + startTime + ", timeStep=" + timeStep + ", recordCount="
                    + recordCount + ", stopMode=" + stopMode + "]";
        }
    }

    public static class SleepDotHistoryQueryRsp extends BaseRspPack{
        public short count;
        public BasePacket[] responseMsg;

        public SleepDotHistoryQueryRsp() {
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer)
        {
            this.rspCode = buffer.get();
            // Compares with the literal 0, the same value as SLEEPDOT_ERR_CODE_OK.
            if (this.rspCode == 0) {
                // The count is one unsigned byte, so it ranges over 0..255: 0xC8 gives 200 rather
                // than -56.
                this.count = (short) (buffer.get() & 0xFF);
                if (this.count > 0) {
                    // On a fresh object the array is sized from count and each new record consumes
                    // 8 bytes in turn. When the object is reused, the existing array is refilled
                    // instead, and its length, not the new count, decides how many records are
                    // read; null slots are skipped and consume no bytes.
                    if (null == responseMsg) {
                        responseMsg = new SleepDotHistorySummary[count & 0xFFFF];
                        for (int i = 0; i < responseMsg.length; i++) {
                            responseMsg[i] = new SleepDotHistorySummary();
                            responseMsg[i].parseBuffer(buffer);
                        }
                    } else {
                        for (int i = 0; i < responseMsg.length; i++) {
                            if (responseMsg[i] != null) {
                                responseMsg[i].parseBuffer(buffer);
                            }
                        }
                    }
                } else {
                    // A zero count clears any earlier records, while a non-zero response code
                    // leaves them untouched.
                    responseMsg = null;
                }
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "SleepDotHistoryQueryRsp [rspCode=" + rspCode + ", count=" + count + ", responseMsg="
                    + Arrays.toString(responseMsg) + "]";
        }
    }

    public static class SleepDotHistoryQueryReq extends BasePacket {
        public int startTime;
        public int endTime;

        public SleepDotHistoryQueryReq() {
        }

        public SleepDotHistoryQueryReq(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * SIZE 8 is the two 4-byte ints, written and read in start-then-end order.
         */
        public static final int SIZE = 8;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.startTime = buffer.getInt();
            this.endTime = buffer.getInt();
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(startTime);
            buffer.putInt(endTime);
            return buffer;
        }
    }

    /** 历史数据详情
     * PacketMsgType::SLEEPDOT_MSG_TYPE_HISTORY_DETAIL_DATA			请求和反馈 */
    public static class SleepDotHistoryDetail extends BasePacket
    {
        public char feature1;			//特征数据1
        public char feature2;			//特征数据2
        public byte statusFlag;			//具体状态标志位

        /**
         * Reads 5 bytes: two 16-bit features through getChar, which never yields a negative value,
         * then one status byte. It then returns whatever the superclass parseBuffer returns for
         * the same buffer.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.feature1       = buffer.getChar();
            this.feature2       = buffer.getChar();
            this.statusFlag     = buffer.get();
            return super.parseBuffer(buffer);
        }
    }

    /** 502T历史数据详情，附带温湿度 */
    public static class SleepDot502THistoryDetail extends SleepDotHistoryDetail
    {
        public byte eTem;			//温度
        public byte eHumidity;		//湿度

        /**
         * Reads the 5 base bytes first and then temperature and humidity, so each record is 7
         * bytes. Parsing with the wrong record class would shift every later record by 2 bytes.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            eTem        = buffer.get();
            eHumidity   = buffer.get();
            return buffer;
        }
    }

    public static class SleepDotHistoryDetailQueryReq extends BasePacket
    {
        public int startTime;// UTC时间
        public short offset;// 从多久以前开始查
        public byte count;// 后面跟随的summ数据的个数

        public SleepDotHistoryDetailQueryReq()
        {
        }

        public SleepDotHistoryDetailQueryReq(int startTime, short offset,
                                             byte count) {
            this.startTime = startTime;
            this.offset = offset;
            this.count = count;
        }

        /**
         * SIZE 7 is a 4-byte start time, a 2-byte offset and a 1-byte count, matching fillBuffer.
         */
        public final static int SIZE = 7;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.startTime = buffer.getInt();
            this.offset = buffer.getShort();
            this.count = buffer.get();
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(startTime);
            buffer.putShort(offset);
            buffer.put(count);
            return buffer;
        }
    }


    public static class SleepDotHistoryDetailQueryRsp extends BaseRspPack
    {
        public short count;
        public BasePacket[] responseMsg;

        /**
         * Header device model captured at construction; it decides the record layout for the whole
         * response.
         */
        private short deviceType;

        public SleepDotHistoryDetailQueryRsp(short deviceType)
        {
            this.deviceType = deviceType;
        }

        /**
         * Refers to the same buffer object passed to the latest parseBuffer call, so its position
         * keeps moving as later reads consume bytes.
         */
        public ByteBuffer buffer;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer)
        {
            this.buffer = buffer;
            this.rspCode = buffer.get();
            if (this.rspCode == 0) {
                // The count is one unsigned byte, 0..255, as in the summary response.
                this.count = (short) (buffer.get() & 0xFF);
                if (this.count > 0) {
                    // With model 17 each record is 7 bytes, otherwise 5, so three records take 21
                    // or 15 bytes after the count byte. A reused array is refilled by its own
                    // length, skipping null slots, as in the summary response.
                    if (null == responseMsg) {
                        // 设备型号17为502T，详情中附带温湿度
                        if (this.deviceType == 17) {
                            responseMsg = new SleepDot502THistoryDetail[count & 0xFFFF];
                        } else {
                            responseMsg = new SleepDotHistoryDetail[count & 0xFFFF];
                        }
                        for (int i = 0; i < responseMsg.length; i++) {
                            if (this.deviceType == 17) {
                                responseMsg[i] = new SleepDot502THistoryDetail();
                            } else {
                                responseMsg[i] = new SleepDotHistoryDetail();
                            }
                            responseMsg[i].parseBuffer(buffer);
                        }
                    } else {
                        for (int i = 0; i < responseMsg.length; i++) {
                            if (responseMsg[i] != null) {
                                responseMsg[i].parseBuffer(buffer);
                            }
                        }
                    }
                } else {
                    responseMsg = null;
                }
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "SleepDotHistoryDetailQueryRsp{" +
                    "count=" + count +
                    ", deviceType=" + deviceType +
                    '}';
        }
    }

    /**
     * PacketMsgType::SLEEPDOT_MSG_TYPE_DEVICE_INFO		请求和反馈
     */
    public static class DeviceInfo extends BasePacket {
        /**
         * Serialized form is 42 bytes: two 14-byte fields followed by 2+2+2+4+2+2 bytes of
         * numbers.
         */
        public byte[]	xDeviceName = new byte[14];
        public byte[]	xDeviceId	= new byte[14];
        public short	usModel;
        public short	usVerCode;
        public short	usFactoryVerCode;
        public int		ulFactoryTime;
        public short	usFactoryID;
        public short	usCoopId;
        public DeviceInfo() {}

        public DeviceInfo(byte[] xDeviceName, byte[] xDeviceId, short usModel, short usVerCode, short usFactoryVerCode, int ulFactoryTime, short usFactoryID, short usCoopId)
        {
            // The constructor keeps the arrays it is given. fillBuffer writes each array whole and
            // parseBuffer fills each to its own length, so the array lengths, not 14, decide how
            // many bytes are used.
            this.xDeviceName		= xDeviceName;
            this.xDeviceId			= xDeviceId;
            this.usModel			= usModel;
            this.usVerCode			= usVerCode;
            this.usFactoryVerCode	= usFactoryVerCode;
            this.ulFactoryTime		= ulFactoryTime;
            this.usFactoryID		= usFactoryID;
            this.usCoopId			= usCoopId;

        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(xDeviceName);
            buffer.put(xDeviceId);
            buffer.putShort(usModel);
            buffer.putShort(usVerCode);
            buffer.putShort(usFactoryVerCode);
            buffer.putInt(ulFactoryTime);
            buffer.putShort(usFactoryID);
            buffer.putShort(usCoopId);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            buffer.get(xDeviceName);
            buffer.get(xDeviceId);
            this.usModel			= buffer.getShort();
            this.usVerCode			= buffer.getShort();
            this.usFactoryVerCode	= buffer.getShort();
            this.ulFactoryTime		= buffer.getInt();
            this.usFactoryID		= buffer.getShort();
            this.usCoopId			= buffer.getShort();
            return buffer;
        }
    }

    /**
     * PacketMsgType::SLEEPDOT_MSG_TYPE_DEVICE_INFO		请求和反馈
     */
    public static class SleepDotDeviceInfoRsp extends BaseRspPack
    {
        public DeviceInfo xDeviceInfo;
        public String deviceId;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                xDeviceInfo = new DeviceInfo();
                xDeviceInfo.parseBuffer(buffer);
                // new String uses the platform default charset, and trim removes leading and
                // trailing characters at or below U+0020, including zero bytes that pad the
                // 14-byte field.
                deviceId = new String(xDeviceInfo.xDeviceId).trim();
            }
            return buffer;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_DEVICE_VER				请求和反馈 */
    public static class SleepDotGetDevVerInfoRsp extends BaseRspPack {
        public short usVerCode;
        public String deviceVersion;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                usVerCode = buffer.getShort();
                // Splits the code into a major part and a two-digit minor part: 123 gives "1.23"
                // and 205 gives "2.05".
                deviceVersion = String.format("%d.%02d", usVerCode / 100, usVerCode % 100);
            }
            return buffer;
        }

        @Override
        public String toString() {
            return super.toString() + ",ver:" + deviceVersion;
        }
    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_SLEEP_CFG			请求和反馈 */
    public static class SleepCfg extends BasePacket {
        public byte  btHour;
        public byte  btMin;
        public short usCount;
        public WeekBase xWeek;

        public SleepCfg() {}

        public SleepCfg(byte btHour, byte btMin, short usCount, WeekBase xWeek) {
            this.btHour = btHour;
            this.btMin  = btMin;
            this.usCount= usCount;
            this.xWeek  = xWeek;
        }

        /**
         * Five bytes: hour, minute, 2-byte count, then the weekday mask from WeekBase.getByte.
         * xWeek must be non-null, or this throws NullPointerException.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(btHour);
            buffer.put(btMin);
            buffer.putShort(usCount);
            buffer.put(xWeek.getByte());
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.btHour = buffer.get();
            this.btMin  = buffer.get();
            this.usCount= buffer.getShort();
            // Each parse creates a new WeekBase, so a previously attached one is never modified.
            this.xWeek  = new WeekBase();
            this.xWeek.parse(buffer.get());
            return buffer;
        }

        @Override
        public String toString() {
            return "SleepCfg{" +
                    "btHour=" + btHour +
                    ",btMin=" + btMin +
                    ",usCount" + usCount +
                    ",xWeek=" + xWeek +
                    '}';
        }
    }

    /** 睡眠参数中按星期重复的设置，每天占一位 */
    public static class WeekBase {
        public boolean bMON; //星期一启用
        public boolean bTUE;
        public boolean bWED;
        public boolean bTHU;
        public boolean bFRI;
        public boolean bSTA;
        public boolean bSUN;
        /**
         * Bit 0 is Monday through bit 6 Sunday, and bit 7 is ignored. For example, 0x1F sets
         * Monday to Friday and 0x60 sets Saturday and Sunday.
         */
        public WeekBase parse(byte data) {
            this.bMON = (data & 0x01) != 0;
            this.bTUE = (data & 0x02) != 0;
            this.bWED = (data & 0x04) != 0;
            this.bTHU = (data & 0x08) != 0;
            this.bFRI = (data & 0x10) != 0;
            this.bSTA = (data & 0x20) != 0;
            this.bSUN = (data & 0x40) != 0;
            return this;
        }

        /**
         * Inverse of parse: each day uses the same bit and bit 7 is always 0, so parse(getByte())
         * restores all seven flags. The compound |= narrows each int term back to a byte.
         */
        public byte getByte() {
            byte data = 0;
            data |= bMON ? 1<<0 : 0;
            data |= bTUE ? 1<<1 : 0;
            data |= bWED ? 1<<2 : 0;
            data |= bTHU ? 1<<3 : 0;
            data |= bFRI ? 1<<4 : 0;
            data |= bSTA ? 1<<5 : 0;
            data |= bSUN ? 1<<6 : 0;
            return data;
        }

        /**
         * Lists the days Monday first, so 0x1F prints as 1,1,1,1,1,0,0.
         */
        @Override
        public String toString() {
            return (bMON ? "1" : "0") + ","
                    + (bTUE ? "1" : "0") + ","
                    + (bWED ? "1" : "0") + ","
                    + (bTHU ? "1" : "0") + ","
                    + (bFRI ? "1" : "0") + ","
                    + (bSTA ? "1" : "0") + ","
                    + (bSUN ?"1" : "0");
        }
    }

    /**
     * PacketMsgType::SLEEPDOT_MSG_TYPE_SLEEP_CFG			请求和反馈
     */
    public static class SleepDotSleepCfgRsp extends BaseRspPack {
        public byte      btCfgMode;
        public SleepCfg  xCfg;//如果是获取的话，返回对应的睡眠参数

        public SleepDotSleepCfgRsp() {}

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (this.rspCode == ErrType.SLEEPDOT_ERR_CODE_OK) {
                this.btCfgMode = buffer.get();
                // The config follows only for mode 0, the get mode that SleepDotSetSleepCfgReq
                // sends by default; a reply to a set request ends after the mode byte.
                if (this.btCfgMode == 0x00) {
                    this.xCfg = new SleepCfg();
                    this.xCfg.parseBuffer(buffer);
                }
            }
            return buffer;
        }

    }

    /** PacketMsgType::SLEEPDOT_MSG_TYPE_SLEEP_CFG 请求和反馈 */
    public static class SleepDotSetSleepCfgReq extends BasePacket {
        public byte btCfgModeGet = 0x00;// 获取参数
        public byte btCfgModeSet = 0x01;// 设置参数
        private byte btCfgMode = btCfgModeGet;// 获取参数

        public SleepCfg xCfg;

        /**
         * Get request: fillBuffer writes only the mode byte 0.
         */
        public SleepDotSetSleepCfgReq() {
            btCfgMode = btCfgModeGet;
        }

        /**
         * Set request: mode 1 followed by the 5-byte SleepCfg. A null cfg leaves only the mode
         * byte.
         */
        public SleepDotSetSleepCfgReq(SleepCfg xCfg) {
            btCfgMode = btCfgModeSet;
            this.xCfg = xCfg;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(btCfgMode);
            if (btCfgMode == btCfgModeSet) {
                if (xCfg != null) {
                    xCfg.fillBuffer(buffer);
                }
            }
            return buffer;
        }
    }

    public static class SleepDotSetAlarmCfgReq extends BasePacket {
        public  byte                    btCfgMode = 0x01;          //0-获取 1-设置
        public  byte                    cmd;
        public List<SceneAlarmClock> alarms;

        public SleepDotSetAlarmCfgReq(byte cmd, List<SceneAlarmClock> alarms) {
            this.cmd    = cmd;
            this.alarms = alarms;
        }

        /**
         * Always begins with mode 1 and the command byte, and what follows depends on cmd. ENABLE,
         * STOP and DELETE write one 8-byte seqid per alarm. ADD, UPDATE and RESET write the alarm
         * count once and then 17 bytes per alarm. CLEAR, INVALIDATE and unknown commands add
         * nothing. With two alarms and ADD the content is 2 + 1 + 34 = 37 bytes.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(btCfgMode);
            buffer.put(cmd);
            for (int i = 0; i < alarms.size(); i++) {
                final SceneAlarmClock alarm = alarms.get(i);
                switch (cmd) {
                    case CMD.ENABLE:
                    case CMD.STOP:
                    case CMD.DELETE:
                        buffer.putLong(alarm.seqid);
                        break;
                    case CMD.ADD:
                    case CMD.UPDATE:
                    case CMD.RESET:
                        // The count is written only when the first alarm is reached, so an empty
                        // list sends no count byte. The byte cast keeps the low 8 bits, so 300
                        // alarms would be sent as 44.
                        if (i == 0) {
                            buffer.put((byte)alarms.size());
                        }
                        buffer.putLong(alarm.seqid);
                        buffer.put((byte)alarm.isOpen);
                        buffer.put((byte)alarm.smartOffset );
                        buffer.put((byte)alarm.startHour);
                        buffer.put((byte)alarm.startMinute);
                        // An enabled alarm with no weekday bits is sent with 0xFF in place of 0,
                        // while a disabled one with weekday 0 is sent as 0.
                        if (1 == alarm.isOpen && 0 == alarm.weekday) {  //处理一次性闹钟
                            buffer.put((byte) 0xFF);
                        } else {
                            buffer.put((byte)alarm.weekday);
                        }
                        // Each ADD, UPDATE or RESET record ends with the int from
                        // TimeUtill.getCurrentTimeInt(), which is fetched again for every alarm.
                        buffer.putInt(TimeUtill.getCurrentTimeInt());
                        break;
                    default:
                        break;
                }
            }
            return buffer;
        }
        /**
         * These values select the layout in fillBuffer; INVALIDATE and CLEAR fall to the default
         * case and add no per-alarm bytes.
         */
        public static class CMD {
            public static final byte INVALIDATE = 0;
            public static final byte CLEAR		= 1;
            public static final byte ENABLE     = 2;
            public static final byte STOP       = 3;
            public static final byte DELETE     = 4;
            public static final byte ADD        = 5;
            public static final byte UPDATE     = 6;
            public static final byte RESET      = 7;
        }
    }

    /**
     * PacketMsgType::SLEEPDOT_MSG_TYPE_UPDATE_SUMM_DATA			请求和反馈
     */
    public static class SleepDotUpdateSummary extends UpdateSummary {
        public short usVerCode;

        public SleepDotUpdateSummary() {
            super();
        }

        public SleepDotUpdateSummary(short usVerCode, int length, int desCrc32, int binCrc32) {
            super(length, desCrc32,binCrc32);
            this.usVerCode = usVerCode;
        }

        /**
         * 14 bytes: a 2-byte version followed by length and the two CRC values as 4-byte ints.
         * parseBuffer reads them in the same order.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putShort(usVerCode);
            buffer.putInt(length);
            buffer.putInt(desCrc32);
            buffer.putInt(binCrc32);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.usVerCode = buffer.getShort();
            length		= buffer.getInt();
            desCrc32    = buffer.getInt();
            binCrc32    = buffer.getInt();
            return buffer;
        }
    }

    public static class SleepDotSleepStatusRsp extends BaseRspPack {
        private byte packType;      // 封包头类型，为1时不含应答码
        public  byte sleepStatus;   // 睡眠状态
        public  byte wakeupStatus;  // 唤醒状态

        public SleepDotSleepStatusRsp(byte packType) {
            this.packType = packType;
        }

        /**
         * For packType 1 no code byte is consumed, so the two status bytes are read only if
         * rspCode already holds 0. For any other header type, the first byte is the code.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            if (this.packType != 1) {
                this.rspCode = buffer.get();
            }
            if (this.rspCode == 0) {
                this.sleepStatus   = buffer.get();
                this.wakeupStatus  = buffer.get();
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "SleepDotSleepStatusRsp{" +
                    "sleepStatus=" + sleepStatus +
                    ", wakeupStatus=" + wakeupStatus +
                    '}';
        }
    }

    /**
     * packet 基础数据类型封包定义
     */
    public boolean check() {
        // Checks the packet's own buffer, as left by fill or by the caller.
        return check(buffer);
    }

    @Override
    public boolean check(ByteBuffer by)
    {
        boolean bRet = false;
        if (null != by)
        {
            // The CRC runs over array offsets 0 up to limit-8, so the buffer must be array-backed
            // with the frame starting at array index 0. A limit below 8 gives a negative length,
            // and update then throws.
            CRC32 alogCrc32 = new CRC32();
            alogCrc32.update(by.array(), 0, by.limit()-8);
            // Masking with ~0L leaves the value unchanged; the int cast keeps the 32 CRC bits so
            // they can be compared with the signed int read below.
            long	l				= alogCrc32.getValue()&~0L;
            int		packCrc32 = (int) l;

            // The stored CRC sits 8 bytes before the limit, which matches fill's layout of CRC
            // followed by the 4-byte trailer.
            if (packCrc32 == by.getInt(by.limit()-8))
            {
                bRet = true;
            }
        }
        return bRet;
    }

    public SleepDotPacket()
    {
        // 1024 bytes is the default capacity; a larger frame makes fill throw
        // BufferOverflowException. Big-endian order applies to every multi-byte field in this
        // file.
        buffer = ByteBuffer.allocate(1024);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
    public SleepDotPacket(int leng)
    {
        buffer = ByteBuffer.allocate(leng);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public boolean fill(byte type, byte trySenquence)
    {
        // Header type and sequence come from the arguments, while the body type is whatever
        // this.msg was built with.
        this.head = new SleepDotPacketHead(type, trySenquence);//先填充HEAD
        {
            // clear resets position and limit, so a packet can be filled again after an earlier
            // fill has shrunk the limit.
            buffer.clear();
            fillBuffer(buffer);
            CRC32 localCRC32 = new CRC32();
            // The CRC covers the header and body only. For a time-sync request that is 7 + 1 + 13
            // = 21 bytes; the CRC then occupies bytes 21..24, the trailer 25..28, and the limit
            // becomes 29.
            localCRC32.update(buffer.array(), 0, buffer.position());
            crc32= (int) (localCRC32.getValue()&~0L);

            buffer.putInt(crc32);
            buffer.put(new byte[] { 0x24, 0x5f, 0x40, 0x2D });
            // Setting the limit at the end leaves the buffer holding exactly the frame, which is
            // the layout check expects.
            buffer.limit(buffer.position());
        }
        // Always returns true; failures surface as exceptions instead.
        return true;
    }

    @Override
    public ByteBuffer fillBuffer(ByteBuffer by) {
        by.position(0);
        // The header writes its 7 bytes from position 0, and the body continues from position 7.
        this.head.fillBuffer(by);
        this.msg.fillBuffer(this.head, by);
        return by;
    }

    @Override
    public boolean parse(ByteBuffer buffer) {
        if (null != buffer) {
            // Returns false for a null buffer, or when the body rejects the header type or fails
            // to parse its content.
            return null != parseBuffer(buffer);
        }
        return false;
    }


    @Override
    public ByteBuffer parseBuffer(ByteBuffer by) {
        // New head and body objects are created on each call, so nothing from a previous parse or
        // fill carries over.
        this.head = new SleepDotPacketHead();
        this.msg = new SleepDotPacketBody();
        this.head.parseBuffer(by);
        if (null == this.msg.parseBuffer(this.head, by)) {
            return null;
        }
        // An absolute getInt at limit-4, so the position stays where the body parser stopped.
        this.crc32 = by.getInt(by.limit()-4);
        return by;
    }

    public static class ParamType {
        public static final byte SLEEPDOT_PARAM_COLLECT_START       = 1;        // 开始正式采集
    }
}
