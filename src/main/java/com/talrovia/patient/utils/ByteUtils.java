/*
 * Converts shorts and ints to and from big-endian bytes, and packs ids into fixed 14-byte fields.
 */
package com.talrovia.patient.utils;

/**
 * Big-endian conversions for the device frames.
 */
public class ByteUtils {

    public static byte[] short2byte(short value) {
        // For example, 0x1234 gives {0x12, 0x34}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] int2byte(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static short byte2short(byte[] bytes, int offset) {
        // Masking with 0xff stops sign extension: the bytes 0xFF, 0x01 give 0xFF01, which as a
        // short is -255.
        return (short) (((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff));
    }

    public static int byte2Int(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    /** a device id as the 14 bytes the frames carry (null for a null id) */
    public static byte[] str2Byte(String value) {
        if (value == null) {
            return null;
        }
        // getBytes uses the platform default charset.
        return to14Bytes(value.getBytes());
    }

    /** cut or zero-padded to 14 bytes */
    public static byte[] to14Bytes(byte[] value) {
        byte[] out = new byte[14];
        // Longer input is cut to its first 14 bytes. Shorter input leaves zeros after it, so 5
        // bytes are followed by 9 zeros.
        System.arraycopy(value, 0, out, 0, Math.min(14, value.length));
        return out;
    }
}
