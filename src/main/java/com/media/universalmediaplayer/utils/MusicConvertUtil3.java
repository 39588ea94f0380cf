package com.media.universalmediaplayer.utils;

/**
 * Turns MusicManager3's tracks into the queue that MusicService3 plays (see MusicConvertUtil).
 */
public class MusicConvertUtil3 extends MusicConvertUtil {
}
