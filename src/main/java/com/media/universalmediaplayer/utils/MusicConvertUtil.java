/*
 * Builds one MediaMetadataCompat per track, in input order. Each entry copies did as the media id
 * and title as the title, and stores playnum as a decimal string. Every entry is stamped with the
 * same caller-given list index. The result is a new mutable list, and an empty input gives an
 * empty queue.
 */
package com.media.universalmediaplayer.utils;

import android.support.v4.media.MediaMetadataCompat;

import com.media.universalmediaplayer.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the caller's tracks into the queue that MusicService plays. The play count travels as
 * the string "PLAY_NUM" and the list the tracks came from as the long "CUSTOM_METADATA_LIST_INDEX".
 * MusicConvertUtil1-3 do the same for MusicService1-3.
 */
public class MusicConvertUtil {

    public static ArrayList<MediaMetadataCompat> convertToMediaMetadataList(List<? extends MusicInfo> list, int listIndex) {
        ArrayList<MediaMetadataCompat> queue = new ArrayList<>();
        for (MusicInfo info : list) {
            queue.add(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, info.did)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.title)
                    .putString("PLAY_NUM", String.valueOf(info.playnum))
                    .putLong("CUSTOM_METADATA_LIST_INDEX", listIndex)
                    .build());
        }
        return queue;
    }
}
