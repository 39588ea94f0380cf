/*
 * Holds three strings, percent, tips and comments, and makes them Parcelable so a result can be
 * passed between Android components.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveCbtiQuestionResult implements Parcelable {
    public String percent;
    public String tips;
    public String comments;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order percent, tips, comments must match the reading order in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(this.percent);
        dest.writeString(this.tips);
        dest.writeString(this.comments);

    }

    public SaveCbtiQuestionResult() {
    }

    protected SaveCbtiQuestionResult(Parcel in) {

        this.percent = in.readString();
        this.tips = in.readString();
        this.comments = in.readString();

    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SaveCbtiQuestionResult> CREATOR = new Parcelable.Creator<SaveCbtiQuestionResult>() {
        @Override
        public SaveCbtiQuestionResult createFromParcel(Parcel source) {
            return new SaveCbtiQuestionResult(source);
        }

        @Override
        public SaveCbtiQuestionResult[] newArray(int size) {
            return new SaveCbtiQuestionResult[size];
        }
    };
}
