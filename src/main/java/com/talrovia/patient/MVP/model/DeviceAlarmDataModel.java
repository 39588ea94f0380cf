/*
 * Holds one alarm record: an int alarmtype, which is 0 after the empty constructor, plus content
 * and time as strings.
 */
package com.talrovia.patient.MVP.model;

/**
 * 告警数据
 */
public class DeviceAlarmDataModel {

    public int alarmtype;
    public String alarmcontent;
    public String alarmtime;

    public DeviceAlarmDataModel() {
    }

    public DeviceAlarmDataModel(int alarmtype, String alarmcontent, String alarmtime) {
        this.alarmtype = alarmtype;
        this.alarmcontent = alarmcontent;
        this.alarmtime = alarmtime;
    }
}
