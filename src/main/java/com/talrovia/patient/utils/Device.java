/*
 * Describes one bound device and its capabilities. Identity rests on deviceType and deviceId only,
 * so a Device works as a map key or list entry whatever its name or version.
 */
package com.talrovia.patient.utils;

import java.io.Serializable;

/**
 * A device bound to the user (from the device list the server or the local copy gives). Two
 * devices are the same when type and id match.
 */
public class Device implements Serializable {
    public short deviceType;
    public String deviceId;
    public String deviceName;
    public String deviceChannel;
    public int deviceSupportType;
    public String productName;
    public int material;
    public String versionName;
    public float versionCode;
    public String address;
    public String wifiMacAddress;
    public int[] iconRes;
    public boolean isMonitor;
    public boolean isHelper;
    public boolean isWakupor;
    public int order;
    /** automatic monitoring time of a monitor device */
    public AutoStartClock autoStart;

    public short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Device)) {
            return false;
        }
        Device other = (Device) o;
        // Name, address and version are ignored: type 10 with id "A1" equals any other type 10
        // "A1", whatever it is called. Two null ids match when the types match.
        return deviceType == other.deviceType
                && (deviceId == null ? other.deviceId == null : deviceId.equals(other.deviceId));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal devices hash alike; type 2 with a null id
        // gives 62.
        return deviceType * 31 + (deviceId == null ? 0 : deviceId.hashCode());
    }

    @Override
    public String toString() {
        return "Device{deviceType=" + deviceType + ", deviceId='" + deviceId + "', deviceName='" + deviceName
                + "', address='" + address + "', versionName='" + versionName + "'}";
    }
}
