/*
 * Carries the order details of one phone appointment (its id, call date, length, price, address
 * and favour) in a form that can pass between Android components. writeToParcel writes the six
 * strings in a fixed order. The protected Parcel constructor reads them back in that same order,
 * and CREATOR is how Android reaches that constructor. PhoneOrderBackData embeds this object
 * through writeParcelable.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneOrderInfo implements Parcelable {
    
    private String appointid;
    private String calldate;
    private String length;
    private String price;
    private String address;
    private String favour;

    /**
     * Takes the six values in declaration order. Since all are Strings, a swapped argument
     * compiles silently.
     */
    public PhoneOrderInfo(String appointid, String calldate, String length, String price, String address, String favour) {
        this.appointid = appointid;
        this.calldate = calldate;
        this.length = length;
        this.price = price;
        this.address = address;
        this.favour = favour;
    }

    public PhoneOrderInfo() {
    }
    
    public String getAppointid() {
        return appointid;
    }
    
    public void setAppointid(String appointid) {
        this.appointid = appointid;
    }
    
    public String getCalldate() {
        return calldate;
    }
    
    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }
    
    public String getLength() {
        return length;
    }
    
    public void setLength(String length) {
        this.length = length;
    }
    
    public String getPrice() {
        return price;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFavour() {
        return favour;
    }
    
    public void setFavour(String favour) {
        this.favour = favour;
    }
    
    @Override
    public String toString() {
        return "PhoneOrderInfo" +
                "{" +
                "appointid='" + appointid + '\'' +
                ", calldate='" + calldate + '\'' +
                ", length='" + length + '\'' +
                ", price='" + price + '\'' +
                ", address='" + address + '\'' +
                ", favour='" + favour + '\'' +
                '}';
    }
    
    /**
     * Returns 0 because no file descriptor is stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The order appointid, calldate, length, price, address, favour is a contract with the Parcel
     * constructor. A new field must be added at the same position in both places, or every later
     * value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appointid);
        dest.writeString(this.calldate);
        dest.writeString(this.length);
        dest.writeString(this.price);
        dest.writeString(this.address);
        dest.writeString(this.favour);
    }
    
    protected PhoneOrderInfo(Parcel in) {
        this.appointid = in.readString();
        this.calldate = in.readString();
        this.length = in.readString();
        this.price = in.readString();
        this.address = in.readString();
        this.favour = in.readString();
    }
    
    /**
     * Must carry exactly this name so Android can recreate the object, including when
     * PhoneOrderBackData reads it with readParcelable.
     */
    public static final Creator<PhoneOrderInfo> CREATOR = new Creator<PhoneOrderInfo>() {
        @Override
        public PhoneOrderInfo createFromParcel(Parcel source) {
            return new PhoneOrderInfo(source);
        }
        
        @Override
        public PhoneOrderInfo[] newArray(int size) {
            return new PhoneOrderInfo[size];
        }
    };
}
