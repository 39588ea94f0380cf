/*
 * Holds one sleep-aid device's settings in a scene and gives them value semantics. copy and the
 * copy constructor take over all thirteen fields, equals compares nine of them, and hashCode mixes
 * four of those nine. A field added to the class must also be added to copy, and to equals,
 * hashCode and toString wherever it should count.
 */
package com.talrovia.patient.bean;

/**
 * A sleep-aid device's settings in a scene: sleep aid on, music and volume, smart stop and the
 * sleep-aid time (minutes).
 */
public class SceneConfigBase extends BaseBean {
    private long seqid;
    private byte enable;
    private int sceneId;
    private int sceneSubId;
    private String deivceId;
    private short deviceType;
    private long userId;
    private int sleepAidingflag;
    private int musicFlag;
    private long musicSeqid;
    private int volume;
    private int smartStopFlag;
    private int aidingTime;

    public SceneConfigBase() {
    }

    public SceneConfigBase(SceneConfigBase other) {
        copy(other);
    }

    /**
     * Copies every field one by one, including seqid, enable and userId, which equals ignores; o
     * must not be null.
     */
    public void copy(SceneConfigBase o) {
        seqid = o.seqid;
        enable = o.enable;
        sceneId = o.sceneId;
        sceneSubId = o.sceneSubId;
        deivceId = o.deivceId;
        deviceType = o.deviceType;
        userId = o.userId;
        sleepAidingflag = o.sleepAidingflag;
        musicFlag = o.musicFlag;
        musicSeqid = o.musicSeqid;
        volume = o.volume;
        smartStopFlag = o.smartStopFlag;
        aidingTime = o.aidingTime;
    }

    public void setSeqid(long seqid) {
        this.seqid = seqid;
    }

    public void setEnable(byte enable) {
        this.enable = enable;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getSceneSubId() {
        return sceneSubId;
    }

    public void setSceneSubId(int sceneSubId) {
        this.sceneSubId = sceneSubId;
    }

    public String getDeivceId() {
        return deivceId;
    }

    public void setDeivceId(String deivceId) {
        this.deivceId = deivceId;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSleepAidingflag() {
        return sleepAidingflag;
    }

    public void setSleepAidingflag(int sleepAidingflag) {
        this.sleepAidingflag = sleepAidingflag;
    }

    public int getMusicFlag() {
        return musicFlag;
    }

    public void setMusicFlag(int musicFlag) {
        this.musicFlag = musicFlag;
    }

    public long getMusicSeqid() {
        return musicSeqid;
    }

    public void setMusicSeqid(long musicSeqid) {
        this.musicSeqid = musicSeqid;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSmartStopFlag() {
        return smartStopFlag;
    }

    public void setSmartStopFlag(int smartStopFlag) {
        this.smartStopFlag = smartStopFlag;
    }

    public int getAidingTime() {
        return aidingTime;
    }

    public void setAidingTime(int aidingTime) {
        this.aidingTime = aidingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof test rather than a class check, so a SceneConfigNox can equal a plain
        // SceneConfigBase, and its light and aroma fields never take part.
        if (!(o instanceof SceneConfigBase)) {
            return false;
        }
        SceneConfigBase that = (SceneConfigBase) o;
        // seqid, enable, sceneSubId and userId are left out, so two configs that differ only there
        // are equal; for example, a copy whose seqid was changed still equals its source. deivceId
        // is compared in a way that also handles null.
        return sceneId == that.sceneId && deviceType == that.deviceType && sleepAidingflag == that.sleepAidingflag
                && musicFlag == that.musicFlag && musicSeqid == that.musicSeqid && volume == that.volume
                && smartStopFlag == that.smartStopFlag && aidingTime == that.aidingTime
                && (deivceId == null ? that.deivceId == null : deivceId.equals(that.deivceId));
    }

    @Override
    public int hashCode() {
        // Mixes four of the fields that equals compares, so equal objects always hash alike. For
        // example, sceneId 100, deviceType 0, musicSeqid 1 and aidingTime 45 give
        // ((100*31+0)*31+1)*31+45 = 2979176. The cast keeps only the low 32 bits of musicSeqid.
        return ((sceneId * 31 + deviceType) * 31 + (int) musicSeqid) * 31 + aidingTime;
    }

    @Override
    public String toString() {
        return "SceneConfigBase{sceneId=" + sceneId + ", deviceType=" + deviceType + ", deviceId=" + deivceId
                + ", sleepAid=" + sleepAidingflag + ", music=" + musicFlag + "/" + musicSeqid + ", volume=" + volume
                + ", smartStop=" + smartStopFlag + ", aidingTime=" + aidingTime + "}";
    }
}
