/*
 * Reply after saving a delivery address: fee lines plus the payment data used by the following
 * payment step. It implements Parcelable so an instance can travel in a Parcel; writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, lists first, then order.
 */
package com.talrovia.patient.MVP.medical.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrovia.patient.model.PaymentData;

import java.util.List;

/**
 * Description：保存邮寄地址后的返回数据模型
 */
public class SaveAddressResponseModel implements Parcelable{
    /**
     * lists:数组，费用列表
     * order:支付详细，用于后面的支付流程
     */

    public List<TextData> lists;
    public PaymentData order;

    public SaveAddressResponseModel() {
    }

    public SaveAddressResponseModel(List<TextData> lists, PaymentData order) {
        this.lists = lists;
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(lists);
        dest.writeParcelable(this.order, flags);
    }

    protected SaveAddressResponseModel(Parcel in) {
        this.lists = in.createTypedArrayList(TextData.CREATOR);
        // The class loader lets the Parcel resolve PaymentData, which writeParcelable stored
        // together with its class name.
        this.order = in.readParcelable(PaymentData.class.getClassLoader());
    }

    /**
     * Static field the Parcelable mechanism looks up to rebuild instances and arrays.
     */
    public static final Creator<SaveAddressResponseModel> CREATOR = new Creator<SaveAddressResponseModel>() {
        @Override
        public SaveAddressResponseModel createFromParcel(Parcel source) {
            return new SaveAddressResponseModel(source);
        }

        @Override
        public SaveAddressResponseModel[] newArray(int size) {
            return new SaveAddressResponseModel[size];
        }
    };
}
