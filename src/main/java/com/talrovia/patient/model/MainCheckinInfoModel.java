/*
 * Parcelable pair of check-in message strings, msga and msgb. writeToParcel writes them in that
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back the same
 * way. Both sides must therefore change together.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MainCheckinInfoModel implements Parcelable {
    public String msga;
    public String msgb;

    public MainCheckinInfoModel() {
    }

    public MainCheckinInfoModel(String msga, String msgb) {
        this.msga = msga;
        this.msgb = msgb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msga);
        dest.writeString(this.msgb);
    }

    protected MainCheckinInfoModel(Parcel in) {
        this.msga = in.readString();
        this.msgb = in.readString();
    }

    /**
     * Parcel finds this field by name, and newArray returns a null-filled array of the requested
     * size.
     */
    public static final Creator<MainCheckinInfoModel> CREATOR = new Creator<MainCheckinInfoModel>() {
        @Override
        public MainCheckinInfoModel createFromParcel(Parcel source) {
            return new MainCheckinInfoModel(source);
        }

        @Override
        public MainCheckinInfoModel[] newArray(int size) {
            return new MainCheckinInfoModel[size];
        }
    };
}
