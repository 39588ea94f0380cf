/*
 * Parcelable symptom with a name and a status string. The Parcel constructor and writeToParcel
 * move both fields, so the object can travel in an Intent or Bundle.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A symptom to pick; status "current" marks it picked.
 */
public class MedicalSymptom implements Parcelable {
    private String name;
    private String status;

    public MedicalSymptom() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads name then status, the same order in which writeToParcel writes them. Changing the
     * order on one side alone would swap the two values when the object is unparcelled.
     */
    protected MedicalSymptom(Parcel in) {
        name = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the hook Android uses to rebuild the object from a Parcel.
     */
    public static final Creator<MedicalSymptom> CREATOR = new Creator<MedicalSymptom>() {
        @Override
        public MedicalSymptom createFromParcel(Parcel in) {
            return new MedicalSymptom(in);
        }

        @Override
        public MedicalSymptom[] newArray(int size) {
            return new MedicalSymptom[size];
        }
    };
}
