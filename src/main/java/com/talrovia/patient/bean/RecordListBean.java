/*
 * Carries one album record's sixteen values as plain mutable fields, each read and written through
 * its own getter and setter with no checks or conversion. No constructor is declared, so a new
 * instance starts with null strings and zero numbers until setters fill it. toString then renders
 * every field on one line for logging.
 */
package com.talrovia.patient.bean;

public class RecordListBean {
    /**
     * Fields have package access, so classes in this package can read or change them without going
     * through the setters; strings stay null until set.
     */
    String albumId;
    String albumName;
    int channelId;
    int defaultAlbumStatus;
    String description;
    short deviceType;
    String icon;
    String indexPic;
    String lang;
    /**
     * Kept as one String exactly as set; nothing in this class splits or checks it.
     */
    String musicIds;
    public String getAlbumId() {
        return albumId;
    }
    public String getAlbumName() {
        return albumName;
    }
    public int getChannelId() {
        return channelId;
    }
    public int getDefaultAlbumStatus() {
        return defaultAlbumStatus;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Held as a short, so a caller holding an int must narrow it before calling setDeviceType.
     */
    public short getDeviceType() {
        return deviceType;
    }
    public String getIcon() {
        return icon;
    }
    public String getIndexPic() {
        return indexPic;
    }
    public String getLang() {
        return lang;
    }
    public String getMusicIds() {
        return musicIds;
    }
    public String getPic() {
        return pic;
    }
    public String getPlayPic() {
        return playPic;
    }
    public int getSceneId() {
        return sceneId;
    }
    public int getSelectedAlbumStatus() {
        return selectedAlbumStatus;
    }
    public int getSeq() {
        return seq;
    }
    public int getType() {
        return type;
    }
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public void setDefaultAlbumStatus(int defaultAlbumStatus) {
        this.defaultAlbumStatus = defaultAlbumStatus;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    public void setMusicIds(String musicIds) {
        this.musicIds = musicIds;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setPlayPic(String playPic) {
        this.playPic = playPic;
    }
    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
    public void setSelectedAlbumStatus(int selectedAlbumStatus) {
        this.selectedAlbumStatus = selectedAlbumStatus;
    }
    public void setSeq(int seq) {
        this.seq = seq;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * These six are declared after the accessors but are still ordinary instance fields; Java puts
     * no order on field and method declarations, and the getters and setters above use them the
     * same way.
     */
    String pic;
    String playPic;
    int sceneId;
    int selectedAlbumStatus;
    int seq;
    int type;
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset albumName
        // shows as albumName='null' while an unset seq shows as seq=0.
        return "RecordListBean{" +
                "albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", channelId=" + channelId +
                ", defaultAlbumStatus=" + defaultAlbumStatus +
                ", description='" + description + '\'' +
                ", deviceType=" + deviceType +
                ", icon='" + icon + '\'' +
                ", indexPic='" + indexPic + '\'' +
                ", lang='" + lang + '\'' +
                ", musicIds='" + musicIds + '\'' +
                ", pic='" + pic + '\'' +
                ", playPic='" + playPic + '\'' +
                ", sceneId=" + sceneId +
                ", selectedAlbumStatus=" + selectedAlbumStatus +
                ", seq=" + seq +
                ", type=" + type +
                '}';
    }
}
