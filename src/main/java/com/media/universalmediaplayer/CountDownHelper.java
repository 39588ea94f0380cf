/*
 * Carries countdown state between a screen, a presenter and a service through one shared instance
 * per slot: fields are written directly, and events reach a single listener.
 */
package com.media.universalmediaplayer;

/**
 * Countdown shared by the countdown screen, the presenter and MusicService. The screen sets countMills
 * (what is left to play after the counted plays), the service counts the finished plays and,
 * once they are done, reports the position at which the presenter must stop and sets
 * shouldDountDown. CountDownHelperZRY/2/3 are the countdowns of mixer slots 1-3, an instance each.
 */
public class CountDownHelper {
    /**
     * Each subclass keeps its own static instance, so the slots never share state.
     */
    private static final CountDownHelper instance = new CountDownHelper();

    /**
     * Milliseconds, written by the screen before the countdown starts and read by the service.
     */
    public int countMills;
    /**
     * Stays true after notifyRestMills until the service resets it on a new or cleared countdown.
     */
    public boolean shouldDountDown;
    /**
     * One listener only: setting another replaces it, and null silences the events.
     */
    private CountDownListener listener;

    public static CountDownHelper getInstance() {
        return instance;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Called by MusicService when the counted plays are done: playback stops once the position in the
     * current pass reaches restMills.
     */
    public void notifyRestMills(int restMills) {
        if (listener != null) {
            listener.onNotifyRestMills(restMills);
        }
        // Set after the listener has run, so the listener still sees the old value.
        shouldDountDown = true;
    }

    /**
     * Called by MusicService with the number of plays finished since the countdown was set.
     */
    public void notifyPlayCount(int playCount) {
        if (listener != null) {
            listener.onPlayCountChange(playCount);
        }
    }

    public interface CountDownListener {
        void onNotifyRestMills(int restMills);

        void onPlayCountChange(int playCount);
    }
}
