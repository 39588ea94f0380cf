/*
 * Holds shipping details, a total and a TextData list. It implements Parcelable so it can pass
 * between Android components, writing through writeToParcel and rebuilding through CREATOR and the
 * protected Parcel constructor.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.List;

public class MedicalStep4Model implements Parcelable {
    public String status;
    public String express;//快递名称
    public String number;//快递单号
    public String nickname;//患者姓名
    public String mobile;//患者手机号
    public String address;//快递地址
    public String total;//总计金额
    public List<TextData> lists;

    public MedicalStep4Model(String status, String express, String number, String nickname, String mobile, String address, String total, List<TextData> lists) {
        this.status = status;
        this.express = express;
        this.number = number;
        this.nickname = nickname;
        this.mobile = mobile;
        this.address = address;
        this.total = total;
        this.lists = lists;
    }

    public MedicalStep4Model() {
    }

    /**
     * Writes seven Strings and then the list. The protected constructor reads them back in exactly
     * this order, so any field added or reordered must change both methods together, or the values
     * shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.express);
        dest.writeString(this.number);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.total);
        // writeTypedList writes each TextData through its own Parcelable code. A null list is
        // written as a -1 count, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.lists);
    }

    /**
     * Mirrors writeToParcel step by step, and createTypedArrayList needs TextData.CREATOR to build
     * each element.
     */
    protected MedicalStep4Model(Parcel in) {
        this.status = in.readString();
        this.express = in.readString();
        this.number = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.total = in.readString();
        this.lists = in.createTypedArrayList(TextData.CREATOR);
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public, static and under
     * this name.
     */
    public static final Creator<MedicalStep4Model> CREATOR = new Creator<MedicalStep4Model>() {
        @Override
        public MedicalStep4Model createFromParcel(Parcel source) {
            return new MedicalStep4Model(source);
        }

        @Override
        public MedicalStep4Model[] newArray(int size) {
            return new MedicalStep4Model[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
