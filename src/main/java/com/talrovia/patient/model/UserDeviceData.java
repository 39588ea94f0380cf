package com.talrovia.patient.model;

import com.google.gson.Gson;
import com.talrovia.patient.bean.SceneBase;
import com.talrovia.patient.bean.SceneDevice;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.reportUtils.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's paired BLE devices, the phone's own device entries, the phone-simulated scene
 * devices and the scene list. addDevice and deleteDevice change the in-memory list and then write
 * the whole list as JSON under the "deviceStr" key through SPUtils. setDevices replaces the list
 * without writing it. Lookups by deviceType scan the list in order and stop at the first match.
 */
public class UserDeviceData {
    /**
     * This list is iterated as Device elsewhere in the class, which compiles only because
     * BleDevice is assignable to Device.
     */
    private ArrayList<BleDevice> devices = new ArrayList<>();
    private Device nullDevice;
    private Device phoneDevice; // 手机蓝牙设备
    private SceneDevice phoneSleepHelpSceneDevice;  // 用手机模拟的睡眠助手
    // 用手机模拟的 闹钟场景
    private SceneDevice phoneAlarmSceneDevice;

    private List<SceneBase> scenes = new ArrayList<>();

    /**
     * When devices is null it returns a new empty list, so anything added to that returned list is
     * not kept.
     */
    public ArrayList<BleDevice> getDevices() {
        if (devices == null) {
            return new ArrayList<>();
        }
        return devices;
    }

    /**
     * A null argument is replaced with an empty list, so the loops and the size call below never
     * meet a null field set through this setter.
     */
    public void setDevices(ArrayList<BleDevice> devices) {
        if (devices != null){
            this.devices = devices;
        }else {
            this.devices = new ArrayList<>();
        }
    }

    public Device getNullDevice() {
        return nullDevice;
    }

    public void setNullDevice(Device nullDevice) {
        this.nullDevice = nullDevice;
    }

    public Device getPhoneDevice() {
        return phoneDevice;
    }

    public void setPhoneDevice(Device phoneDevice) {
        this.phoneDevice = phoneDevice;
    }

    /**
     * Returns the first device whose deviceType equals the argument, or a new default Device when
     * none matches. Because the result is never null, callers detect a miss by its fields, not by
     * a null check.
     */
    public Device getDevice(short deviceType) {
        for (Device device : this.devices) {
            if (device.deviceType == deviceType) {
                return device;
            }
        }
        return new Device();
    }

    /**
     * A null list is first reset to empty; the scan then returns true on the first deviceType
     * match.
     */
    public boolean hasDevice(short deviceType) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        for (Device device : this.devices) {
            if (device.deviceType == deviceType) {
                return true;
            }
        }
        return false;
    }

    public SceneDevice getPhoneSleepHelpSceneDevice() {
        return phoneSleepHelpSceneDevice;
    }

    public void setPhoneSleepHelpSceneDevice(SceneDevice phoneSleepHelpSceneDevice) {
        this.phoneSleepHelpSceneDevice = phoneSleepHelpSceneDevice;
    }

    public SceneDevice getPhoneAlarmSceneDevice() {
        return phoneAlarmSceneDevice;
    }

    public void setPhoneAlarmSceneDevice(SceneDevice phoneAlarmSceneDevice) {
        this.phoneAlarmSceneDevice = phoneAlarmSceneDevice;
    }

    /**
     * True when any of device types 10, 16 or 17 is present, checked through hasDevice in that
     * order.
     */
    public boolean hasSleepDot() {
        return hasDevice((short) 10)
                || hasDevice((short) 16)
                || hasDevice((short) 17);
    }

    /**
     * Duplicates are found with contains, which depends on BleDevice's equals. Only a newly added
     * device triggers the JSON write, so the stored string matches the list after each add.
     */
    public void addDevice(BleDevice bleDevices){

        if (!devices.contains(bleDevices)) {
            devices.add(bleDevices);
            String deviceStr = new Gson().toJson(devices);
            SPUtils.getInstance().put("deviceStr", deviceStr);
        }
    }

    /**
     * Removes the first element equal to the argument, then rewrites the stored JSON even when
     * nothing was removed.
     */
    public void deleteDevice(Device device){
        devices.remove(device);
        String deviceStr = new Gson().toJson(devices);
        SPUtils.getInstance().put("deviceStr", deviceStr);
    }

    public int getDeviceCount(){
        return devices.size();
    }

    public List<SceneBase> getScenes() {
        return scenes;
    }

    public void setScenes(List<SceneBase> scenes) {
        this.scenes = scenes;
    }
}
