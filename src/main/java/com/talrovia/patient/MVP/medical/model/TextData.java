/*
 * A fee or prescription line used in order, prescription and save-address replies; it is
 * Parcelable so lists of it can travel inside SaveAddressResponseModel.
 */
package com.talrovia.patient.MVP.medical.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：费用或处方条目
 */
public class TextData implements Parcelable{
    public String title;
    public String content;
    public String money;
    public String ispay;
    public boolean laterInsert;//是否为后插入的数据

    /**
     * The three-argument form leaves ispay null and laterInsert false.
     */
    public TextData(String title, String content, String money) {
        this.title = title;
        this.content = content;
        this.money = money;
    }

    public TextData() {
    }

    public TextData(String title, String content, String money, String ispay, boolean laterInsert) {
        this.title = title;
        this.content = content;
        this.money = money;
        this.ispay = ispay;
        this.laterInsert = laterInsert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.money);
        dest.writeString(this.ispay);
        // The flag is sent as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.laterInsert ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the five values in exactly the order writeToParcel wrote them; reordering either side
     * shifts every value into the wrong field.
     */
    protected TextData(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.money = in.readString();
        this.ispay = in.readString();
        this.laterInsert = in.readByte() != 0;
    }

    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        @Override
        public TextData createFromParcel(Parcel source) {
            return new TextData(source);
        }

        @Override
        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };
}
