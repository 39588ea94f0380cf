/*
 * Schedule settings for a scene on one device, adding device, user and scene ids to the start
 * time, weekday mask, flag and sequence id it inherits. The constructor runs init(), so each new
 * instance starts at scene 100, sub id 0, hour 0, flag 0 and the every-day weekday mask until
 * setters change them.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.utils.AutoStartClock;

public class SceneConfigReston extends AutoStartClock {
	private String deviceId;
	private long userId;
	private int deviceType;

	private int sceneId;
	private int sceneSubId;

	public SceneConfigReston() {
		init();
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public int getFlag() {
		return flag;
	}
	public int getSceneId() {
		return sceneId;
	}
	public int getSceneSubId() {
		return sceneSubId;
	}
	public long getSeqid() {
		return seqid;
	}
	public int getStartHour() {
		return startHour;
	}
	public int getStartMinute() {
		return startMinute;
	}
	public long getUserId() {
		return userId;
	}
	@Override
	public int getWeekday() {
		return weekday;
	}
	/**
	 * Resets the scene and schedule defaults but leaves startMinute, device, user and seqid
	 * untouched, so calling it on a used instance keeps those values.
	 */
	@Override
	public void init() {
		this.sceneId = 100;
		setSceneSubId(0);
		this.sceneSubId = 0;
		this.startHour = 0;

		// 每天重复
		this.weekday = (byte) 0x7F;
		this.flag = 0;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}
	public void setSceneSubId(int sceneSubId) {
		this.sceneSubId = sceneSubId;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}
	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}
	/**
	 * Shows only the flag, the start time and the weekday mask in decimal, e.g. repeat:127 for
	 * 0x7F; no ids are printed.
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("flag:").append(flag);
		sb.append(",shour:").append(startHour).append(",sminute:")
				.append(startMinute);
		sb.append(",repeat:").append(getWeekday());		
		return sb.toString();
	}

}
