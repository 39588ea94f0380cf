/*
 * Carries the results of a finished card session across Android component boundaries as a
 * Parcelable: the user token, type, overall start and end times, and a list of per-card WskxResult
 * entries. A Parcel is read back by position, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR is the entry point the platform calls to rebuild
 * instances.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能描述： 完成卡片后的结果
 */

public class WskxServerResult implements Parcelable {
    private String utoken;
    private String type;
    private String totalStartTime;
    private String totalEndTime;
    private List<WskxResult> cardDatas;

    public WskxServerResult(String utoken, String type, String totalStartTime, String totalEndTime, List<WskxResult> cardDatas) {
        this.utoken = utoken;
        this.type = type;
        this.totalStartTime = totalStartTime;
        this.totalEndTime = totalEndTime;
        this.cardDatas = cardDatas;
    }

    public WskxServerResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected WskxServerResult(Parcel in) {
        utoken = in.readString();
        type = in.readString();
        totalStartTime = in.readString();
        totalEndTime = in.readString();
        // This call requires WskxResult to provide a Parcelable CREATOR. A null list written by
        // writeTypedList comes back as null here, not as an empty list.
        cardDatas = in.createTypedArrayList(WskxResult.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utoken);
        dest.writeString(type);
        dest.writeString(totalStartTime);
        dest.writeString(totalEndTime);
        dest.writeTypedList(cardDatas);
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WskxServerResult> CREATOR = new Creator<WskxServerResult>() {
        @Override
        public WskxServerResult createFromParcel(Parcel in) {
            return new WskxServerResult(in);
        }

        @Override
        public WskxServerResult[] newArray(int size) {
            return new WskxServerResult[size];
        }
    };

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotalStartTime() {
        return totalStartTime;
    }

    public void setTotalStartTime(String totalStartTime) {
        this.totalStartTime = totalStartTime;
    }

    public String getTotalEndTime() {
        return totalEndTime;
    }

    public void setTotalEndTime(String totalEndTime) {
        this.totalEndTime = totalEndTime;
    }

    public List<WskxResult> getCardDatas() {
        return cardDatas;
    }

    public void setCardDatas(List<WskxResult> cardDatas) {
        this.cardDatas = cardDatas;
    }

    @Override
    public String toString() {
        return "WskxServerResult{" +
                "utoken='" + utoken + '\'' +
                ", type='" + type + '\'' +
                ", totalStartTime='" + totalStartTime + '\'' +
                ", totalEndTime='" + totalEndTime + '\'' +
                ", cardDatas=" + cardDatas +
                '}';
    }
}
