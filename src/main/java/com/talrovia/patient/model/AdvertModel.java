/*
 * Carries one advert entry and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order:
 * four strings, then the nested share data.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertModel implements Parcelable {

    public String title;
    public String activeid;
    public String gourl;
    public String imgurl;
    public com.talrovia.patient.MVP.model.DiscoverShareDataModel sharedata;


    public AdvertModel() {
    }

    public AdvertModel(String title, String activeid, String gourl,String imgurl, com.talrovia.patient.MVP.model.DiscoverShareDataModel sharedata) {
        this.title = title;
        this.activeid = activeid;
        this.gourl = gourl;
        this.imgurl = imgurl;
        this.sharedata = sharedata;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.activeid);
        dest.writeString(this.gourl);
        dest.writeString(this.imgurl);
        // Nests the share data as its own Parcelable, so its class must implement Parcelable too;
        // a null value is written and read back as null.
        dest.writeParcelable(this.sharedata, flags);
    }

    protected AdvertModel(Parcel in) {
        this.title = in.readString();
        this.activeid = in.readString();
        this.gourl = in.readString();
        this.imgurl = in.readString();
        // Passing the nested type's class loader lets the framework find its CREATOR when reading.
        this.sharedata = in.readParcelable(com.talrovia.patient.MVP.model.DiscoverShareDataModel.class.getClassLoader());
    }

    public static final Creator<AdvertModel> CREATOR = new Creator<AdvertModel>() {
        @Override
        public AdvertModel createFromParcel(Parcel source) {
            return new AdvertModel(source);
        }

        @Override
        public AdvertModel[] newArray(int size) {
            return new AdvertModel[size];
        }
    };
}
