/*
 * Holds a brand id and name, a list of time strings, a status and a list of
 * MedicineSettingInfoModel entries, and implements Parcelable so the whole setting can travel
 * between Android components.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MedicineSettingModel implements Parcelable {
    public String brandid;
    public String brandname;
    public List<String> time;
    public String status;
    public List<MedicineSettingInfoModel> info;

    /**
     * Leaves info null; only the parcel constructor or direct assignment fills it.
     */
    public MedicineSettingModel(String brandid, String brandname, List<String> time, String status) {
        this.brandid = brandid;
        this.brandname = brandname;
        this.time = time;
        this.status = status;
    }

    public MedicineSettingModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandid);
        dest.writeString(this.brandname);
        // writeStringList and createStringArrayList form a matching pair, and a null time list
        // comes back as null.
        dest.writeStringList(this.time);
        dest.writeString(this.status);
        // writeList tags each element with its type. MedicineSettingInfoModel is Parcelable, so it
        // is written together with its class name, and the reader needs a class loader to find
        // that class again.
        dest.writeList(this.info);
    }

    protected MedicineSettingModel(Parcel in) {
        this.brandid = in.readString();
        this.brandname = in.readString();
        this.time = in.createStringArrayList();
        this.status = in.readString();
        // The list is created here because readList fills an existing list rather than returning a
        // new one.
        this.info = new ArrayList<MedicineSettingInfoModel>();
        in.readList(this.info, MedicineSettingInfoModel.class.getClassLoader());
    }

    /**
     * The field must keep the name CREATOR, be public static, and build objects through the
     * protected Parcel constructor.
     */
    public static final Creator<MedicineSettingModel> CREATOR = new Creator<MedicineSettingModel>() {
        @Override
        public MedicineSettingModel createFromParcel(Parcel source) {
            return new MedicineSettingModel(source);
        }

        @Override
        public MedicineSettingModel[] newArray(int size) {
            return new MedicineSettingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
