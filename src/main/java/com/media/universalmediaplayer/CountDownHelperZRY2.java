/*
 * Holds the slot 2 countdown as its own singleton and adds nothing to CountDownHelper.
 */
package com.media.universalmediaplayer;

/**
 * CountDownHelper of mixer slot 2: the countdown screen, MusciNewPresenter2 and MusicService2 share it.
 */
public class CountDownHelperZRY2 extends CountDownHelper {
    private static final CountDownHelperZRY2 instance = new CountDownHelperZRY2();

    public static CountDownHelperZRY2 getInstance() {
        return instance;
    }
}
