/*
 * Builds and decodes a binary, big-endian message format held in ByteBuffers. Each packet is an
 * 8-byte head, then a body, then a 4-byte CRC32 trailer covering everything before it. For any
 * non-zero head type, the body begins with a message-type byte and a 16-bit body sequence,
 * followed by a payload whose class depends on the message type. To send, a caller sets msg and
 * calls fill, which serialises, measures, rewrites the head and stamps the CRC. To receive, check
 * verifies the trailer and parse rebuilds head and body, rejecting unsupported type pairs. The
 * nested classes are the payload codecs and tables of byte codes.
 */
package com.talrovia.patient.manager;

import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.TimeUtill;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The inherited fields buffer, head, msg and crc32 are shared by fill, fillBuffer and parseBuffer.
 * parseBuffer replaces head and msg, so a packet object holds whichever packet it last built or
 * decoded.
 */
public class RestonPacket extends DataPacket {

    /**
     * Allocates a 2048-byte heap buffer for fill. Head, body and trailer together must fit in it,
     * or the relative puts throw BufferOverflowException partway through the write.
     */
    public RestonPacket() {
        this.buffer = ByteBuffer.allocate(2048);
        // Every multi-byte wire field is big-endian. The CRC trailer is written and read with
        // putInt and getInt, which follow this order, so changing it would break check against
        // packets built here.
        this.buffer.order(ByteOrder.BIG_ENDIAN);
        // A head object is created up front, so fill reuses it instead of taking its null branch.
        head = new RestonPacketHead();
    }

    /**
     * Same as the default constructor but with a caller-chosen capacity. This is for packets whose
     * head, body and 4-byte trailer exceed 2048 bytes.
     */
    public RestonPacket(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
        this.buffer.order(ByteOrder.BIG_ENDIAN);
        head = new RestonPacketHead();
    }

    /** 确认缓冲区剩余字节足够读取 rows 行按 desc 描述的数据 */
    private static void ensureRows(ByteBuffer packetBuffer, int rows, StructureDesc desc) {
        long rowSize = 0;
        for (StructureDesc.FieldDesc fd : desc.descs) {
            if (fd.len == 1 || fd.len == 2 || fd.len == 4) {
                rowSize += fd.len;
            }
        }
        // Throwing here ends the parse with the same exception that a short relative get would
        // raise, but before any row array is built from an untrusted count.
        if (rowSize * rows > packetBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
    }

    /** 校验包尾的CRC32 */
    @Override
    public boolean check(ByteBuffer packetBuffer) {
        boolean ok = false;
        if (packetBuffer != null && packetBuffer.limit() >= 4) {
            CRC32 crc = new CRC32();
            crc.update(packetBuffer.array(), 0, packetBuffer.limit() - 4);
            // CRC32.getValue returns an unsigned 32-bit value in a long. Casting it to int keeps
            // the same 32 bits, so it compares equal to the signed int read from the trailer.
            if ((int) crc.getValue() == packetBuffer.getInt(packetBuffer.limit() - 4)) {
                ok = true;
            }
        }
        return ok;
    }

    @Override
    public boolean fill(byte type, byte senquence) {
        RestonPacketHead packetHead;
        if (this.head == null) {
            packetHead = new RestonPacketHead(0, type, senquence);
            this.head = packetHead;
        } else {
            packetHead = (RestonPacketHead) this.head;
            packetHead.set(0, type, senquence);
        }
        // first pass determines the total length, then the head is rewritten with it
        this.buffer.clear();
        // After fillBuffer, the buffer's position equals the total packet length, trailer
        // included, because fillBuffer starts at 0 and writes a 4-byte placeholder last. The head
        // stores the length as a short, so a packet over 32767 bytes wraps to a negative length,
        // and limit then throws IllegalArgumentException.
        packetHead.set(fillBuffer(this.buffer).position(), type, senquence);
        // The limit marks the packet's end for whoever sends the buffer, and it lets the CRC step
        // below work from the head's length.
        this.buffer.limit(packetHead.length);
        this.buffer.position(0);
        // The head's fillBuffer seeks to position 0 by itself, so this overwrites only the first 8
        // bytes with the real length and leaves the body untouched.
        packetHead.fillBuffer(this.buffer);
        CRC32 crc = new CRC32();
        // The last four bytes are left out because they hold the trailer, which is the same range
        // that check hashes on the receiving side.
        crc.update(this.buffer.array(), 0, packetHead.length - 4);
        crc32 = (int) crc.getValue();
        // The absolute putInt leaves the position at 8. Keeping crc32 in the field as well means a
        // later fillBuffer call writes a matching trailer.
        this.buffer.putInt(packetHead.length - 4, crc32);
        return true;
    }

    @Override
    public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
        packetBuffer.position(0);
        head.fillBuffer(packetBuffer);
        msg.fillBuffer(head, packetBuffer);
        packetBuffer.putInt(crc32);
        return packetBuffer;
    }

    @Override
    public boolean parse(ByteBuffer packetBuffer) {
        if (packetBuffer != null) {
            return parseBuffer(packetBuffer) != null;
        }
        return false;
    }

