/*
 * Version-update info holding a code, a list of content lines and a URL. It is Parcelable, so it
 * can be handed between Android components. getContentString joins the lines with newlines, so
 * ["Fix A", "Add B"] becomes "Fix A\nAdd B".
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class MainVersionModel implements Parcelable {
    public String code;
    public List<String> content;
    public String url;

    public MainVersionModel() {
    }

    public MainVersionModel(String code, List<String> content, String url) {
        this.code = code;
        this.content = content;
        this.url = url;
    }

    public String getContentString() {
        // content must be non-null here: TextUtils.join iterates it, so null throws a
        // NullPointerException, while an empty list gives an empty string.
        return TextUtils.join("\n", content);
    }

    @Override
    public String toString() {
        return "MainVersionModel{" +
                "code='" + code + '\'' +
                ", content=" + content +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeStringList(this.content);
        dest.writeString(this.url);
    }

    protected MainVersionModel(Parcel in) {
        this.code = in.readString();
        // createStringArrayList returns null when a null list was written, so a null content
        // survives the round trip as null.
        this.content = in.createStringArrayList();
        this.url = in.readString();
    }

    public static final Creator<MainVersionModel> CREATOR = new Creator<MainVersionModel>() {
        @Override
        public MainVersionModel createFromParcel(Parcel source) {
            return new MainVersionModel(source);
        }

        @Override
        public MainVersionModel[] newArray(int size) {
            return new MainVersionModel[size];
        }
    };
}
