/*
 * Holds a patient's name, sex and age as strings and implements Parcelable so the object can
 * travel between Android components in an Intent or Bundle. writeToParcel writes the three fields
 * in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Patient of a phone or visit order.
 */
public class PhoneUserInfo implements Parcelable {
    private String name;
    private String sex;
    private String age;

    public PhoneUserInfo() {
    }

    public PhoneUserInfo(String name, String sex, String age) {
        this.name = name;
        this.sex = sex;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Must read in exactly the order writeToParcel writes (name, sex, age); since all three are
     * strings, swapping two would silently move values between fields rather than fail.
     */
    protected PhoneUserInfo(Parcel in) {
        name = in.readString();
        sex = in.readString();
        age = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(age);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneUserInfo> CREATOR = new Creator<PhoneUserInfo>() {
        @Override
        public PhoneUserInfo createFromParcel(Parcel in) {
            return new PhoneUserInfo(in);
        }

        @Override
        public PhoneUserInfo[] newArray(int size) {
            return new PhoneUserInfo[size];
        }
    };
}
