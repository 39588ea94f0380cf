/*
 * Round-trips a Parcelable through a Parcel's raw bytes; both directions borrow a pooled Parcel
 * and recycle it in finally.
 */
package com.talrovia.patient.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable into bytes, so it can ride in an Intent that another process (the alarm
 * service) never has to unparcel.
 */
public class ParcelableUtil {

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            // Flags 0 write the object as a plain value, not as a return value.
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The reverse of marshall, for the receiver of such an Intent.
     */
    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so the parcel is rewound before the
            // creator reads the fields back in writeToParcel's order.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
