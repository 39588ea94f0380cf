/*
 * Passes this slot's source constants and countdown helper, fetched from their static accessors on
 * each construction, to the MusicService constructor, which does the playing.
 */
package com.media.universalmediaplayer.service;

import com.media.universalmediaplayer.CountDownHelperZRY3;
import com.media.universalmediaplayer.constant.SourceConstant3;

/**
 * Player behind MusicManager3: MusicService with this slot's SourceConstant3 and CountDownHelperZRY3.
 */
public class MusicService3 extends MusicService {
    public MusicService3() {
        super(SourceConstant3.getSingleTon(), CountDownHelperZRY3.getInstance());
    }
}
