/*
 * Sleep scene whose constructor fixes sceneId from SceneUtils.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.utils.SceneUtils;

/**
 * The sleep scene (100).
 */
public class SceneSleep extends SceneBase {

    public SceneSleep() {
        sceneId = SceneUtils.SLEEP_SCENE_ID;
    }

    /** the scene's monitor becomes this device */
    public void changeMonitorDevice(String deviceId, short deviceType) {
        // A new entry is added only when no monitor is found, so repeated calls update one entry
        // in place instead of appending duplicates.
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
