/*
 * Subclasses implement fill and parse with the nested helpers. Writing puts the head, then the
 * body's type byte and its content; reading takes them back in the same order. Sequence numbers
 * come from one counter shared by all heads. Request content such as UpdateSummary and
 * UpdateDetail only writes itself, while BaseRspPack and its subclasses read. Multi-byte values
 * use the ByteBuffer's byte order, which is big-endian unless the buffer is set otherwise.
 */
package com.talrovia.patient.socket.nox;

import java.nio.ByteBuffer;

/**
 * A binary packet of a Bluetooth (or LAN) device: a head, a body (message type plus content)
 * and a CRC32, kept in buffer. Each device family (Reston, SleepDot, Nox2) gives its own head and
 * body layout; fill builds the bytes to send, parse reads a received packet.
 */
public abstract class DataPacket {
    /**
     * The whole packet; head, msg and crc32 are its parsed or to-be-written parts.
     */
    public ByteBuffer buffer;
    public PacketHead head;
    public PacketBody msg;
    public int crc32;

    /** true when the CRC in the buffer matches its bytes */
    public abstract boolean check(ByteBuffer buffer);

    /** writes head (of the given head type and sequence), body and CRC into buffer */
    public abstract boolean fill(byte type, byte senquence);

    public abstract ByteBuffer fillBuffer(ByteBuffer buffer);

    public abstract boolean parse(ByteBuffer buffer);

    public abstract ByteBuffer parseBuffer(ByteBuffer buffer);

    /**
     * Head of a packet. type: 0 answer without message head, 1 pushed by the device, 2 request,
     * 3 response.
     */
    public static class PacketHead {
        /**
         * Shared by every head and reached only through getSenquence.
         */
        private static byte sSenquence;

        public byte version;
        public byte type;
        public byte btCount;
        public byte btIndex;
        public byte senquence;
        public short deviceType;

        /** the next request sequence number (wraps as a byte) */
        public static byte getSenquence() {
            synchronized (PacketHead.class) {
                // Returns the current value, then increments it; after 127 the next value is -128.
                return sSenquence++;
            }
        }

        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // Three bytes in the order version, type, sequence; parseBuffer reads them back in
            // that order.
            buffer.put(version);
            buffer.put(type);
            buffer.put(senquence);
            return buffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            version = buffer.get();
            type = buffer.get();
            senquence = buffer.get();
            return buffer;
        }
    }

    /** Body of a packet: the message type and its content. */
    public static class PacketBody {
        public byte type;
        public BasePacket content;

        public PacketBody() {
        }

        public PacketBody(byte type, BasePacket content) {
            this.type = type;
            this.content = content;
        }

        public ByteBuffer fillBuffer(PacketHead head, ByteBuffer buffer) {
            // A null content gives a body of just the type byte.
            buffer.put(type);
            if (content != null) {
                content.fillBuffer(buffer);
            }
            return buffer;
        }

        public ByteBuffer parseBuffer(PacketHead head, ByteBuffer buffer) {
            type = buffer.get();
            // Always read as a BaseRspPack, so only the type byte and, when present, one response
            // code are taken; any later bytes stay in the buffer.
            content = new BaseRspPack();
            content.parseBuffer(buffer);
            return buffer;
        }
    }

    /** Content of a message; requests write themselves, responses read themselves. */
    public static class BasePacket {
        /**
         * Default for content without payload: nothing is written or read.
         */
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            return buffer;
        }

        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /** A response: its result code (0 success) first. */
    public static class BaseRspPack extends BasePacket {
        public byte rspCode;

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(rspCode);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // With no bytes left, rspCode keeps its current value, which is 0 for a new instance.
            if (buffer.hasRemaining()) {
                rspCode = buffer.get();
            }
            return buffer;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "[rspCode=" + rspCode + "]";
        }
    }

    /** Environment readings: temperature and humidity. */
    public static class EnvironmentDataRsp extends BaseRspPack {
        public int eTemperature;
        public int eHumidity;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // One code byte, then on code 0 two signed shorts widened to int, 5 bytes in all. E.g.
            // big-endian bytes 00 00 1A 00 3C give temperature 26 and humidity 60.
            rspCode = buffer.get();
            if (rspCode == 0) {
                eTemperature = buffer.getShort();
                eHumidity = buffer.getShort();
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "EnvironmentDataRsp[rspCode=" + rspCode + ", t=" + eTemperature + ", h=" + eHumidity + "]";
        }
    }

    /** Firmware upgrade summary: image length and CRCs. */
    public static class UpdateSummary extends BasePacket {
        public int length;
        public int desCrc32;
        public int binCrc32;

        public UpdateSummary() {
        }

        public UpdateSummary(int length, int desCrc32, int binCrc32) {
            this.length = length;
            this.desCrc32 = desCrc32;
            this.binCrc32 = binCrc32;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // 12 bytes: three ints in the order length, desCrc32, binCrc32.
            buffer.putInt(length);
            buffer.putInt(desCrc32);
            buffer.putInt(binCrc32);
            return buffer;
        }
    }

    /** One chunk of a firmware image at its offset. */
    public static class UpdateDetail extends BasePacket {
        public int offset;
        /**
         * Empty by default, so a chunk with no data writes a zero length.
         */
        public byte[] data = new byte[0];

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(offset);
            // A 4-byte offset, a 2-byte length, then the bytes themselves; e.g. 128 data bytes
            // make 134 bytes in all.
            buffer.putShort((short) data.length);
            buffer.put(data);
            return buffer;
        }
    }
}
