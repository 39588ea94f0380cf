/*
 * Scene configuration that adds no fields to SceneConfigBase, so copying, equality and hashing all
 * delegate to the base, while init() fills defaults from the current App user.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.App.App;

public class SceneConfigMobile extends SceneConfigBase {

	public SceneConfigMobile() {
	}

	public SceneConfigMobile(SceneConfigMobile scene) {
		super(scene);
	}

	public void copy(SceneConfigMobile scene) {
		super.copy(scene);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		SceneConfigMobile that = (SceneConfigMobile) o;

		return true;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * No constructor calls this, so call it once App user data exists; the user id string must
	 * parse as a long, or parseLong throws NumberFormatException.
	 */
	public void init() {
		setSeqid(100L);
		setEnable((byte) 1);
		setSceneId(100);
		setSceneSubId(0);
		setDeivceId(App.getUserData().getUserid());
		setDeviceType((short) -1);
		setUserId(Long.parseLong(App.getUserData().getUserid()));
		setMusicFlag(1);
		setMusicSeqid(1L);
		setSmartStopFlag(1);
		setAidingTime(15);
	}

	@Override
	public String toString() {
		return super.toString() + "SceneConfigMobile{" + "}";
	}
}
