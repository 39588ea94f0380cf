/*
 * Immutable Parcelable notice: the five-argument constructor sets every field and only getters
 * follow, so its values change only by building a fresh copy. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, four strings followed by the int id.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What AlarmNotificationReceiver shows: title, text, the push type and its JSON data, and the
 * notification id. Sent in broadcasts, and marshalled into the alarm Intents.
 */
public class NotificationModel implements Parcelable {
    private String title;
    private String subTitle;
    private String type;
    private String pushData;
    private int notificationId;

    public NotificationModel(String title, String subTitle, String type, String pushData, int notificationId) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.pushData = pushData;
        this.notificationId = notificationId;
    }

    /**
     * Reads title, subTitle, type, pushData and then notificationId, the exact order in which
     * writeToParcel writes them. Reordering one side alone would put, for example, type into
     * subTitle on the receiving end.
     */
    protected NotificationModel(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        type = in.readString();
        pushData = in.readString();
        notificationId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(type);
        dest.writeString(pushData);
        dest.writeInt(notificationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Android rebuild the object from a Parcel, which is how it comes back out of an
     * Intent or Bundle extra.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public String getPushData() {
        return pushData;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
