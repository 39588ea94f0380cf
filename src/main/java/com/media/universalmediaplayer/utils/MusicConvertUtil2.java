package com.media.universalmediaplayer.utils;

/**
 * Turns MusicManager2's tracks into the queue that MusicService2 plays (see MusicConvertUtil).
 */
public class MusicConvertUtil2 extends MusicConvertUtil {
}
