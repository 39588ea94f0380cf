/*
 * Gives slot 3 its own singleton, so its setData never changes the data of other slots.
 */
package com.media.universalmediaplayer.constant;

/**
 * Where MusicService3 fetches a track: SourceConstant's data, kept apart for this mixer slot.
 */
public class SourceConstant3 extends SourceConstant {
    private static final SourceConstant3 singleTon = new SourceConstant3();

    public static SourceConstant3 getSingleTon() {
        return singleTon;
    }
}
