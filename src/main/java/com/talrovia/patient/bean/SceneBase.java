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
    protected ArrayList<SceneDevice> devices = new ArrayList<>();

    public int getSceneId() {
        return sceneId;
    }

    public ArrayList<SceneDevice> getDevices() {
        return devices;
    }

    protected SceneDevice getDevice(String role) {
        for (SceneDevice device : devices) {
            if (role.equals(device.getDeviceRole())) {
                return device;
            }
        }
        return null;
    }

    public String getMonitorDeviceId() {
        SceneDevice d = getDevice(ROLE_MONITOR);
        return d == null ? "" : d.getDeviceId();
    }

    /** 20000 (no device) when the scene has no monitor */
    public short getMonitorDeviceType() {
        SceneDevice d = getDevice(ROLE_MONITOR);
        return d == null ? 20000 : d.getDeviceType();
    }

    public String getSleepAidDeviceId() {
        SceneDevice d = getDevice(ROLE_SLEEP_AID);
        return d == null ? "" : d.getDeviceId();
    }

    /** the phone (-1) when the scene names no sleep-aid device */
    public short getSleepAidDeviceType() {
        SceneDevice d = getDevice(ROLE_SLEEP_AID);
        return d == null ? -1 : d.getDeviceType();
    }

    public String getClockDeviceId() {
        SceneDevice d = getDevice(ROLE_CLOCK);
        return d == null ? "" : d.getDeviceId();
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
