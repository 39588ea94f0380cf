/*
 * Describes a device by its devicename, bindid, equipmentid and divicetype, all strings behind
 * getter and setter pairs with no checks.
 */
package com.talrovia.patient.model;

public class SleepDiaryDevice {

    private String devicename;
    private String bindid;
    private String equipmentid;
    /**
     * The spelling divicetype carries into getDivicetype and setDivicetype, so renaming the field
     * also renames the accessors for every caller.
     */
    private String divicetype;

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public String getDivicetype() {
        return divicetype;
    }

    public void setDivicetype(String divicetype) {
        this.divicetype = divicetype;
    }

    /**
     * Every field is wrapped in single quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "SleepDiaryDevice{" +
                "devicename='" + devicename + '\'' +
                ", bindid='" + bindid + '\'' +
                ", equipmentid='" + equipmentid + '\'' +
                ", divicetype='" + divicetype + '\'' +
                '}';
    }
}
