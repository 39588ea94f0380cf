/*
 * Passes this slot's source constants and countdown helper, fetched from their static accessors on
 * each construction, to the MusicService constructor, which does the playing.
 */
package com.media.universalmediaplayer.service;

import com.media.universalmediaplayer.CountDownHelperZRY2;
import com.media.universalmediaplayer.constant.SourceConstant2;

/**
 * Player behind MusicManager2: MusicService with this slot's SourceConstant2 and CountDownHelperZRY2.
 */
public class MusicService2 extends MusicService {
    public MusicService2() {
        super(SourceConstant2.getSingleTon(), CountDownHelperZRY2.getInstance());
    }
}
