package com.media.universalmediaplayer;

/**
 * Countdown shared by the countdown screen, the presenter and MusicService2. The screen sets countMills
 * (what is left to play after the counted plays), the service counts the finished plays and,
 * once they are done, reports the position at which the presenter must stop and sets
 * shouldDountDown.
 */
public class CountDownHelperZRY2 {
    private static final CountDownHelperZRY2 instance = new CountDownHelperZRY2();

    public int countMills;
    public boolean shouldDountDown;
    private CountDownListener listener;

    public static CountDownHelperZRY2 getInstance() {
        return instance;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Called by MusicService2 when the counted plays are done: playback stops once the position in the
     * current pass reaches restMills.
     */
    public void notifyRestMills(int restMills) {
        if (listener != null) {
            listener.onNotifyRestMills(restMills);
        }
        shouldDountDown = true;
    }

    /**
     * Called by MusicService2 with the number of plays finished since the countdown was set.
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
