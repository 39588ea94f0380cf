/*
 * Passes this slot's source constants and countdown helper, fetched from their static accessors on
 * each construction, to the MusicService constructor, which does the playing.
 */
package com.media.universalmediaplayer.service;

import com.media.universalmediaplayer.CountDownHelperZRY;
import com.media.universalmediaplayer.constant.SourceConstant1;

/**
 * Player behind MusicManager1: MusicService with this slot's SourceConstant1 and CountDownHelperZRY.
 */
public class MusicService1 extends MusicService {
    public MusicService1() {
        super(SourceConstant1.getSingleTon(), CountDownHelperZRY.getInstance());
    }
}
