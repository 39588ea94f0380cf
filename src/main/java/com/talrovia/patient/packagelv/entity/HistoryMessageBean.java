/*
 * Holds one page of chat history: a page marker and a list of message entries. Both the outer and
 * the nested class implement Serializable, so Java serialisation writes the list and its entries
 * along with the page, provided the list instance that was set is itself serialisable. Neither
 * class declares a serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialised forms unreadable.
 */
package com.talrovia.patient.packagelv.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryMessageBean implements Serializable{

    /**
     * The page marker is kept as text, not as a number.
     */
    private String page;
    /**
     * Null until set. The getter returns the stored list itself, so callers share it.
     */
    private List<ChatlistBean> chatlist;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ChatlistBean> getChatlist() {
        return chatlist;
    }

    public void setChatlist(List<ChatlistBean> chatlist) {
        this.chatlist = chatlist;
    }

    /**
     * One stored chat message. It carries the same data as MessageBean, except that the send time
     * is a long and there is a thumbnail address but no playback flag.
     */
    public static class ChatlistBean implements Serializable{
        /**
         * Position is a String. The values it may hold are not defined here.
         */
        private String position;

        private String userHeaderUrl;

        private String userName;

        private String imageUrl;
        private String objectName;
        /**
         * Audio content is held as one String field alongside the other message data.
         */
        private String wavAudioData;
        private String content;
        private String customTipsContent;
        private String customTitleContent;
        /**
         * This flag and isUnread are Strings, so any text is accepted unchanged.
         */
        private String isShowTime;
        /**
         * Primitive long, so it reads 0 when unset. MessageBean keeps the same value as the String
         * sentTime, so moving data between the two types needs a conversion.
         */
        private long sendTime;
        private String isUnread;
        /**
         * Duration is kept as text, not as a number.
         */
        private String duration;
        private String thumimgurl;

        public String getThumimgurl() {
            return thumimgurl;
        }

        public void setThumimgurl(String thumimgurl) {
            this.thumimgurl = thumimgurl;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUserHeaderUrl() {
            return userHeaderUrl;
        }

        public void setUserHeaderUrl(String userHeaderUrl) {
            this.userHeaderUrl = userHeaderUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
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

        public String getIsUnread() {
            return isUnread;
        }

        public void setIsUnread(String isUnread) {
            this.isUnread = isUnread;
        }

        public String getIsShowTime() {
            return isShowTime;
        }

        public void setIsShowTime(String isShowTime) {
            this.isShowTime = isShowTime;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
