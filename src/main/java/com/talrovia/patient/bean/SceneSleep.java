package com.talrovia.patient.bean;

/**
 * The sleep scene (100).
 */
public class SceneSleep extends SceneBase {

    public SceneSleep() {
        sceneId = 100;
    }

    /** the scene's monitor becomes this device */
    public void changeMonitorDevice(String deviceId, short deviceType) {
        SceneDevice monitor = getDevice(ROLE_MONITOR);
        if (monitor == null) {
            monitor = new SceneDevice(sceneId, deviceId, deviceType, ROLE_MONITOR);
            devices.add(monitor);
        } else {
            monitor.setDeviceId(deviceId);
            monitor.setDeviceType(deviceType);
        }
    }
}
