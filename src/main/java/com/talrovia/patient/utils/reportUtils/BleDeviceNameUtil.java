/*
 * Walks a raw BLE advertising record as a run of length-type-data fields. It returns the data of
 * the first field whose type byte matches, decoded with the platform default charset.
 */
package com.talrovia.patient.utils.reportUtils;

public class BleDeviceNameUtil {

    /**
     * 解析蓝牙设备段数据
     * @param dataType 数据类型0-0xff
     * @param scanData 蓝牙广播数据
     * @return 对应类型字段的内容，未找到时返回 null
     */
    public static String getBleDeviceName(int dataType, byte[] scanData) {
        int index = 0;
        while (index + 1 < scanData.length) {
            int fieldLength = scanData[index] & 0xff;
            int fieldType = scanData[index + 1] & 0xff;
            // Stops at a zero length, or at a field ending past byte 31 or past the array.
            // Example: for 02 01 06 05 09 'A' 'B' 'C' 'D' with dataType 9, index jumps from 0 to 3
            // and the second field returns "ABCD".
            if ((index + 1 + fieldLength) > 31 || fieldLength == 0)
                break;
            if ((index + 1 + fieldLength) > scanData.length)
                break;
            if (dataType == fieldType) {
                byte[] field = new byte[fieldLength - 1];
                for (int j = 0; j < (fieldLength - 1); j++) {
                    field[j] = scanData[index + 2 + j];
                }
                return new String(field);
            }
            index += fieldLength + 1;
        }
        return null;
    }
}
