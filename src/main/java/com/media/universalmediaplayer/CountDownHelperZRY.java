/*
 * Adapts a listener with ZRY method names to the single listener slot of CountDownHelper,
 * forwarding each event one to one.
 */
package com.media.universalmediaplayer;

/**
 * CountDownHelper of mixer slot 1: the countdown screen, MusciNewPresenter1 and MusicService1 share it.
 * Its listener is set under the ZRY names that the presenter calls.
 */
public class CountDownHelperZRY extends CountDownHelper {
    private static final CountDownHelperZRY instance = new CountDownHelperZRY();

    public static CountDownHelperZRY getInstance() {
        return instance;
    }

    public void setCountDownListenerZRY(final CountDownListenerZRY listener) {
        // null clears the slot; the wrapper replaces any listener set through
        // setCountDownListener, since both use the same slot.
        setCountDownListener(listener == null ? null : new CountDownListener() {
            @Override
            public void onNotifyRestMills(int restMills) {
                listener.onNotifyRestMillsZRY(restMills);
            }

            @Override
            public void onPlayCountChange(int playCount) {
                listener.onPlayCountChangeZRY(playCount);
            }
        });
    }

    public interface CountDownListenerZRY {
        void onNotifyRestMillsZRY(int restMills);

        void onPlayCountChangeZRY(int playCount);
    }
}
