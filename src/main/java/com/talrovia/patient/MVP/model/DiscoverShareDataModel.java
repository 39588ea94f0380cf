/*
 * Holds five share strings and makes them Parcelable so the object can travel through a Parcel,
 * including nested inside ActivityListModel, which writes it with writeParcelable. writeToParcel
 * and the Parcel constructor must list the fields in the same order, and CREATOR is how the
 * framework rebuilds instances on the receiving side.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享
 */
public class DiscoverShareDataModel implements Parcelable {

    public String sharenum;
    public String shareweburl;

    public String shareimg;
    public String title;
    public String subtitle;

    public DiscoverShareDataModel() {
    }

    public DiscoverShareDataModel(String sharenum, String shareweburl, String shareimg, String title, String subtitle) {
        this.sharenum = sharenum;
        this.shareweburl = shareweburl;

        this.shareimg = shareimg;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read by position, so this order must stay identical to the reads in the
        // Parcel constructor; null strings are written and read back as null.
        dest.writeString(this.sharenum);
        dest.writeString(this.shareweburl);
        dest.writeString(this.shareimg);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    protected DiscoverShareDataModel(Parcel in) {
        this.sharenum = in.readString();
        this.shareweburl = in.readString();
        this.shareimg = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    public static final Creator<DiscoverShareDataModel> CREATOR = new Creator<DiscoverShareDataModel>() {
        @Override
        public DiscoverShareDataModel createFromParcel(Parcel source) {
            return new DiscoverShareDataModel(source);
        }

        @Override
        public DiscoverShareDataModel[] newArray(int size) {
            return new DiscoverShareDataModel[size];
        }
    };
}
