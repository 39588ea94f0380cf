/*
 * Bundles a list of evaluation results, a comment and the doctor info, and makes them Parcelable
 * so they can pass between Android components. A Parcel is read back strictly in write order.
 * writeToParcel and the Parcel constructor therefore handle the fields in the same order: results,
 * comment, doctor. Adding a field means adding it at the same position in both.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateBackResult implements Parcelable {

    private List<EvaluateBackResultInfo> results;
    private String                       comment;
    private EvaluateDoctorInfo           doctor;

    public EvaluateBackResult() {

    }

    public List<EvaluateBackResultInfo> getResults() {
        return results;
    }

    public void setResults(List<EvaluateBackResultInfo> results) {
        this.results = results;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public EvaluateDoctorInfo getDoctor() {
        return doctor;
    }

    public void setDoctor(EvaluateDoctorInfo doctor) {
        this.doctor = doctor;
    }

    @Override
    public String toString() {
        return "EvaluateBackResult{" + "results=" + results + ", comment='" + comment + '\''
                + ", doctor=" + doctor + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed-list form needs EvaluateBackResultInfo to be Parcelable, and it pairs with
        // createTypedArrayList using that class's CREATOR.
        dest.writeTypedList(this.results);
        dest.writeString(this.comment);
        dest.writeParcelable(this.doctor, flags);
    }

    protected EvaluateBackResult(Parcel in) {
        this.results = in.createTypedArrayList(EvaluateBackResultInfo.CREATOR);
        this.comment = in.readString();
        // readParcelable needs a class loader to rebuild the doctor object, and it pairs with
        // writeParcelable in writeToParcel.
        this.doctor = in.readParcelable(EvaluateDoctorInfo.class.getClassLoader());
    }

    public static final Creator<EvaluateBackResult> CREATOR = new Creator<EvaluateBackResult>() {
        @Override
        public EvaluateBackResult createFromParcel(Parcel source) {
            return new EvaluateBackResult(source);
        }

        @Override
        public EvaluateBackResult[] newArray(int size) {
            return new EvaluateBackResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
