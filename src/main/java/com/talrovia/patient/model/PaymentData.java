/*
 * Carries seven string fields as one Parcelable bundle so they can travel inside an Intent or
 * Bundle. Values come in through the full constructor or the setters. writeToParcel flattens them
 * in a fixed order, and the protected Parcel constructor reads them back in that order through
 * CREATOR. Every field is a String, amount included, so no numeric parsing or checking happens
 * here. Null fields survive the round trip because Parcel.writeString and readString carry null.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentData implements Parcelable {
    
    private String payType;
    private String amount;
    private String favour;
    private String buytype1;
    private String buytype2;
    private String couponid;
    private String extra;
    
    public PaymentData() {
    
    }

    
    public PaymentData(String payType, String amount, String favour, String buytype1, String buytype2, String couponid, String extra) {
        this.payType = payType;
        this.amount = amount;
        this.favour = favour;
        this.buytype1 = buytype1;
        this.buytype2 = buytype2;
        this.couponid = couponid;
        this.extra = extra;
    }
    
    public String getPayType() {
        return payType;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public String getAmount() {
        return amount;
    }
    
    public void setAmount(String amount) {
        this.amount = amount;
    }
    
    public String getFavour() {
        return favour;
    }
    
    public void setFavour(String favour) {
        this.favour = favour;
    }
    
    public String getBuytype1() {
        return buytype1;
    }
    
    public void setBuytype1(String buytype1) {
        this.buytype1 = buytype1;
    }
    
    public String getBuytype2() {
        return buytype2;
    }
    
    public void setBuytype2(String buytype2) {
        this.buytype2 = buytype2;
    }
    
    public String getCouponid() {
        return couponid;
    }
    
    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }
    
    public String getExtra() {
        return extra;
    }
    
    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    @Override
    public String toString() {
        return "PaymentData" +
                "{" +
                "payType='" + payType + '\'' +
                ", amount='" + amount + '\'' +
                ", favour='" + favour + '\'' +
                ", buytype1='" + buytype1 + '\'' +
                ", buytype2='" + buytype2 + '\'' +
                ", couponid='" + couponid + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Writes the seven strings in declaration order, and the Parcel constructor must read them in
     * the same order, since a Parcel stores values by position, not by name. Swapping two lines
     * here would silently exchange, for example, amount and favour on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payType);
        dest.writeString(this.amount);
        dest.writeString(this.favour);
        dest.writeString(this.buytype1);
        dest.writeString(this.buytype2);
        dest.writeString(this.couponid);
        dest.writeString(this.extra);
    }
    
    /**
     * Reads back exactly the sequence written above: payType, amount, favour, buytype1, buytype2,
     * couponid, extra.
     */
    protected PaymentData(Parcel in) {
        this.payType = in.readString();
        this.amount = in.readString();
        this.favour = in.readString();
        this.buytype1 = in.readString();
        this.buytype2 = in.readString();
        this.couponid = in.readString();
        this.extra = in.readString();
    }
    
    /**
     * Used by Android to recreate a PaymentData, or an empty array of the given size, on the
     * receiving side.
     */
    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            return new PaymentData(source);
        }
        
        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
}
