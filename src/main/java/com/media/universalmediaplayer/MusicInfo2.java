/*
 * Marks a track as slot 2 by overriding slot(), which MusicInfo.equals compares.
 */
package com.media.universalmediaplayer;

/**
 * One track handed to MusicManager2 (see MusicInfo); it equals only infos of its own slot.
 */
public class MusicInfo2 extends MusicInfo {
    @Override
    Class<? extends MusicInfo> slot() {
        return MusicInfo2.class;
    }
}
