/*
 * Gives slot 2 its own singleton, so its setData never changes the data of other slots.
 */
package com.media.universalmediaplayer.constant;

/**
 * Where MusicService2 fetches a track: SourceConstant's data, kept apart for this mixer slot.
 */
public class SourceConstant2 extends SourceConstant {
    private static final SourceConstant2 singleTon = new SourceConstant2();

    public static SourceConstant2 getSingleTon() {
        return singleTon;
    }
}
