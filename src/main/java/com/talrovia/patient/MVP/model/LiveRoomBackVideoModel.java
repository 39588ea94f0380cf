/*
 * Carries a replay's backurl, musicurl and content across a Parcel. Its writeToParcel, Parcel
 * constructor and CREATOR must agree on field order.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRoomBackVideoModel implements Parcelable {

    public String backurl;
    public String musicurl;
    public String content;

    public LiveRoomBackVideoModel() {
    }

    public LiveRoomBackVideoModel(String backurl, String musicurl, String content) {
        this.backurl = backurl;
        this.musicurl = musicurl;
        this.content = content;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes backurl, musicurl, content; the Parcel constructor reads them back in this order.
        dest.writeString(this.backurl);
        dest.writeString(this.musicurl);
        dest.writeString(this.content);
    }

    /**
     * Reads in write order. Because all three values are strings, a mismatch would not fail; it
     * would shift values into the wrong fields.
     */
    protected LiveRoomBackVideoModel(Parcel in) {
        this.backurl = in.readString();
        this.musicurl = in.readString();
        this.content = in.readString();
    }

    /**
     * Android finds this field by its exact name when it rebuilds the object from a Parcel.
     */
    public static final Creator<LiveRoomBackVideoModel> CREATOR = new Creator<LiveRoomBackVideoModel>() {
        @Override
        public LiveRoomBackVideoModel createFromParcel(Parcel source) {
            return new LiveRoomBackVideoModel(source);
        }

        @Override
        public LiveRoomBackVideoModel[] newArray(int size) {
            return new LiveRoomBackVideoModel[size];
        }
    };
}
