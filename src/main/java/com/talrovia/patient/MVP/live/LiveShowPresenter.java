/*
 * The operations a live-room screen asks of its presenter: setup, background music control,
 * teardown, sending gifts and batched likes.
 */
package com.talrovia.patient.MVP.live;

import android.app.Activity;

public interface LiveShowPresenter {
    void initView(Activity activity);

    void playMusic(String url);

    void rePlayMusic(String url);

    void pauseMusic();

    void stopMusic();

    void quitAll();

    void sendGift(int index, int num);

    void checkSendClickGoodMsg();
}
