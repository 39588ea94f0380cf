/*
 * Describes one scene entry through public fields: its album and channel, device type, cover and
 * background image URLs, description, album status codes and how its music is played.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.utils.Music;

public class SceneItem extends BaseBean {
	public long seqId;
	public long albumId;
	public String albumName;
	public int channelId;
	public short deviceType; // 设备型号
	/**
	 * New items start with isInit 1 and play through the phone unless a caller changes these
	 * fields.
	 */
	public int isInit = 1;

	/** 场景列表页面封面 */
	public String indexPageIconUrl;

	/** 点击场景进入的页面封面 --背景图片 */
	public String indexPageImgUrl;
	
	public String listPageImgUrl;

	/** 点击情景进入的页面上的播放页面的的背景图片 */
	public String playerPageBgUrl;

	public String description;

	public int defaultAlbumStatus;
	public int selectedAlbumStatus;
	
	public boolean needPlay;
	public Music.PlayWay playWay = Music.PlayWay.PHONE;
	
	public String musicIds;
	
	/**
	 * Leaves out the image URLs and the description.
	 */
	@Override
	public String toString() {
		return "SceneItem{" +
				"seqId=" + seqId +
				", albumId=" + albumId +
				", albumName='" + albumName + '\'' +
				", channelId=" + channelId +
				", deviceType=" + deviceType +
				", isInit=" + isInit +
				", defaultAlbumStatus=" + defaultAlbumStatus +
				", selectedAlbumStatus=" + selectedAlbumStatus +
				", needPlay=" + needPlay +
				", playWay=" + playWay +
				", musicIds=" + musicIds +
				'}';
	}
}
