/*
 * Bean holding a severity label, a color and comment text as strings; it is nested inside
 * EvaluateScore and parcelled along with it. writeToParcel and the protected Parcel constructor
 * move the three strings in one fixed order, and CREATOR connects Parcel to that constructor.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateServerity implements Parcelable {

    private String severity;
    private String color;
    private String comments;

    public String getSeverity() {
        return severity;
    }
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }

    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "EvaluateServerity{" +
                "severity='" + severity + '\'' +
                ", color='" + color + '\'' +
                ", comments='" + comments + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes follow the same order as the reads in the Parcel constructor, so a new
        // field must be appended at the same position on both sides.
        dest.writeString(severity);
        dest.writeString(color);
        dest.writeString(comments);
    }

    public EvaluateServerity() {
    }

    protected EvaluateServerity(Parcel in) {
        severity = in.readString();
        color = in.readString();
        comments = in.readString();
    }

    /**
     * This field is used both for direct unmarshalling and by EvaluateScore's readParcelable,
     * which locates it through this class's loader.
     */
    public static final Creator<EvaluateServerity> CREATOR = new Creator<EvaluateServerity>() {
        @Override
        public EvaluateServerity createFromParcel(Parcel source) {
            return new EvaluateServerity(source);
        }

        @Override
        public EvaluateServerity[] newArray(int size) {
            return new EvaluateServerity[size];
        }
    };
}
