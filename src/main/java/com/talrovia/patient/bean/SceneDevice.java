/*
 * Data holder that links one device to a scene under a role string; SceneSleep creates and edits
 * its monitor entry through the four-argument constructor and the setters. sceneSubId is set only
 * through its setter and appears in neither the constructor nor toString, and neither does
 * sceneId.
 */
package com.talrovia.patient.bean;

/**
 * A device's role in a scene: "monitor", "sleepAid" or "clock".
 */
public class SceneDevice extends BaseBean {
    private int sceneId;
    private int sceneSubId;
    private String deviceId;
    private short deviceType;
    private String deviceRole;

    public SceneDevice() {
    }

    public SceneDevice(int sceneId, String deviceId, short deviceType, String deviceRole) {
        this.sceneId = sceneId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceRole = deviceRole;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneSubId(int sceneSubId) {
        this.sceneSubId = sceneSubId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceRole() {
        return deviceRole;
    }

    public void setDeviceRole(String deviceRole) {
        this.deviceRole = deviceRole;
    }

    @Override
    public String toString() {
        // Prints role, type and id: role "monitor", type 3 and id "A1" give
        // SceneDevice{monitor:3/A1}, and a null role or id prints as "null".
        return "SceneDevice{" + deviceRole + ":" + deviceType + "/" + deviceId + "}";
    }
}
