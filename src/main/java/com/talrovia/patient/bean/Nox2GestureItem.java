/*
 * Describes one gesture setting for a device: which gesture (settingItem) maps to which action
 * (settingValue), keyed by device, user and seqid. fillBuffer turns the gesture and action strings
 * into a fixed four-byte record, and equals and hashCode compare all six fields so equal items
 * behave as one key in hash sets or maps.
 */
package com.talrovia.patient.bean;

import java.nio.ByteBuffer;

/**
 * 双控手势bean
 *
 * @Description: 双控手势
 * @File: Nox2GestureItem.java
 */
public class Nox2GestureItem extends BaseBean {
    private String deviceId;
    private int deviceType;
    private int seqid;
    private String settingItem;
    private String settingValue;
    private int userId;

    @Override
    public boolean equals(Object o) {
        // Exact-class check, so a subclass instance never equals a Nox2GestureItem.
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Nox2GestureItem that = (Nox2GestureItem) o;

        if (deviceType != that.deviceType)
            return false;
        if (seqid != that.seqid)
            return false;
        if (userId != that.userId)
            return false;
        // String fields compare by value, with two nulls counting as equal.
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (settingItem != null ? !settingItem.equals(that.settingItem) : that.settingItem != null)
            return false;
        return settingValue != null ? settingValue.equals(that.settingValue) : that.settingValue == null;

    }

    /**
     * Writes four bytes at the buffer's position and returns the same buffer: a gesture type byte,
     * an action byte, then a zero short. settingItem and settingValue must be non-null, since
     * equals is called on them, and the buffer needs four bytes remaining or put throws
     * BufferOverflowException.
     */
    public ByteBuffer fillBuffer(ByteBuffer buffer) {
        // Wave writes type 0x00; music, scene, color and album map to 0x02, 0x00, 0x03 and 0x04,
        // and any other value, such as invalid, writes 0xFF. Example: wave with color gives 00 03
        // 00 00.
        if (getSettingItem().equals(SettingItem.WAVE)) {
            buffer.put((byte) 0x00);// 类型
            if (getSettingValue().equals(SettingItemValue.MUSIC)) {
                buffer.put((byte) 0x02);
            } else if (getSettingValue().equals(SettingItemValue.SCENE)) {
                buffer.put((byte) 0x00);
            } else if (getSettingValue().equals(SettingItemValue.COLOR)) {
                buffer.put((byte) 0x03);
            } else if (getSettingValue().equals(SettingItemValue.ALBUM)) {
                buffer.put((byte) 0x04);
            } else {
                buffer.put((byte) 0xFF);
            }

        } else if (getSettingItem().equals(SettingItem.HOVER)) {
            // Hover writes 0x01 and accepts only music (0x01); every other value writes 0xFF, e.g.
            // hover with scene gives 01 FF 00 00.
            buffer.put((byte) 0x01);// 描述类型
            if (getSettingValue().equals(SettingItemValue.MUSIC)) {
                buffer.put((byte) 0x01);// 描述具体是什么命令
            } else {
                buffer.put((byte) 0xFF);
            }
        } else { //SettingItem.COLLECTTYPE
            // Reached for every settingItem that is neither wave nor hover, not only collectType:
            // music gives 0x02, scene 0x01, others 0xFF.
            buffer.put((byte) 0x02);// 描述类型
            if (getSettingValue().equals(SettingItemValue.MUSIC)) {
                buffer.put((byte) 0x02);// 描述具体是什么命令
            } else if (getSettingValue().equals(SettingItemValue.SCENE)) {
                buffer.put((byte) 0x01);
            } else {
                buffer.put((byte) 0xFF);
            }
        }
        // Two zero bytes of padding; the buffer's byte order does not matter for a zero value.
        buffer.putShort((short) 0x00);// 补位
        return buffer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getSeqid() {
        return seqid;
    }

    /**
     * 这个应该有分类 collectType hover wave
     */
    public String getSettingItem() {
        return settingItem;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Combines the same six fields as equals with the usual 31 multiplier, null strings counting
     * as 0, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + deviceType;
        result = 31 * result + seqid;
        result = 31 * result + (settingItem != null ? settingItem.hashCode() : 0);
        result = 31 * result + (settingValue != null ? settingValue.hashCode() : 0);
        result = 31 * result + userId;
        return result;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setSettingItem(String settingItem) {
        this.settingItem = settingItem;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Nox2GestureItem{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceType=" + deviceType +
                ", seqid=" + seqid +
                ", settingItem='" + settingItem + '\'' +
                ", settingValue='" + settingValue + '\'' +
                ", userId=" + userId +
                '}';
    }

    /**
     * 手势选项
     *
     * @File: Nox2GestureItem.java
     */
    public static class SettingItem {
        public static final String WAVE = "wave";
        public static final String HOVER = "hover";
        public static final String COLLECTTYPE = "collectType";
    }

    /**
     * 手势选项值
     *
     * @File: Nox2GestureItem.java
     */
    public static class SettingItemValue {
        public static final String INVALID = "invalid";
        public static final String MUSIC = "music";
        public static final String SCENE = "scene";
        public static final String COLOR = "color";
        public static final String ALBUM = "ablum";
        public static final String WIRELESS_DLAN = "dlan";
        public static final String WIRELESS_BLE = "bluetooth";
    }
}
