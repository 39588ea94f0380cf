/*
 * Gives slot 1 its own singleton, so its setData never changes the data of other slots.
 */
package com.media.universalmediaplayer.constant;

/**
 * Where MusicService1 fetches a track: SourceConstant's data, kept apart for this mixer slot.
 */
public class SourceConstant1 extends SourceConstant {
    private static final SourceConstant1 singleTon = new SourceConstant1();

    public static SourceConstant1 getSingleTon() {
        return singleTon;
    }
}
