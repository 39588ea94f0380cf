/*
 * Holds one list entry as eleven public string fields plus a nested DiscoverShareDataModel, and
 * lets Android pass it between components through a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order. CREATOR is what the framework calls to rebuild
 * instances, so all three must change together when a field is added.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启幕
 */
public class ActivityListModel implements Parcelable {

    public String activeid;
    public String title;
    public String subtitle;
    public String picurl;
    public String imgurl;
    public DiscoverShareDataModel sharedata;
    public String type;
    public String takenum;
    public String status;
    public String sname;
    public String datatype;

    public ActivityListModel() {
    }

    public ActivityListModel(String activeid, String title, String subtitle, String picurl, String imgurl, DiscoverShareDataModel sharedata, String type, String takenum, String status, String sname, String datatype) {
        this.activeid = activeid;
        this.title = title;
        this.subtitle = subtitle;
        this.picurl = picurl;
        this.imgurl = imgurl;
        this.sharedata = sharedata;
        this.type = type;
        this.takenum = takenum;
        this.status = status;
        this.sname = sname;
        this.datatype = datatype;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, since
        // a Parcel stores values by position, not by name; swapping two writes would silently swap
        // those fields on the receiving side.
        dest.writeString(this.activeid);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.picurl);
        dest.writeString(this.imgurl);
        // writeParcelable records the class name before the object's own fields, so a null
        // sharedata is also written and comes back as null.
        dest.writeParcelable(this.sharedata, flags);
        dest.writeString(this.type);
        dest.writeString(this.takenum);
        dest.writeString(this.status);
        dest.writeString(this.sname);
        dest.writeString(this.datatype);
    }

    protected ActivityListModel(Parcel in) {
        this.activeid = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.picurl = in.readString();
        this.imgurl = in.readString();
        // The class loader lets readParcelable find DiscoverShareDataModel.CREATOR when rebuilding
        // the nested object.
        this.sharedata = in.readParcelable(DiscoverShareDataModel.class.getClassLoader());
        this.type = in.readString();
        this.takenum = in.readString();
        this.status = in.readString();
        this.sname = in.readString();
        this.datatype = in.readString();
    }

    public static final Creator<ActivityListModel> CREATOR = new Creator<ActivityListModel>() {
        @Override
        public ActivityListModel createFromParcel(Parcel source) {
            return new ActivityListModel(source);
        }

        @Override
        public ActivityListModel[] newArray(int size) {
            return new ActivityListModel[size];
        }
    };
}
