/*
 * Declares the callbacks a music-playing view implements, and as a LifecycleOwner the view also
 * exposes its lifecycle. The playing state, the seek-bar maximum and single-song selection each
 * come in four variants, one unsuffixed and three suffixed 1 to 3, beside a single progress
 * update. Loading results arrive as a MusiclistBean or as a failure message.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.MusiclistBean;

public interface MusicNewInterface extends LifecycleOwner {
    void setPlaying(boolean isPlaying);

    void setPlaying1(boolean isPlaying);
    void setPlaying2(boolean isPlaying);
    void setPlaying3(boolean isPlaying);

    void setSeekBarMaxValue(int songDuration);
    void setSeekBarMaxValue1(int songDuration);
    void setSeekBarMaxValue2(int songDuration);
    void setSeekBarMaxValue3(int songDuration);
    void updateProgress(int songCurrentDuration);


    /**
     * 已经选择了的音乐列表，从list中选择其中一首音乐播放
     */
    void selectSinglePlay();

    void selectSinglePlay1();
    void selectSinglePlay2();
    void selectSinglePlay3();

    void onfailureing();

    /**
     * 音乐播放结束之后
     */
    void musicCountDownEndFinish();

    void onSuccessMusic(MusiclistBean bean);
    void onFailure(String meg);
}
