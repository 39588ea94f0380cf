/*
 * Holds one title, param and value triple as Strings and implements Parcelable, so lists of these
 * entries can be written inside parcels.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineSettingInfoModel implements Parcelable {
    public String title;       //例如：起始日期      剂量
    public String param;       //例如：2019-01-01    100
    public String value;       //例如：95           1 2 3 4 5

    public MedicineSettingInfoModel(String title, String param, String value) {
        this.title = title;
        this.param = param;
        this.value = value;
    }

    public MedicineSettingInfoModel() {
    }

    /**
     * Writes the three Strings in declaration order, and the protected constructor must read them
     * in the same order. Swapping two writes would swap the fields on the receiving side without
     * any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.param);
        dest.writeString(this.value);
    }

    protected MedicineSettingInfoModel(Parcel in) {
        this.title = in.readString();
        this.param = in.readString();
        this.value = in.readString();
    }

    /**
     * The parcel framework finds this factory by the field name CREATOR; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<MedicineSettingInfoModel> CREATOR = new Creator<MedicineSettingInfoModel>() {
        @Override
        public MedicineSettingInfoModel createFromParcel(Parcel source) {
            return new MedicineSettingInfoModel(source);
        }

        @Override
        public MedicineSettingInfoModel[] newArray(int size) {
            return new MedicineSettingInfoModel[size];
        }
    };

    /**
     * Returns 0 because only Strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
