/*
 * Holds a titled list of items, each a name with an ordered list of step strings, and lets the
 * whole tree travel through an Android Parcel or through Java serialization. The outer
 * writeToParcel writes title and then the Item list through writeTypedList, which calls each
 * Item's own writeToParcel. The Parcel constructor must read back in that same order, rebuilding
 * each item through Item.CREATOR.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class RelaxMusicGuidance implements Parcelable, Serializable {
    public String title;
    public List<Item> content;

    /**
     * Nested entry whose parcel layout is name then steps; the Parcel constructor and
     * writeToParcel must keep that order in step.
     */
    public static class Item implements Parcelable, Serializable {
        public String name;
        public List<String> steps;

        public Item() {
        }

        protected Item(Parcel in) {
            name = in.readString();
            steps = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeStringList(steps);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer Parcel constructor passes this creator to createTypedArrayList, so this is how
         * each Item is rebuilt.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

    }

    public RelaxMusicGuidance() {
    }

    protected RelaxMusicGuidance(Parcel in) {
        title = in.readString();
        // Reads the list with Item.CREATOR, matching the writeTypedList call in writeToParcel.
        content = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelaxMusicGuidance> CREATOR = new Creator<RelaxMusicGuidance>() {
        @Override
        public RelaxMusicGuidance createFromParcel(Parcel in) {
            return new RelaxMusicGuidance(in);
        }

        @Override
        public RelaxMusicGuidance[] newArray(int size) {
            return new RelaxMusicGuidance[size];
        }
    };
}
