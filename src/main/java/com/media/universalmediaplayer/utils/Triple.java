/*
 * Holds three values in public final fields, set once by the constructor and never changed; any of
 * them may be null.
 */
package com.media.universalmediaplayer.utils;

/**
 * Three values held together, e.g. a deferred playMusicList call (list, playIndex, listIndex).
 */
public class Triple<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
