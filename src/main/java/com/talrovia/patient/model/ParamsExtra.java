/*
 * Wraps a single string so it can be passed between Android components as a Parcelable.
 * writeToParcel writes it, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamsExtra implements Parcelable {

    private String extra;
    
    public ParamsExtra() {
    }
    
    public ParamsExtra(String extra) {
        this.extra = extra;
    }
    
    public String getExtra() {
        return extra;
    }
    
    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    @Override
    public String toString() {
        return "PaymentData" +
                "{" +
                ", extra='" + extra + '\'' +
                '}';
    }
    
    /**
     * Writes only extra, and the protected Parcel constructor reads that one string back. Any
     * field added later must be written and read at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extra);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    protected ParamsExtra(Parcel in) {
        this.extra = in.readString();
    }
    
    /**
     * Android looks up this static CREATOR by name to rebuild instances, or an array of the given
     * size, from a Parcel.
     */
    public static final Creator<ParamsExtra> CREATOR = new Creator<ParamsExtra>() {
        @Override
        public ParamsExtra createFromParcel(Parcel source) {
            return new ParamsExtra(source);
        }
        
        @Override
        public ParamsExtra[] newArray(int size) {
            return new ParamsExtra[size];
        }
    };
}