    @Override
    public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
        head = new RestonPacketHead();
        msg = new RestonPacketBody();
        head.parseBuffer(packetBuffer);
        // A null from the body means the pair of message type and head type is not supported. The
        // head stays decoded, but crc32 keeps its previous value.
        if (msg.parseBuffer(head, packetBuffer) == null) {
            return null;
        }
        crc32 = packetBuffer.getInt(packetBuffer.limit() - 4);
        return packetBuffer;
    }

    /** 消息类型：登录，退出 */
    public static class PacketMsgType {
        public final static byte MSG_LOGIN = 0x00;
        public final static byte MSG_LOGOUT = 0x01;

        /** 消息类型：时间同步，服务器当前版本，心跳包 */
        public final static byte MSG_TIME_SYNC = 0x02;
        public final static byte MSG_SERVER_VERSION = 0x03;
        public final static byte MSG_DEVICE_HEATBEAT = 0x04;

        /** 消息类型：设备上报状态，注意事项，客户行为建议 */
        public final static byte MSG_DEVICE_STATUS = 0x05;
        public final static byte MSG_NOTICE = 0x06;
        public final static byte MSG_ADVICE_UP = 0x17;
        public final static byte MSG_ADVICE_DOWN = 0x18;

        /** 消息类型：实时数据 */
        public final static byte MSG_REALTIME_DATA_UP = 0x07;
        public final static byte MSG_REALTIME_DATA_DOWN = 0x08;

        /** 消息类型：历史数据 */
        public final static byte MSG_HISTORY_DATA_QUERY = 0x09;
        public final static byte MSG_HISTORY_DATA_UP = 0x0A;
        public final static byte MSG_HISTORY_DATA_DOWN = 0x0B;

        /** 消息类型：统计数据 */
        public final static byte MSG_STATISTICS_DATA_UP = 0x0C;
        public final static byte MSG_STATISTICS_DATA_DOWN = 0x0D;

        /** 消息类型：终端配置 */
        public final static byte MSG_USER_CONFIG_UP = 0x0E;
        public final static byte MSG_USER_CONFIG_DOWN = 0x0F;
        public final static byte MSG_DEVICE_CONFIG_UP = 0x10;
        public final static byte MSG_DEVICE_CONFIG_DOWN = 0x11;

        /** 消息类型：日志信息 */
        public final static byte MSG_DEVICE_LOG_UP = 0x12;
        public final static byte MSG_DEVICE_LOG_DOWN = 0x13;

        /** 消息类型：固件更新 */
        public final static byte MSG_DEVICE_VERSION = 0x14;
        public final static byte MSG_UPDATE_UP = 0x15;
        public final static byte MSG_UPDATE_DOWN = 0x16;

        /** 消息类型：rawdata设置参数，取数参数 */
        public final static byte MSG_DEVICE_SET_SAMPLING = 0x19;
        public final static byte MSG_DEVICE_GET_SAMPLING = 0x1A;

        /** 消息类型：产品信息，电源状态 */
        public final static byte MSG_DEVICE_GET_PRODUCT_INFO = 0x1B;
        public final static byte MSG_DEVICE_GET_POWER_STATUS = 0x1C;

        /** 消息类型：rawdata上报 */
        public final static byte MSG_RAWDATA_POST = 0x1D;

        /** 消息类型:关怀提醒 */
        public final static byte MSG_SET_SLEEP_REMIND = 0x1E;
        public final static byte MSG_GET_SLEEP_REMIND = 0x1F;

        /** 消息类型:闹钟 */
        public final static byte MSG_SET_ALARMTIME = 0x20;

        /** 消息类型:读取气压，光照，CO2参数 */
        public final static byte MSG_GET_ENVIRONMENT_DATA = 0x22;
    }

    /** 常见错误码 */
    public static class ErrType {
        public final static byte MSG_ERROR_UNKOWN = (byte)0xFF;
        public final static byte MSG_ERROR_OK = 0x00;
        public final static byte MSG_ERROR_INVALID_TYPE = 0x01;
        public final static byte MSG_ERROR_PARAMETER = 0x02;
        public final static byte MSG_ERROR_DATABASE = 0x03;
        public final static byte MSG_ERROR_USERNAME = 0x04;
        public final static byte MSG_ERROR_PASSWORD = 0x05;
        public final static byte MSG_ERROR_PRIVILEGE = 0x06;
        public final static byte MSG_ERROR_INACTIVE = 0x07;
        public final static byte MSG_ERROR_DEVICEID = 0x08;
        public final static byte MSG_ERROR_UNBOUND = 0x09;
        public final static byte MSG_ERROR_NOT_LOGIN = 0x0A;
        public final static byte MSG_ERROR_INVALID_DATA = 0x0B;
        public final static byte MSG_ERROR_UPDATE_HW_VER = 0x0C;
        public final static byte MSG_ERROR_UPDATE_CHECK = 0x0D;
        public final static byte MSG_ERROR_INVALID_SUMMARY = 0x0E;
        public final static byte MSG_ERROR_INVALID_PRODUCT_INFO = 0x0F;
    }

    /** 包头类型 */
    public static class RestonPacketHead extends PacketHead {
        /**
         * 2 + 2 + 1 + 1 + 1 + 1 = 8, which is also the size of the scratch buffer and the only
         * array length that parse(byte[]) accepts.
         */
        public final static int SIZE = 8;

        public final static byte PRECODE_0 = 0x12;
        public final static byte PRECODE_1 = (byte)0xEF;

        public byte[] preCode = new byte[2];
        public short length;
        public byte crc8;

        /**
         * A private 8-byte scratch buffer that crc() serialises into and parse(byte[]) copies
         * into. Both paths move its position.
         */
        private ByteBuffer packetBuffer = ByteBuffer.allocate(SIZE).order(
                ByteOrder.BIG_ENDIAN);

        public RestonPacketHead() {
            clear();
        }

        /**
         * Masks the length to 16 bits before narrowing, so for example 70000 becomes 70000 &
         * 0xFFFF = 4464.
         */
        public RestonPacketHead(int length, byte type, byte senquence) {
            set((short) (length & 0xFFFF), type, senquence);
        }

        public RestonPacketHead(short length, byte type, byte senquence) {
            set(length, type, senquence);
        }

        /** 包头校验值固定为1 */
        private byte crc() {
            fillBuffer(packetBuffer);
            return 0x01;
        }

        /**
         * True when the received check byte equals the value crc() returns. Heads built through
         * set always pass, because set stores that value. Calling this also overwrites the scratch
         * buffer.
         */
        public boolean check() {
            return crc8 == crc();
        }

        /**
         * Restores the preamble and zeroes every other field. Because crc8 becomes 0, check
         * returns false until set is called.
         */
        public void clear() {
            preCode[0] = PRECODE_0;
            preCode[1] = PRECODE_1;
            length = 0;
            version = 0;
            type = 0;
            senquence = 0;
            crc8 = 0;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.position(0);
            packetBuffer.put(preCode);
            packetBuffer.putShort(length);
            packetBuffer.put(version);
            packetBuffer.put(type);
            packetBuffer.put(senquence);
            packetBuffer.put(crc8);
            return packetBuffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            // When parse(byte[]) passes the scratch buffer itself, its position is 8 after the
            // copy. Rewinding it first makes the reads start at byte 0. For any other argument,
            // this only moves the unused scratch buffer.
            this.packetBuffer.position(0);
            preCode[0] = packetBuffer.get();
            preCode[1] = packetBuffer.get();
            length = packetBuffer.getShort();
            version = packetBuffer.get();
            type = packetBuffer.get();
            senquence = packetBuffer.get();
            crc8 = packetBuffer.get();
            return packetBuffer;
        }

        /**
         * Only an array of exactly SIZE bytes is decoded; any other length, or null, leaves the
         * fields unchanged. The bytes are copied into the scratch buffer, which parseBuffer then
         * reads from the start.
         */
        public boolean parse(byte[] bytes) {
            if (bytes != null && bytes.length == SIZE) {
                this.packetBuffer.clear();
                this.packetBuffer.put(bytes);
                parseBuffer(this.packetBuffer);
            }

            return false;
        }

        /**
         * Same 16-bit masking as the int constructor: a length of 20 stays 20, while 65536 becomes
         * 0.
         */
        public void set(int length, byte type, byte senquence) {
            set((short) (length & 0xFFFF), type, senquence);
        }

        /**
         * Always re-stamps the preamble and forces version to 0, so a head reused by fill never
         * keeps a decoded version. The check byte is recomputed last, after the other fields are
         * in place.
         */
        public void set(short length, byte type, byte senquence) {
            preCode[0] = PRECODE_0;
            preCode[1] = PRECODE_1;
            this.length = length;
            this.version = 0;
            this.type = type;
            this.senquence = senquence;
            this.crc8 = crc();
        }

        public String toString() {
            return "len:" + length + ",ver:" + version + ",type:" + type
                    + ",senquence:" + senquence;
        }

    }

    /** 包里的消息内容 */
    public static class RestonPacketBody extends PacketBody {
        /**
         * One counter shared by every body in the process, read only through getPackSenquence.
         */
        private static byte mPackSenquence;

        public short senquence;

        public RestonPacketBody() {

        }

        public RestonPacketBody(byte type, short senquence, BasePacket msg) {
            super(type, msg);
            this.senquence = senquence;
        }

        /**
         * The post-increment runs under the class lock, so concurrent callers never receive the
         * same value from one step. The counter is a byte, so it wraps: after returning 127 the
         * next call returns -128. Widening to short sign-extends, so results cycle through -128 to
         * 127.
         */
        public static short getPackSenquence() {
            short ret;
            synchronized (RestonPacketBody.class) {
                ret = mPackSenquence++;
            }
            return ret;
        }

        @Override
        public ByteBuffer fillBuffer(PacketHead head, ByteBuffer packetBuffer) {
            if (head == null || head.type != 0) {
                packetBuffer.put(type);
                packetBuffer.putShort(senquence);
            }

            return content.fillBuffer(packetBuffer);
        }

        /** head.type：0 无消息头的回应，1 上报，2 请求，3 回应 */
        @Override
        public ByteBuffer parseBuffer(PacketHead head, ByteBuffer packetBuffer) {
            if (head.type == 0) {
                content = new BaseRspPack();
            } else {
                type = packetBuffer.get();
                senquence = packetBuffer.getShort();
                switch (type) {
                    /** 基础功能 */
                    case PacketMsgType.MSG_LOGIN:
                        // Login is valid only as a request (head type 2) or a response (head type
                        // 3).
                        if (head.type == 2)
                            content = new MsgLoginRequest();
                        else if (head.type == 3)
                            content = new MsgLoginResponse();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_LOGOUT:
                        // The logout response is decoded with the same class as the login
                        // response: an rspCode byte, then a timestamp when the code is 0.
                        if (head.type == 2)
                            content = new MsgLogoutRequest();
                        else if (head.type == 3)
                            content = new MsgLoginResponse();
                        else
                            return null;
                        break;

                    /** 机器相关 */
                    case PacketMsgType.MSG_DEVICE_STATUS:
                        // Device status is accepted only as a report (head type 1).
                        if (head.type == 1)
                            content = new MsgDeviceStatusReport();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_GET_PRODUCT_INFO:
                        // The same class handles both directions of the product-info exchange.
                        if (head.type == 2)
                            content = new MsgGetDeviceProductInfo();
                        else if (head.type == 3)
                            content = new MsgGetDeviceProductInfo();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_GET_POWER_STATUS:
                        // The power-status request carries no payload fields, so a plain
                        // BasePacket stands in for it.
                        if (head.type == 2)
                            content = new BasePacket();
                        else if (head.type == 3)
                            content = new MsgGetDevicePowerStatusResponse();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_GET_SAMPLING:
                        if (head.type == 2)
                            content = new BasePacket();
                        else if (head.type == 3)
                            content = new MsgGetSamplingResponse();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_SET_SAMPLING:
                        // A set-sampling response carries only the generic rspCode payload.
                        if (head.type == 2)
                            content = new MsgSetSamplingRequest();
                        else if (head.type == 3)
                            content = new BaseRspPack();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_CONFIG_UP:
                        // MSG_DEVICE_CONFIG_UP carries the config-setting request.
                        // MSG_DEVICE_CONFIG_DOWN below carries the config-reading request and its
                        // item list reply.
                        if (head.type == 2)
                            content = new MsgSetDeviceConfigRequest();
                        else if (head.type == 3)
                            content = new BaseRspPack();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_DEVICE_CONFIG_DOWN:
                        if (head.type == 2)
                            content = new MsgGetDeviceConfigRequest();
                        else if (head.type == 3)
                            content = new MsgGetDeviceConfigResponse();
                        else
                            return null;
                        break;

                    /** RawData相关 */
                    case PacketMsgType.MSG_REALTIME_DATA_UP:
                        // Both real-time messages are accepted only as reports (head type 1).
                        if (head.type == 1)
                            content = new MsgRealUpReport();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_RAWDATA_POST:
                        if (head.type == 1)
                            content = new MsgRealRawUpReport();
                        else
                            return null;
                        break;
                    /** 历史数据相关 */
                    case PacketMsgType.MSG_HISTORY_DATA_QUERY:
                        // History summary or range queries use this code; row transfers use
                        // MSG_HISTORY_DATA_DOWN below.
                        if (head.type == 2)
                            content = new MsgHistoryQueryRequest();
                        else if (head.type == 3)
                            content = new MsgHistoryQueryResponse();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_HISTORY_DATA_DOWN:
                        if (head.type == 2)
                            content = new MsgHistoryDownRequest();
                        else if (head.type == 3)
                            content = new MsgHistoryDownResponse();
                        else
                            return null;
                        break;
                    /** 环境参数 */
                    case PacketMsgType.MSG_GET_ENVIRONMENT_DATA:
                        // Unlike the other cases, this one does not look at the head type, so
                        // every non-zero head type is accepted.
                        content = new EnvironmentDataRsp();
                        break;
                    /** 设置闹钟 */
                    case PacketMsgType.MSG_SET_ALARMTIME:
                        // Alarm and sleep-remind settings follow the same pattern: the request
                        // class is used under head type 2, and a generic rspCode reply under 3.
                        if (head.type == 2)
                            content = new MsgSetAlarmTimePackage();
                        else if (head.type == 3)
                            content = new BaseRspPack();
                        else
                            return null;
                        break;
                    /** 关怀提醒 */
                    case PacketMsgType.MSG_SET_SLEEP_REMIND:
                        if (head.type == 2)
                            content = new MsgSetSleepRemindRequest();
                        else if (head.type == 3)
                            content = new BaseRspPack();
                        else
                            return null;
                        break;

                    /** 自动升级相关 */
                    case PacketMsgType.MSG_DEVICE_VERSION:
                        // The version and update requests send no payload fields. Only their
                        // responses have a layout of their own.
                        if (head.type == 2)
                            content = new BasePacket();
                        else if (head.type == 3)
                            content = new MsgDeviceVersionResponse();
                        else
                            return null;
                        break;
                    case PacketMsgType.MSG_UPDATE_UP:
                        if (head.type == 2)
                            content = new BasePacket();
                        else if (head.type == 3)
                            content = new RestonUpgradeResponse();
                        else
                            return null;
                        break;

                    /** 关注数据状态 */
                    case PacketMsgType.MSG_NOTICE:
                        // Notices are accepted only as reports (head type 1).
                        if (head.type == 1)
                            content = new MsgNoticeReport();
                        else
                            return null;
                        break;
                    // An unknown message type is reported as null, which makes RestonPacket.parse
                    // return false.
                    default:
                        return null;
                }
            }

            // The payload's own result decides the outcome. For example, MsgHistoryQueryRequest
            // returns null for an unknown query sub-type, and that null also propagates up to
            // parse.
            return content.parseBuffer(packetBuffer);
        }

        public String toString() {
            return "type:" + type + ",senquence:" + senquence;
        }
    }

    /** 基础信息结构描述 */
    public static class StructureDesc extends BasePacket {
        public static class FieldDesc {
            public final static int SIZE = 2;

            public byte type;
            public byte len;

            public FieldDesc(byte type, byte len) {
                this.type = type;
                this.len = len;
            }
        }

        public byte count;
        public FieldDesc[] descs;

        public StructureDesc() {

        }

        /**
         * count keeps the array length modulo 256, so 3 entries give 3. A null array leaves count
         * at 0 and descs null.
         */
        public StructureDesc(FieldDesc[] descs) {
            if (descs != null) {
                this.count = (byte) (descs.length & 0xFF);
                this.descs = descs;
            }
        }

        /**
         * With descs null (the default constructor), nothing at all is written, not even a count
         * byte.
         */
        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (descs != null) {
                packetBuffer.put(count);
                for (FieldDesc desc : descs) {
                    packetBuffer.put(desc.type);
                    packetBuffer.put(desc.len);
                }
            }
            return packetBuffer;
        }

        /**
         * count is read as an unsigned value for sizing, so the byte 0xC8 yields 200 entries. The
         * field itself stays a signed byte, which is why the row decoders mask it with & 0xFF.
         */
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            count = packetBuffer.get();
            descs = new FieldDesc[count & 0xFF];
            for (int i = 0; i < descs.length; i++)
                descs[i] = new FieldDesc(packetBuffer.get(),
                        packetBuffer.get());

            return packetBuffer;
        }
    }

    /** 设置闹钟列表 */
    public static class RestonSetAlarmCfgReq extends BasePacket {
        public static class CMD {
            public final static byte INVALIDATE = 0x00;
            public final static byte CLEAR = 0x01;
            public final static byte ENABLE = 0x02;
            public final static byte STOP = 0x03;
            public final static byte DELETE = 0x04;
            public final static byte ADD = 0x05;
            public final static byte UPDATE = 0x06;
            public final static byte RESET = 0x07;
        }

        public byte cmd;
        /**
         * Must not be null, because fillBuffer calls size() on it. An empty list sends just the
         * cmd byte, with no count even for ADD.
         */
        public List<SceneAlarmClock> alarms;

        public RestonSetAlarmCfgReq(byte cmd, List<SceneAlarmClock> alarms) {
            this.cmd = cmd;
            this.alarms = alarms;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.put(cmd);
            for (int i = 0; i < alarms.size(); i++) {
                SceneAlarmClock clock = alarms.get(i);
                switch (cmd) {
                    case CMD.ENABLE:
                    case CMD.STOP:
                    case CMD.DELETE:
                        packetBuffer.putLong(clock.seqid);
                        break;
                    case CMD.ADD:
                    case CMD.UPDATE:
                    case CMD.RESET:
                        // The count is emitted just before the first alarm, so it only appears
                        // when at least one alarm exists. It is narrowed to a byte.
                        if (i == 0) {
                            packetBuffer.put((byte) alarms.size());
                        }
                        packetBuffer.putLong(clock.seqid);
                        packetBuffer.put((byte) clock.isOpen);
                        packetBuffer.put((byte) clock.smartOffset);
                        packetBuffer.put((byte) clock.startHour);
                        packetBuffer.put((byte) clock.startMinute);
                        // 开启但未设置重复时按每天发送
                        if (clock.isOpen == 1 && clock.weekday == 0) {
                            // (byte) -1 puts 0xFF on the wire.
                            packetBuffer.put((byte) -1);
                        } else {
                            packetBuffer.put((byte) clock.weekday);
                        }
                        // The timestamp comes from TimeUtill at the moment of serialisation, not
                        // from the clock object, so every fill stamps the current time.
                        packetBuffer.putInt(TimeUtill.getCurrentTimeInt());
                        break;
                    default:
                        break;
                }
            }
            return packetBuffer;
        }
    }

    /**
     * Wire layout: device id bytes, a 4-byte timestamp, a StructureDesc, then one value for each
     * descriptor in order. The descriptor types come from LoginType.
     */
    public static class MsgLoginRequest extends BasePacket {
        public byte[] deviceId;
        public int timestamp;
        public StructureDesc desc;
        public Object[] values;

        public MsgLoginRequest() {
            // Parsing reads exactly 13 id bytes into this array. With the four-argument
            // constructor, whatever array is supplied is written at its own length.
            deviceId = new byte[13];
        }

        public MsgLoginRequest(byte[] deviceId, int timestamp, StructureDesc desc, Object[] values) {
            this.deviceId = deviceId;
            this.timestamp = timestamp;
            this.desc = desc;
            this.values = values;
        }

        /**
         * desc must be set, and values must line up index for index with desc.descs, since the
         * loop runs over values but reads the type from descs. Email and password are written as
         * raw bytes with no length prefix; their length travels in the descriptor's len. Types
         * missing from the switch write nothing.
         */
        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.put(deviceId);
            packetBuffer.putInt(timestamp);
            desc.fillBuffer(packetBuffer);
            if (desc.count > 0) {
                for (int i = 0; i < values.length; i++) {
                    switch (desc.descs[i].type) {
                        case LoginType.LOGIN_EMAIL:
                        case LoginType.LOGIN_PASSWORD:
                            packetBuffer.put((byte[]) values[i]);
                            break;
                        case LoginType.LOGIN_MEMBER_ID:
                            // The cast unboxes an Integer; any other object type in this slot
                            // throws ClassCastException.
                            packetBuffer.putInt((int) values[i]);
                            break;
                        case LoginType.LOGIN_TIMEZONE:
                            packetBuffer.putInt((int) values[i]);
                            break;
                    }
                }
            }

            return packetBuffer;
        }

        /**
         * Each byte-array value is sized from its descriptor's len, so a password descriptor with
         * len 8 reads 8 bytes. A value whose type is unknown stays null in the array and consumes
         * no bytes.
         */
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            if (desc == null) {
                desc = new StructureDesc();
            }
            packetBuffer.get(deviceId);
            timestamp = packetBuffer.getInt();
            desc.parseBuffer(packetBuffer);
            if (desc.count > 0) {
                values = new Object[desc.count];
                for (int i = 0; i < values.length; i++) {
                    switch (desc.descs[i].type) {
                        case LoginType.LOGIN_EMAIL:
                        case LoginType.LOGIN_PASSWORD:
                            values[i] = new byte[desc.descs[i].len];
                            packetBuffer.get((byte[]) values[i]);
                            break;
                        case LoginType.LOGIN_MEMBER_ID:
                            values[i] = packetBuffer.getInt();
                            break;
                        case LoginType.LOGIN_TIMEZONE:
                            values[i] = packetBuffer.getInt();
                            break;
                    }
                }
            } else
                values = null;

            return packetBuffer;
        }
    }

    public static class LoginType {
        public final static byte LOGIN_PASSWORD = 0x00;
        public final static byte LOGIN_EMAIL = 0x01;
        public final static byte LOGIN_MEMBER_ID = 0x02;
        public final static byte LOGIN_TIMEZONE = 0x03;
    }

    /**
     * SIZE is 5: the rspCode byte plus a 4-byte timestamp. On a non-zero code, only the code is
     * read and timestamp keeps its previous value, 0 on a new instance.
     */
    public static class MsgLoginResponse extends BaseRspPack {
        public final static int SIZE = 5;
        public int timestamp;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                timestamp = packetBuffer.getInt();
            }
            return packetBuffer;
        }

        public String toString() {
            return "[rspCode:" + rspCode + ",timestamp:" + timestamp + "]";
        }
    }

    /**
     * The payload is only a 4-byte timestamp in both directions.
     */
    public static class MsgLogoutRequest extends BasePacket {
        public int timestamp;

        public MsgLogoutRequest() {

        }

        public MsgLogoutRequest(int timestamp) {
            this.timestamp = timestamp;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(timestamp);
            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            timestamp = packetBuffer.getInt();
            return packetBuffer;
        }
    }

    /**
     * Payload: a sub-type byte, then the query. Both sub-type 0 and H_QUERY_RANGE decode as
     * HistoryQuery, and the reply's sub-type decides between summaries and ranges.
     */
    public static class MsgHistoryQueryRequest extends BasePacket {
        public byte type;
        public BasePacket queryMsg;

        public MsgHistoryQueryRequest() {

        }

        public MsgHistoryQueryRequest(byte type, BasePacket queryMsg) {
            this.type = type;
            this.queryMsg = queryMsg;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            // With no query set, nothing is written, not even the sub-type byte.
            if (queryMsg != null) {
                packetBuffer.put(type);
                queryMsg.fillBuffer(packetBuffer);
            }
            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            type = packetBuffer.get();
            // A query object set beforehand is reused and parsed as is, whatever the sub-type byte
            // says.
            if (queryMsg == null) {
                switch (type) {
                    case 0:
                        queryMsg = new HistoryQuery();
                        break;
                    case HistoryQueryType.H_QUERY_RANGE:
                        queryMsg = new HistoryQuery();
                        break;
                    default:
                        // An unknown sub-type returns null, and the enclosing body then rejects
                        // the packet.
                        return null;
                }
            }
            queryMsg.parseBuffer(packetBuffer);
            return packetBuffer;
        }
    }

    public static class HistoryQueryType {
        public final static byte H_QUERY_RANGE = 0x01;
    }

    /**
     * Two 4-byte times, start then end, 8 bytes in total.
     */
    public static class HistoryQuery extends BasePacket {
        public final static int SIZE = 8;

        public int startTime;
        public int endTime;

        public HistoryQuery() {
        }

        public HistoryQuery(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(startTime);
            packetBuffer.putInt(endTime);
            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            startTime = packetBuffer.getInt();
            endTime = packetBuffer.getInt();
            return packetBuffer;
        }
    }

    public static class ACKType {
        public final static byte PACKAGE_ACK_UNKOWN = (byte) 0xFF;
        public final static byte PACKAGE_ACK_OK = 0x00;
        public final static byte PACKAGE_ACK_INVALID_TYPE = 0x01;
        public final static byte PACKAGE_ACK_INVALID_LENGTH = 0x02;
        public final static byte PACKAGE_ACK_INVALID_CHECK_SUM = 0x03;
    }

    /** 设置终端的基本信息 */
    public static class MsgSetDeviceConfigRequest extends BasePacket {
        public byte count;
        public DeviceConfigItem[] items;

        public MsgSetDeviceConfigRequest() {

        }

        public MsgSetDeviceConfigRequest(DeviceConfigItem[] items) {
            if (items != null && items.length > 0) {
                this.count = (byte) (items.length & 0xFF);
                this.items = items;
            }
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (items != null && items.length > 0) {
                packetBuffer.put(count);
                for (DeviceConfigItem item : items) {
                    packetBuffer.put(item.type);
                    packetBuffer.putInt(item.value);
                }
            }

            return packetBuffer;
        }
    }

    /**
     * SIZE is 5: one type byte plus a 4-byte value, matching how the config request and response
     * encode each item.
     */
    public static class DeviceConfigItem {
        public final static int SIZE = 5;

        public byte type;
        public int value;

        public DeviceConfigItem() {

        }

        public DeviceConfigItem(byte type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class DeviceConfigType {
        public final static byte DEVICE_CONFIG_REAL_TIME = (byte) 0xF0;

        public final static byte DEVICE_CONFIG_INVALID = (byte) 0xFF;
        public final static byte DEVICE_CONFIG_THRESHOLD_GAIN = 0x00;
        public final static byte DEVICE_CONFIG_THRESHOLD_BODYMOVE_T = 0x01;
        public final static byte DEVICE_CONFIG_THRESHOLD_TURNOVER_T = 0x02;
    }

    /**
     * Payload: a count byte, then one type byte per requested config item.
     * MsgGetDeviceConfigResponse returns one (type, value) item per entry.
     */
    public static class MsgGetDeviceConfigRequest extends BasePacket {
        public byte count;
        public byte[] typeList;

        public MsgGetDeviceConfigRequest() {

        }

        public MsgGetDeviceConfigRequest(byte[] typeList) {
            if (typeList != null && typeList.length > 0) {
                this.count = (byte) (typeList.length & 0xFF);
                this.typeList = typeList;
            }
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (typeList != null && typeList.length > 0) {
                packetBuffer.put(count);
                for (byte type : typeList) {
                    packetBuffer.put(type);
                }
            }

            return packetBuffer;
        }
    }

    /**
     * The item list follows only when rspCode is 0. The count is read unsigned, so 0xFF means 255
     * items of 5 bytes each.
     */
    public static class MsgGetDeviceConfigResponse extends BaseRspPack {
        public byte count;
        public DeviceConfigItem[] items;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                count = packetBuffer.get();
                items = new DeviceConfigItem[count & 0xFF];
                for (int i = 0; i < items.length; i++)
                    items[i] = new DeviceConfigItem(packetBuffer.get(),
                            packetBuffer.getInt());
            }

            return packetBuffer;
        }
    }

    /** 关注报告相关 */
    public static class MsgNoticeReport extends BasePacket {

        public static class NoticeItem {
            public final static int SIZE = 2;
            public byte type;
            public byte value;

            public NoticeItem(byte type) {
                this.type = type;
                this.value = 0;
            }

            public NoticeItem(byte type, byte value) {
                this.type = type;
                this.value = value;
            }
        }

        public byte count;
        public NoticeItem[] items;

        public MsgNoticeReport() {

        }

        /**
         * A null or empty array leaves items null, so fillBuffer later writes nothing.
         */
        public MsgNoticeReport(NoticeItem[] items) {
            if (items != null && items.length > 0) {
                this.count = (byte) (items.length & 0xFF);
                this.items = items;
            }
        }

        /**
         * Wraps one item with count 1, which suits a single notice such as NOTICE_CLEAR_STATUS.
         */
        public MsgNoticeReport(NoticeItem item) {
            this.count = 1;
            this.items = new NoticeItem[] { item };
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (items != null && items.length > 0) {
                packetBuffer.put(count);
                for (NoticeItem item : items) {
                    packetBuffer.put(item.type);
                    packetBuffer.put(item.value);
                }
            }

            return packetBuffer;
        }

        /**
         * The count is read unsigned to size the array, and each item consumes 2 bytes.
         */
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            count = packetBuffer.get();
            items = new NoticeItem[count & 0xFF];
            for (int i = 0; i < items.length; i++)
                items[i] = new NoticeItem(packetBuffer.get(),
                        packetBuffer.get());

            return packetBuffer;
        }
    }

    public static class NoticeType {
        public final static byte NOTICE_GEBIN_REAL = 0x00;
        public final static byte NOTICE_END_REAL = 0x01;
        public final static byte NOTICE_GEBIN_REAL_RAW = 0x02;
        public final static byte NOTICE_END_REAL_RAW = 0x03;
        public final static byte NOTICE_CLEAR_STATUS = 0x10;
    }

    /** 报告机器状态 */
    public static class MsgDeviceStatusReport extends BasePacket {
        public DeviceStatus status;

        public MsgDeviceStatusReport() {

        }

        public MsgDeviceStatusReport(DeviceStatus status) {
            this.status = status;
        }


        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            status.fillBuffer(packetBuffer);
            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            if (status == null) {
                status = new DeviceStatus();
            }
            status.parseBuffer(packetBuffer);
            return packetBuffer;
        }
    }

    /**
     * Encoded like the notice report: a count byte, then (type, value) byte pairs. Status codes
     * such as DEV_LOW_POWER appear in the type byte.
     */
    public static class DeviceStatus extends BasePacket {
        public static class DeviceStatusItem {
            public final static int SIZE = 2;
            public byte type;
            public byte value;

            public DeviceStatusItem() {

            }

            public DeviceStatusItem(byte type, byte value) {
                this.type = type;
                this.value = value;
            }
        }

        public byte count;
        public DeviceStatusItem[] items;

        public DeviceStatus() {

        }

        public DeviceStatus(DeviceStatusItem[] items) {
            if (items != null && items.length > 0) {
                this.count = (byte) (items.length & 0xFF);
                this.items = items;
            }
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (items != null && items.length > 0) {
                packetBuffer.put(count);
                for (DeviceStatusItem item : items) {
                    packetBuffer.put(item.type);
                    packetBuffer.put(item.value);
                }
            }

            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            count = packetBuffer.get();
            items = new DeviceStatusItem[count & 0xFF];
            for (int i = 0; i < items.length; i++)
                items[i] = new DeviceStatusItem(packetBuffer.get(),
                        packetBuffer.get());

            return packetBuffer;
        }
    }

    public static class DeviceStatusType {
        public final static byte DEV_LOW_POWER = 0x01;
    }

    /** 实时状态上报 */
    public static class MsgRealUpReport extends BasePacket {
        public int time;
        public short offset;
        public short count;
        public StructureDesc desc;
        public int[][] values;

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(time);
            packetBuffer.putShort(offset);
            packetBuffer.putShort(count);
            desc.fillBuffer(packetBuffer);
            if (count > 0) {
                // Only the low 8 bits of count set the number of rows, on both the write and read
                // sides. Example: a count of 300 gives 300 & 0xFF = 44 rows.
                for (int i = 0; i < (count & 0xFF); i++) {
                    for (int j = 0; j < desc.count; j++) {
                        // A descriptor length other than 1, 2 or 4 writes no bytes, which matches
                        // the widths ensureRows counts on the reading side.
                        switch (desc.descs[j].len) {
                            case 1:
                                // Narrowing keeps only the low bits, so 300 is sent as 0x2C and
                                // comes back as 44.
                                packetBuffer.put((byte) (values[i][j] & 0xFF));
                                break;
                            case 2:
                                packetBuffer
                                        .putShort((short) (values[i][j] & 0xFFFF));
                                break;
                            case 4:
                                packetBuffer.putInt(values[i][j]);
                                break;
                        }
                    }
                }
            }

            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            if (desc == null) {
                desc = new StructureDesc();
            }
            time = packetBuffer.getInt();
            offset = packetBuffer.getShort();
            count = packetBuffer.getShort();
            desc.parseBuffer(packetBuffer);
            if (count > 0) {
                // Checks that the full row block is present before the row array is allocated from
                // the received count.
                ensureRows(packetBuffer, count & 0xFF, desc);
                values = new int[count & 0xFF][desc.count & 0xFF];
                for (int i = 0; i < values.length; i++) {
                    for (int j = 0; j < values[0].length; j++) {
                        switch (desc.descs[j].len) {
                            case 1:
                                // Casting back to byte or short sign-extends, so 1- and 2-byte
                                // columns come back signed. For example, 0xFF reads as -1 and
                                // 0x8000 reads as -32768.
                                values[i][j] = (byte) (packetBuffer.get() & 0xFF);
                                break;
                            case 2:
                                values[i][j] = (short) (packetBuffer.getShort() & 0xFFFF);
                                break;
                            case 4:
                                values[i][j] = packetBuffer.getInt();
                                break;
                        }
                    }
                }
            }
            return packetBuffer;
        }

    }

    /**
     * Payload: a 4-byte index, a 2-byte offset, a 2-byte count, then count unsigned 16-bit
     * samples. Each sample is masked to 0 to 65535.
     */
    public static class MsgRealRawUpReport extends BasePacket {
        public int index;
        public short offset;
        public short count;
        public int[] values;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            index = packetBuffer.getInt();
            offset = packetBuffer.getShort();
            count = packetBuffer.getShort();
            if (count > 0) {
                values = new int[count & 0xFFFF];
                for (int i = 0; i < values.length; i++)
                    values[i] = packetBuffer.getShort() & 0xFFFF;
            }
            return packetBuffer;
        }

        /**
         * 基顿nox1专用，前14字节有特殊定义
         */
        public ByteBuffer parseBufferNox1(ByteBuffer packetBuffer) {
            // Seeks to the absolute position 14 + 2 = 16, whatever the current position, then
            // decodes the same index, offset, count and samples layout as parseBuffer.
            packetBuffer.position(14 + 2);
            index = packetBuffer.getInt();
            offset = packetBuffer.getShort();
            count = packetBuffer.getShort();

            if (count > 0) {
                values = new int[count & 0xFFFF];
                for (int i = 0; i < values.length; i++)
                    values[i] = packetBuffer.getShort() & 0xFFFF;
            }
            return packetBuffer;
        }
    }

    /**
     * The records follow only when rspCode is 0. Sub-type 0 gives 11-byte HistorySummary records
     * and H_QUERY_RANGE gives 12-byte HistoryRange records. The count is read unsigned for sizing,
     * so 3 ranges take 36 bytes.
     */
    public static class MsgHistoryQueryResponse extends BaseRspPack {
        public byte type;
        public short count;
        public BasePacket[] responseMsg;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                type = packetBuffer.get();
                count = packetBuffer.getShort();
                if (count > 0) {
                    if (responseMsg == null) {
                        switch (type) {
                            case 0:
                                responseMsg = new HistorySummary[count & 0xFFFF];
                                for (int i = 0; i < responseMsg.length; i++) {
                                    responseMsg[i] = new HistorySummary();
                                    responseMsg[i].parseBuffer(packetBuffer);
                                }
                                break;
                            case HistoryQueryType.H_QUERY_RANGE:
                                responseMsg = new HistoryRange[count & 0xFFFF];
                                for (int i = 0; i < responseMsg.length; i++) {
                                    responseMsg[i] = new HistoryRange();
                                    responseMsg[i].parseBuffer(packetBuffer);
                                }
                                break;
                            default:
                                // An unknown sub-type returns null, so the enclosing body and
                                // packet parse fail.
                                return null;

                        }
                    } else {
                        // When responseMsg is set beforehand, its non-null elements are parsed in
                        // order. The type and count read from the wire then do not choose the
                        // record classes.
                        for (int i = 0; i < responseMsg.length; i++) {
                            if (responseMsg[i] != null)
                                responseMsg[i].parseBuffer(packetBuffer);
                        }
                    }
                } else
                    responseMsg = null;
            }
            return packetBuffer;
        }

        public String toString() {
            return "[rspCode:" + rspCode + ",type:" + type + ",count:"
                    + count + "]";
        }
    }

    /**
     * Record layout: start time (4 bytes), time step (2), record count (4) and stop mode (1), 11
     * bytes in all.
     */
    public static class HistorySummary extends BasePacket {
        public int startTime;
        public short timeStep;
        public int recordCount;
        public byte stopMode;

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(startTime);
            packetBuffer.putShort(timeStep);
            packetBuffer.putInt(recordCount);
            packetBuffer.put(stopMode);

            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            startTime = packetBuffer.getInt();
            timeStep = packetBuffer.getShort();
            recordCount = packetBuffer.getInt();
            stopMode = packetBuffer.get();

            return packetBuffer;
        }

    }

    /**
     * Record layout: count, first time and last time, three 4-byte ints totalling SIZE 12.
     */
    public static class HistoryRange extends BasePacket {
        public final static int SIZE = 12;

        public int count;
        public int firstTime;
        public int lastTime;

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(count);
            packetBuffer.putInt(firstTime);
            packetBuffer.putInt(lastTime);

            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            count = packetBuffer.getInt();
            firstTime = packetBuffer.getInt();
            lastTime = packetBuffer.getInt();

            return packetBuffer;
        }

    }

    /**
     * When rspCode is 0, a 2-byte hardware Version follows, then a 2-byte software Version. The
     * version string is the software major, a dot, then the minor as unsigned and padded to two
     * digits. Example: major 1 and minor 5 give "1.05", while minor 0xC8 gives "1.200".
     */
    public static class MsgDeviceVersionResponse extends BaseRspPack {
        public String version;
        public Version HWVersion;
        public Version SWVersion;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                if (HWVersion == null)
                    HWVersion = new Version();
                if (SWVersion == null) {
                    SWVersion = new Version();
                }
                HWVersion.parseBuffer(packetBuffer);
                SWVersion.parseBuffer(packetBuffer);
            }

            // The string is rebuilt whenever a software version object exists, including one left
            // over from an earlier parse on this instance.
            if (SWVersion != null) {
                version = (SWVersion.major & 0xFF)
                        + "."
                        + String.format("%02d", (SWVersion.minor & 0xFF));
            }
            return packetBuffer;
        }

        public String toString() {
            return "rspCode:" + rspCode + ",hwv:" + HWVersion + ",swv:"
                    + SWVersion;
        }
    }

    /**
     * After the parent class's own parse step, a successful reply carries 8 leading bytes and then
     * a 13-byte device identifier.
     */
    public static class MsgGetDeviceProductInfo extends BaseRspPack {

        public String deviceMDID;

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            return super.fillBuffer(packetBuffer);
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            super.parseBuffer(packetBuffer);
            byte[] info = new byte[13];
            if(rspCode == 0) {
                // skip the 8 bytes in front of the device id
                packetBuffer.get();
                packetBuffer.get();
                packetBuffer.get();
                packetBuffer.get();
                packetBuffer.getInt();
                // Exactly 13 bytes are read, whatever the actual identifier length.
                packetBuffer.get(info);
                // The default-charset decode keeps every byte, so any zero padding in the 13 bytes
                // stays in the string as NUL characters.
                deviceMDID = new String(info);
            }
            return packetBuffer;
        }
    }

    /**
     * Two unsigned-by-convention bytes, major then minor. SIZE and size() both report 2.
     */
    public static class Version {
        public final static int SIZE = 2;
        public byte major;
        public byte minor;

        public Version() {

        }

        public Version(byte major, byte minor) {
            this.major = major;
            this.minor = minor;
        }

        public int size() {
            return SIZE;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.put(major);
            packetBuffer.put(minor);
            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            major = packetBuffer.get();
            minor = packetBuffer.get();
            return packetBuffer;
        }

        public String toString() {
            return "major:" + major + ",minor:" + minor;
        }
    }

    /**
     * Sends 5 bytes (autoGet, time range, hour, minute and week) only when autoGet is
     * non-negative. The default constructor sets autoGet to -1, so an object built that way
     * serialises to nothing. Because autoGet is a byte, values of 128 to 255 are negative and also
     * write nothing.
     */
    public static class MsgSetAlarmTimePackage extends BasePacket {
        public byte autoGet;
        public byte timeRange; // 时间段
        public byte hourOfDay;
        public byte minute;
        public byte week;

        public MsgSetAlarmTimePackage() {
            autoGet = -1;
        }

        public MsgSetAlarmTimePackage(byte autoGet, byte timeRange,
                                      byte hourOfDay, byte minute, byte week) {
            this.autoGet = autoGet;
            this.timeRange = timeRange;
            this.hourOfDay = hourOfDay;
            this.minute = minute;
            this.week = week;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (autoGet >= 0) {
                packetBuffer.put(autoGet);
                packetBuffer.put(timeRange);
                packetBuffer.put(hourOfDay);
                packetBuffer.put(minute);
                packetBuffer.put(week);
            }
            return packetBuffer;
        }

    }

    /**
     * Sends flag, hour, minute and weekday from the AutoStartClock, each narrowed to one byte. A
     * null clock writes nothing.
     */
    public static class MsgSetSleepRemindRequest extends BasePacket {

        public AutoStartClock sleepRemind;

        public MsgSetSleepRemindRequest() {

        }

        public MsgSetSleepRemindRequest(AutoStartClock sleepRemind) {
            this.sleepRemind = sleepRemind;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (sleepRemind != null) {
                packetBuffer.put((byte) sleepRemind.flag);
                packetBuffer.put((byte) sleepRemind.startHour);
                packetBuffer.put((byte) sleepRemind.startMinute);
                packetBuffer.put((byte) sleepRemind.getWeekday());
            }
            return packetBuffer;
        }
    }

    /**
     * When rspCode is 0, two bytes follow: charge status, then battery percentage. Otherwise both
     * keep their previous values.
     */
    public static class MsgGetDevicePowerStatusResponse extends BaseRspPack {
        public byte chargeStatus;
        public byte batteryPer;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                chargeStatus = packetBuffer.get();
                batteryPer = packetBuffer.get();
            }
            return packetBuffer;
        }
    }

    /**
     * Payload when rspCode is 0: a 4-byte start time, a 4-byte start index, a 2-byte row count, a
     * StructureDesc, then rows decoded like MsgRealUpReport. Here the row count is masked with
     * 0xFFFF, not 0xFF. Example: count 100 with columns of lengths 2 and 2 needs 400 bytes after
     * the descriptor.
     */
    public static class MsgHistoryDownResponse extends BaseRspPack {
        public int startTime;
        public int startIndex;
        public short count;
        public StructureDesc desc;
        public int[][] values;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            if (desc == null) {
                desc = new StructureDesc();
            }
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                startTime = packetBuffer.getInt();
                startIndex = packetBuffer.getInt();
                count = packetBuffer.getShort();
                desc.parseBuffer(packetBuffer);
                if (count > 0) {
                    // Verifies that the bytes for every row are present before the count-sized
                    // array is allocated.
                    ensureRows(packetBuffer, count & 0xFFFF, desc);
                    values = new int[count & 0xFFFF][desc.count & 0xFF];
                    for (int i = 0; i < values.length; i++)
                        for (int j = 0; j < values[0].length; j++) {
                            switch (desc.descs[j].len) {
                                case 1:
                                    values[i][j] = (byte) (packetBuffer.get() & 0xFF);
                                    break;
                                case 2:
                                    values[i][j] = (short) (packetBuffer.getShort() & 0xFFFF);
                                    break;
                                case 4:
                                    values[i][j] = packetBuffer.getInt();
                                    break;
                            }
                        }
                } else
                    values = null;
            }
            return packetBuffer;
        }

        public String toString() {
            return "[rspCode:" + rspCode + ",startTime:" + startTime
                    + ",startIndex:" + startIndex + ",count:" + count + "]";
        }
    }

    /**
     * Request for rows starting at a time and index, in the column layout given by desc. Its reply
     * is MsgHistoryDownResponse.
     */
    public static class MsgHistoryDownRequest extends BasePacket {
        public int startTime;
        public int startIndex;
        public short count;
        public StructureDesc desc;

        public MsgHistoryDownRequest() {

        }

        public MsgHistoryDownRequest(int startTime, int startIndex,
                                     short count, StructureDesc desc) {
            this.startTime = startTime;
            this.startIndex = startIndex;
            this.count = count;
            this.desc = desc;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            // Writes nothing and returns null unless desc is present with a positive count.
            // Otherwise it writes 4 + 4 + 2 bytes followed by the descriptor.
            if (desc != null && desc.count > 0) {
                packetBuffer.putInt(startTime);
                packetBuffer.putInt(startIndex);
                packetBuffer.putShort(count);
                desc.fillBuffer(packetBuffer);
            } else
                packetBuffer = null;

            return packetBuffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            if (desc == null) {
                desc = new StructureDesc();
            }

            this.startTime = packetBuffer.getInt();
            this.startIndex = packetBuffer.getInt();
            this.count = packetBuffer.getShort();
            this.desc.parseBuffer(packetBuffer);

            return packetBuffer;
        }
    }

    public static class UpdateMsgType {
        public final static byte U_UP_DETAIL = 0x01;
    }

    /** 根据得到的更新类型来生成抽象升级请求 */
    public static class MsgUpgradeRequest extends BasePacket {
        public byte type;
        public BasePacket content;

        public MsgUpgradeRequest() {
        }

        public MsgUpgradeRequest(byte type, BasePacket content) {
            this.type = type;
            this.content = content;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (content != null) {
                packetBuffer.put(type);
                content.fillBuffer(packetBuffer);
            }
            return packetBuffer;
        }

    }

    /** 更新固件 */
    public static class RestonUpgradeResponse extends BaseRspPack {

        public short count;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == ErrType.MSG_ERROR_OK) {
                count = packetBuffer.getShort();
            }
            return packetBuffer;
        }

        public String toString() {
            return "rspCode:" + rspCode + ",count:" + count;
        }
    }

    /**
     * Serialised as hardware Version, software Version, then length, desCrc32 and binCrc32 as
     * 4-byte ints, 16 bytes in all. The three ints are handed to UpdateSummary's constructor.
     * Nothing is written unless both versions are set.
     */
    public static class RestonUpdateSummary extends UpdateSummary {

        public Version HWVersion;
        public Version SWVersion;

        public RestonUpdateSummary() {
        }

        public RestonUpdateSummary(Version hwVersion, Version swVersion, int length, int desCrc32, int binCrc32) {
            super(length, desCrc32, binCrc32);
            HWVersion = hwVersion;
            SWVersion = swVersion;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            if (SWVersion != null && HWVersion != null) {
                HWVersion.fillBuffer(packetBuffer);
                SWVersion.fillBuffer(packetBuffer);
                packetBuffer.putInt(length);
                packetBuffer.putInt(desCrc32);
                packetBuffer.putInt(binCrc32);
            }
            return packetBuffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            return null;
        }

    }

    /** 设置采样信息 */
    public static class MsgSetSamplingRequest extends BasePacket {
        public int timestamp;
        public byte status;

        public MsgSetSamplingRequest() {

        }

        public MsgSetSamplingRequest(int timestamp, byte status) {
            this.timestamp = timestamp;
            this.status = status;
        }

        public ByteBuffer fillBuffer(ByteBuffer packetBuffer) {
            packetBuffer.putInt(timestamp);
            packetBuffer.put(status);
            return packetBuffer;
        }

    }

    /** 取得采样信息的返回 */
    public static class MsgGetSamplingResponse extends BaseRspPack {
        public byte status;

        public ByteBuffer parseBuffer(ByteBuffer packetBuffer) {
            rspCode = packetBuffer.get();
            if (rspCode == 0) {
                status = packetBuffer.get();
            }
            return packetBuffer;
        }

        public String toString() {
            return "[rspCode:" + rspCode + ",status:" + status + "]";
        }
    }

    /** 关注数据状态 */
    public static class SleepStatusType {
        public final static byte SLEEP_INVALID = (byte) 0xFF;
        public final static byte SLEEP_OK = 0x00;
        public final static byte SLEEP_INIT = 0x01;

        public final static byte SLEEP_B_STOP = 0x02;
        public final static byte SLEEP_H_STOP = 0x03;

        public final static byte SLEEP_BODYMOVE = 0x04;
        public final static byte SLEEP_LEAVE = 0x05;
        public final static byte SLEEP_TURN_OVER = 0x06;
        public final static byte SLEEP_BODYMOVE_TEMP = 0x07;
    }

    /** 采样状态 */
    public static class SamplingStatusType {
        public final static byte SAMPLING_ING = (byte) 0x01;
    }

    public static class MonitorType {
        public final static byte MONITOR_DESC_BR = 0x00;
        public final static byte MONITOR_DESC_HR = 0x01;
        public final static byte MONITOR_DESC_BR_HR_STATUS = 0x02;
        public final static byte MONITOR_DESC_STATUS_VALUE = 0x03;
        public final static byte MONITOR_DESC_QUALITY = 0x04;
        public final static byte MONITOR_DESC_SLEEP = 0x05;
        public final static byte MONITOR_DESC_WAKE = 0x06;

        public final static byte MONITOR_DESC_ENV_TEMPERATURE = 0x10;
        public final static byte MONITOR_DESC_ENV_HUMIDITY = 0x11;

        public final static byte MONITOR_DESC_ENV_LIGHT = 0x12;
        public final static byte MONITOR_DESC_ENV_CO2 = 0x13;

        public final static byte MONITOR_DESC_PAD_TEMPERATURE = 0x20;
        public final static byte MONITOR_DESC_PAD_HUMIDITY = 0x21;

        public final static byte MONITOR_DESC_BREATH_RAW = 0x31;

        public final static byte MONITOR_DESC_HEART_RAW = 0x32;

        public final static byte MONITOR_DESC_RAW = 0x30;
    }

}
