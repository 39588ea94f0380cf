/*
 * Holds a scene schedule for a user and device: times, weekday bits and flag come from
 * AutoStartClock, and the ids are added here. The constructor calls init(), so each instance
 * starts from those defaults.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.utils.AutoStartClock;

public class SceneConfigMilky extends  AutoStartClock {
	private long userId;
	private int sceneId=100;//场景Id
	private int sceneSubId;//场景子Id
	private String deviceId;
	private int deviceType;
	
	public SceneConfigMilky(){
		init();
	}
	public String getDeviceId() {
		return deviceId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getSceneId() {
		return sceneId;
	}

	public int getSceneSubId() {
		return sceneSubId;
	}

	public long getUserId() {
		return userId;
	}

	@Override
	public void init(){
		sceneId=100;
		sceneSubId=0;
		startHour=0;
		weekday=0x7f;
		flag=1;
		endHour=0;
		deviceType=10;
	}

	public void setDeviceId(String mobile_IMEI) {
		this.deviceId =mobile_IMEI;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public void setSceneSubId(int sceneSubId) {
		this.sceneSubId = sceneSubId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		return "flag:"+flag+",shour:"+startHour+",sminute:"+startMinute+",ehour:"+(int)endHour+",eminute:"+(int)endMinute+"sceneId:"+sceneId;
	}

}
