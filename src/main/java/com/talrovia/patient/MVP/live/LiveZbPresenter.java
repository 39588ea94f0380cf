/*
 * Presenter contract for a live-room screen. It repeats the LiveShowPresenter operations and adds
 * a data-loading step and prescribeLive. Its music calls are keyed by did.
 */
package com.talrovia.patient.MVP.live;

import android.app.Activity;

public interface LiveZbPresenter {
    void initView(Activity act);

    //初始化数据
    void initData();

    void playMusic(String did);

    void rePlayMusic(String did);

    void pauseMusic();

    void stopMusic();

    void quitAll();

    void prescribeLive();

    void sendGift(int position, int giftNum);

    void checkSendClickGoodMsg();
}
