/*
 * Holds one music scene item as plain public fields: album identity, channel and device, the ids
 * of its music, its status in the default and selected play lists, and whether and how it should
 * play. It also carries image URLs and a description for its pages. toString prints the id, status
 * and play fields but leaves out the image URLs and description.
 */
package com.talrovia.patient.bean;

import com.talrovia.patient.utils.Music;

/**
 * 所有音乐SceneItem
 */
public class AllSceneMusicData extends BaseBean {

    public long seqId;

    public long albumId;
    public String albumName;
    public int channelId;
    public short deviceType;
    /**
     * Starts at 1 for every new instance until a caller changes it.
     */
    public int isInit = 1;

    public String musicIds;

    /**
     * 在默认播单中的状态。
     */
    public int defaultAlbumStatus;

    /**
     * 在已选播单中的状态。
     */
    public int selectedAlbumStatus;

    /**
     * 是否需要播放
     */
    public boolean needPlay;
    /**
     * 播放方式，默认手机播放
     */
    public Music.PlayWay playWay = Music.PlayWay.PHONE;
    public String indexPageImgUrl;//指定播单首页图片
    public String indexPageIconUrl;//指定播单首页小图标
    public String listPageImgUrl;//指定播单列表页图片
    public String playerPageBgUrl;//指定播单播放页背景图
    public String description;//指定播单描述

    @Override
    public String toString() {
        // Labels the output SceneItem rather than the class name, so log lines read that way.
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
