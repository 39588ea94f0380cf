/*
 * Holds the slot 3 countdown as its own singleton and adds nothing to CountDownHelper.
 */
package com.media.universalmediaplayer;

/**
 * CountDownHelper of mixer slot 3: the countdown screen, MusciNewPresenter3 and MusicService3 share it.
 */
public class CountDownHelperZRY3 extends CountDownHelper {
    private static final CountDownHelperZRY3 instance = new CountDownHelperZRY3();

    public static CountDownHelperZRY3 getInstance() {
        return instance;
    }
}
