/*
 * Holds one chat message for display: sender details, a content type name, text, image or audio
 * content, custom title and tip text, and time fields, most of them as Strings. isPlayer is the
 * only boolean and defaults to false. Unlike HistoryMessageBean.ChatlistBean, this class does not
 * implement Serializable and keeps its send time as a String.
 */
package com.talrovia.patient.packagelv.entity;

public class MessageBean {
    /**
     * The audio payload is a String and is stored exactly as given.
     */
    private String wavAudioData;
    private String duration;

    private String isUnread;

    private String position;

    private String imageUrl;
    private String objectName;
    private String content;
    private String customTipsContent;
    private String customTitleContent;
    private String isShowTime;
    /**
     * The send time is a String here but a long in ChatlistBean, so copying between the two must
     * convert the value.
     */
    private String sentTime;

    private String userHeaderUrl;
    private String userName;

    /**
     * The explicit false is the same as the default. Under JavaBeans naming, the accessor pair
     * isPlayer and setPlayer describes a property called player, not isPlayer.
     */
    private boolean isPlayer=false;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(String isShowTime) {
        this.isShowTime = isShowTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeaderUrl() {
        return userHeaderUrl;
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        this.userHeaderUrl = userHeaderUrl;
    }

    public String getWavAudioData() {
        return wavAudioData;
    }

    public void setWavAudioData(String wavAudioData) {
        this.wavAudioData = wavAudioData;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * A boolean getter named with the is prefix, matching setPlayer below.
     */
    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public String getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(String isUnread) {
        this.isUnread = isUnread;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCustomTitleContent() {
        return customTitleContent;
    }

    public void setCustomTitleContent(String customTitleContent) {
        this.customTitleContent = customTitleContent;
    }

    public String getCustomTipsContent() {
        return customTipsContent;
    }

    public void setCustomTipsContent(String customTipsContent) {
        this.customTipsContent = customTipsContent;
    }
}
