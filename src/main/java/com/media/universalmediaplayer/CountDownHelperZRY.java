package com.media.universalmediaplayer;

/**
 * Countdown shared by the countdown screen, the presenter and MusicService1. The screen sets countMills
 * (what is left to play after the counted plays), the service counts the finished plays and,
 * once they are done, reports the position at which the presenter must stop and sets
 * shouldDountDown.
 */
public class CountDownHelperZRY {
    private static final CountDownHelperZRY instance = new CountDownHelperZRY();

    public int countMills;
    public boolean shouldDountDown;
    private CountDownListenerZRY listener;

    public static CountDownHelperZRY getInstance() {
        return instance;
    }

    public void setCountDownListenerZRY(CountDownListenerZRY listener) {
        this.listener = listener;
    }

    /**
     * Called by MusicService1 when the counted plays are done: playback stops once the position in the
     * current pass reaches restMills.
     */
    public void notifyRestMills(int restMills) {
        if (listener != null) {
            listener.onNotifyRestMillsZRY(restMills);
        }
        shouldDountDown = true;
    }

    /**
     * Called by MusicService1 with the number of plays finished since the countdown was set.
     */
    public void notifyPlayCount(int playCount) {
        if (listener != null) {
            listener.onPlayCountChangeZRY(playCount);
        }
    }

    public interface CountDownListenerZRY {
        void onNotifyRestMillsZRY(int restMills);

        void onPlayCountChangeZRY(int playCount);
    }
}
