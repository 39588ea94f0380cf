/*
 * Marks a track as slot 3 by overriding slot(), which MusicInfo.equals compares.
 */
package com.media.universalmediaplayer;

/**
 * One track handed to MusicManager3 (see MusicInfo); it equals only infos of its own slot.
 */
public class MusicInfo3 extends MusicInfo {
    @Override
    Class<? extends MusicInfo> slot() {
        return MusicInfo3.class;
    }
}
