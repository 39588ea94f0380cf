/*
 * Bundles an order's PhoneOrderInfo, an orderdata string, a PhoneUserInfo and a list of
 * MedicalSymptom entries into one Parcelable. writeToParcel nests the two info objects with
 * writeParcelable and the symptoms with writeTypedList. The protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Each nested type must therefore itself be
 * Parcelable.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhoneOrderBackData implements Parcelable {
    
    private PhoneOrderInfo orderinfo;
    private String orderdata;
    private PhoneUserInfo userinfo;
    private List<MedicalSymptom> symptom;
    
    public PhoneOrderBackData(PhoneOrderInfo orderinfo, String orderdata, PhoneUserInfo userinfo, List<MedicalSymptom> symptom) {
        this.orderinfo = orderinfo;
        this.orderdata = orderdata;
        this.userinfo = userinfo;
        this.symptom = symptom;
    }
    
    public PhoneOrderBackData() {
    }
    
    public PhoneOrderInfo getOrderinfo() {
        return orderinfo;
    }
    
    public void setOrderinfo(PhoneOrderInfo orderinfo) {
        this.orderinfo = orderinfo;
    }
    
    public String getOrderdata() {
        return orderdata;
    }
    
    public void setOrderdata(String orderdata) {
        this.orderdata = orderdata;
    }
    
    public PhoneUserInfo getUserinfo() {
        return userinfo;
    }
    
    public void setUserinfo(PhoneUserInfo userinfo) {
        this.userinfo = userinfo;
    }
    
    public List<MedicalSymptom> getSymptom() {
        return symptom;
    }
    
    public void setSymptom(List<MedicalSymptom> symptom) {
        this.symptom = symptom;
    }
    
    @Override
    public String toString() {
        return "PhoneOrderBackData" +
                "{" +
                "orderinfo=" + orderinfo +
                ", orderdata='" + orderdata + '\'' +
                ", userinfo=" + userinfo +
                ", symptom=" + symptom +
                '}';
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order orderinfo, orderdata, userinfo, symptom must match the reads in the Parcel
        // constructor. writeParcelable also records the class name, so the reader needs a class
        // loader that can find it. A null object is written as null and read back as null.
        dest.writeParcelable(this.orderinfo, flags);
        dest.writeString(this.orderdata);
        dest.writeParcelable(this.userinfo, flags);
        // writeTypedList stores the size and then each element without its class name, so
        // createTypedArrayList with MedicalSymptom.CREATOR is its required counterpart. A null
        // list comes back as null.
        dest.writeTypedList(this.symptom);
    }
    
    protected PhoneOrderBackData(Parcel in) {
        // Each class loader is taken from the expected class so the nested object's CREATOR can be
        // found when the Parcel is read.
        this.orderinfo = in.readParcelable(PhoneOrderInfo.class.getClassLoader());
        this.orderdata = in.readString();
        this.userinfo = in.readParcelable(PhoneUserInfo.class.getClassLoader());
        this.symptom = in.createTypedArrayList(MedicalSymptom.CREATOR);
    }
    
    public static final Creator<PhoneOrderBackData> CREATOR = new Creator<PhoneOrderBackData>() {
        @Override
        public PhoneOrderBackData createFromParcel(Parcel source) {
            return new PhoneOrderBackData(source);
        }
        
        @Override
        public PhoneOrderBackData[] newArray(int size) {
            return new PhoneOrderBackData[size];
        }
    };
}
