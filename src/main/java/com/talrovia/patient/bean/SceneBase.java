/*
 * Answers which device plays each role in a scene by scanning devices. The monitor, sleep-aid and
 * clock getters each find the first device with that role and return its id or type, falling back
 * to a default when none matches. hasDevice instead asks whether any device has a given type.
 */
package com.talrovia.patient.bean;

import java.util.ArrayList;

/**
 * A scene (100 sleep, 101 lighting, 102 reading, 103 atmosphere) and the devices taking part,
 * each with its role.
 */
public class SceneBase extends BaseBean {
    public static final String ROLE_MONITOR = "monitor";
    public static final String ROLE_SLEEP_AID = "sleepAid";
    public static final String ROLE_CLOCK = "clock";

    protected int sceneId;
    /**
     * Starts empty, so the scans below find nothing instead of failing when no devices were added.
     */
    protected ArrayList<SceneDevice> devices = new ArrayList<>();

    public int getSceneId() {
        return sceneId;
    }

    public ArrayList<SceneDevice> getDevices() {
        return devices;
    }

    /**
     * A linear scan that returns the first match, so when two devices share a role the later one
     * is never returned. equals is called on role, so role must not be null.
     */
    protected SceneDevice getDevice(String role) {
        for (SceneDevice device : devices) {
            if (role.equals(device.getDeviceRole())) {
                return device;
            }
        }
        return null;
    }

    public String getMonitorDeviceId() {
        SceneDevice device = getDevice(ROLE_MONITOR);
        // A missing monitor gives an empty id, never null.
        return device == null ? "" : device.getDeviceId();
    }

    /** 20000 (no device) when the scene has no monitor */
    public short getMonitorDeviceType() {
        SceneDevice device = getDevice(ROLE_MONITOR);
        return device == null ? 20000 : device.getDeviceType();
    }

    public String getSleepAidDeviceId() {
        SceneDevice device = getDevice(ROLE_SLEEP_AID);
        return device == null ? "" : device.getDeviceId();
    }

    /** the phone (-1) when the scene names no sleep-aid device */
    public short getSleepAidDeviceType() {
        SceneDevice device = getDevice(ROLE_SLEEP_AID);
        return device == null ? -1 : device.getDeviceType();
    }

    public String getClockDeviceId() {
        SceneDevice device = getDevice(ROLE_CLOCK);
        return device == null ? "" : device.getDeviceId();
    }

    public boolean hasDevice(short deviceType) {
        for (SceneDevice device : devices) {
            if (device.getDeviceType() == deviceType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{sceneId=" + sceneId + ", devices=" + devices + "}";
    }
}
