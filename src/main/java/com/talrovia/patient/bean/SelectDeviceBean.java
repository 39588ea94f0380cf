/*
 * Carries a device list together with language, name, channel id and category id; each field is
 * public and also has a getter and setter.
 */
package com.talrovia.patient.bean;

import java.util.ArrayList;

public class SelectDeviceBean{

	public ArrayList<DeviceListBean> deviceList;/*我的设备列表*/

	public String lang;
	public String name;
	public String channelId;
	public int categoryId;
	
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Stores the list reference itself, so later changes to the caller's list show up here.
	 */
	public void setDeviceList(ArrayList<DeviceListBean> deviceList) {
		this.deviceList = deviceList;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public ArrayList<DeviceListBean> getDeviceList() {
		return deviceList;
	}
	
	/**
	 * Prints the list through ArrayList.toString, which calls each DeviceListBean's toString; a
	 * null list prints as null.
	 */
	@Override
	public String toString() {
		return "SelectDeviceBean{" +
				"deviceList=" + deviceList +
				", lang='" + lang + '\'' +
				", name='" + name + '\'' +
				", channelId='" + channelId + '\'' +
				", categoryId=" + categoryId +
				'}';
	}
}
