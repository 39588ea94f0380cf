/*
 * Extends Device with Bluetooth-specific fields: collection period and start time, Bluetooth
 * address and hardware model name. It also turns the inherited versionName into a number.
 */
package com.talrovia.patient.utils.reportUtils;

import android.text.TextUtils;

import com.talrovia.patient.utils.Device;

public class BleDevice extends Device {

    //采集周期
    public int collectCountTime;
    //开始采集时间
    public int startCollectTime;
    //蓝牙的的地址
    public String btAddress;
    //硬件型号名称
    public String modelName;

    /**
     * 获取蓝牙程序内的版本号，版本名为空时返回 0
     */
    public float getVersionCode() {
        if (!TextUtils.isEmpty(versionName)) {
            // Parses versionName as a float, so "1.5" gives 1.5f. A non-numeric name throws
            // NumberFormatException.
            return Float.valueOf(versionName);
        }
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() +
                "BleDevice{" +
                "btAddress='" + btAddress + '\'' +
                ", modelName='" + modelName + '\'' +
                '}';
    }
}
