/*
 * Marks a track as slot 1 by overriding slot(), which MusicInfo.equals compares.
 */
package com.media.universalmediaplayer;

/**
 * One track handed to MusicManager1 (see MusicInfo); it equals only infos of its own slot.
 */
public class MusicInfo1 extends MusicInfo {
    @Override
    Class<? extends MusicInfo> slot() {
        return MusicInfo1.class;
    }
}
