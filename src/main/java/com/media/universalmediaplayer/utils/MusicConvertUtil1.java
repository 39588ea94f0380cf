package com.media.universalmediaplayer.utils;

/**
 * Turns MusicManager1's tracks into the queue that MusicService1 plays (see MusicConvertUtil).
 */
public class MusicConvertUtil1 extends MusicConvertUtil {
}
