/*
 * Plain holder for a device's name, image URL and list of device type codes, with public fields
 * and matching accessors.
 */
package com.talrovia.patient.bean;

import java.util.ArrayList;

public class DeviceListBean{

    public String name;
    public String imageUrl;
    public ArrayList<Integer> deviceTypeList;

    public DeviceListBean() {}


    /**
     * Returns the stored list, null until set; changes to it affect this bean.
     */
    public ArrayList<Integer> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(ArrayList<Integer> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes the strings, so a null name prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "DeviceListBean{" +
                "deviceTypeList=" + deviceTypeList +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
