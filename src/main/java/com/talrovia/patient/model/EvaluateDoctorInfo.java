/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every parcelled copy comes back empty.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Doctor part of an evaluation result; the screens read none of its fields.
 */
public class EvaluateDoctorInfo implements Parcelable {

    public EvaluateDoctorInfo() {
    }

    protected EvaluateDoctorInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds instances from a Parcel. Any field added later must be written by
     * writeToParcel and read by the Parcel constructor in the same order.
     */
    public static final Creator<EvaluateDoctorInfo> CREATOR = new Creator<EvaluateDoctorInfo>() {
        @Override
        public EvaluateDoctorInfo createFromParcel(Parcel in) {
            return new EvaluateDoctorInfo(in);
        }

        @Override
        public EvaluateDoctorInfo[] newArray(int size) {
            return new EvaluateDoctorInfo[size];
        }
    };
}
