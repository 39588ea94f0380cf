// Stand-in for the pelrerex device SDK (not served): a Bluetooth device found by the SDK.
package com.pelrerex.sdk.domain;

import com.pelrerex.sdk.manager.DeviceType;

import java.io.Serializable;

public class BleDevice implements Serializable {
    private String deviceName;
    private String address;
    private String deviceId;
    private DeviceType deviceType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }
}
