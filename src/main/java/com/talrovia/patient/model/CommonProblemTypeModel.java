/*
 * Describes a topic category (id, title, image) that can be passed between Android components as a
 * Parcelable. writeToParcel writes typeid, title and thumb in that order, and the Parcel
 * constructor reads them back in the same order, so the two must always change together. equals
 * compares all three strings with null-tolerant TextUtils.equals. hashCode uses only typeid, so
 * equal objects still get equal hashes.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 话题分类
 */
public class CommonProblemTypeModel implements Parcelable {
//    {
//        "typeid":"1",   //类型ID
//            "title":"我要怀孕",//
//            “thumb":“**************”   //tab下的图片
//    }
    String typeid;
    String title;
    String thumb;

     public CommonProblemTypeModel() {
    }


    protected CommonProblemTypeModel(Parcel in) {
        typeid = in.readString();
        title = in.readString();
        thumb = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<CommonProblemTypeModel> CREATOR = new Creator<CommonProblemTypeModel>() {
        @Override
        public CommonProblemTypeModel createFromParcel(Parcel in) {
            return new CommonProblemTypeModel(in);
        }

        @Override
        public CommonProblemTypeModel[] newArray(int size) {
            return new CommonProblemTypeModel[size];
        }
    };

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        // No separator follows the word typeid. For example, typeid "3", title "A" and a null
        // thumb print as CommonProblemTypeModel[typeid3, title A, thumb null, ].
        return CommonProblemTypeModel.class.getSimpleName()+"[typeid" + typeid + ", title "+ title +", thumb "+ thumb + ", ]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeid);
        dest.writeString(title);
        dest.writeString(thumb);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CommonProblemTypeModel){
            CommonProblemTypeModel compare = (CommonProblemTypeModel)obj;
            return TextUtils.equals(this.typeid,compare.typeid) && TextUtils.equals(this.title,compare.title) && TextUtils.equals(this.thumb,compare.thumb);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null typeid hashes to 1, so all such objects share one value; equal objects always
        // have the same typeid, so their hashes match.
        return this.typeid==null ? 1 : this.typeid.hashCode();
    }
}
