package com.talrovia.patient.utils;

/**
 * 蓝牙设备名处理
 */
public class BleDeviceNameUtil {

    /**
     * 获取蓝牙本地名称
     *
     * @param type    广播数据类型
     * @param payload 蓝牙广播
     */
    public static String getBleDeviceName(int type, byte[] payload) {
        // Walks AD structures laid out as [length][type][length-1 data bytes]. For example, 03 09
        // 41 42 yields "AB" for type 9. Returns null when no type matches.
        byte[] data = null;
        int i = 0;
        int length;
        while (true) {
            if (i + 1 >= payload.length) {
                break;
            }
            length = payload[i] & 0xFF;
            int mType = payload[i + 1] & 0xFF;
            // Stops at zero-length padding or at a structure running past byte 31 or the payload end.
            if ((i + length + 1 > 31) || (i + length + 1 > payload.length) || (length == 0)) {
                break;
            }
            if (type == mType) {
                data = new byte[length - 1];
                for (int j = 0; j < length - 1; j++) {
                    data[j] = payload[i + 2 + j];
                }
                break;
            } else {
                i = i + (1 + length);
            }
        }
        if (data != null) {
            return new String(data);
        } else {
            return null;
        }
    }
}
