/*
 * Mutable profile record of eleven string fields that can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Parcel stores no field
 * names, so order alone decides which value lands in which field. Getters and setters do no
 * validation, so height, weight and the rest stay as whatever strings were set.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyBaseInfo implements Parcelable {
    private String realname;
    private String sex;
    private String birthday;
    private String idcard;
    private String height;
    private String weight;
    private String ismarry;
    private String education;
    private String profession;
    private String hypertension;
    private String necksize;

    /**
     * The empty constructor leaves every field null, and writeToParcel writes those nulls as they
     * are.
     */
    public MyBaseInfo() {
    }

    /**
     * Reads exactly eleven strings. A new field must be written and read at the same position in
     * both places; otherwise every later field shifts and the next data in the parcel is read from
     * the wrong offset. A null written by writeString reads back as null.
     */
    protected MyBaseInfo(Parcel source){
        realname = source.readString();
        sex = source.readString();
        birthday = source.readString();
        idcard = source.readString();
        height = source.readString();
        weight = source.readString();
        ismarry = source.readString();
        education = source.readString();
        profession = source.readString();
        hypertension = source.readString();
        necksize = source.readString();

    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getHypertension() {
        return hypertension;
    }

    public void setHypertension(String hypertension) {
        this.hypertension = hypertension;
    }

    public String getNecksize() {
        return necksize;
    }

    public void setNecksize(String necksize) {
        this.necksize = necksize;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in the same order used for parceling.
        return "MyBaseInfo{" +
                "realname='" + realname + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", idcard='" + idcard + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", ismarry='" + ismarry + '\'' +
                ", education='" + education + '\'' +
                ", profession='" + profession + '\'' +
                ", hypertension='" + hypertension + '\'' +
                ", necksize='" + necksize + '\'' +
                '}';
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances; newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<MyBaseInfo> CREATOR = new Parcelable.Creator<MyBaseInfo>() {
        @Override
        public MyBaseInfo createFromParcel(Parcel parcel) {
            return new MyBaseInfo(parcel);
        }

        @Override
        public MyBaseInfo[] newArray(int i) {
            return new MyBaseInfo[i];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor
        parcel.writeString(realname);
        parcel.writeString(sex);
        parcel.writeString(birthday);
        parcel.writeString(idcard);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(ismarry);
        parcel.writeString(education);
        parcel.writeString(profession);
        parcel.writeString(hypertension);
        parcel.writeString(necksize);
    }
}
