/*
 * Player screen callbacks for relaxation music. They cover the current track, play state, loop
 * count, seek bar maximum and progress, sharing, login, purchase prompts and video playback.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.ShareModel;
import com.talrovia.patient.model.MusicModel;

public interface RelaxMusicPlayerView extends LifecycleOwner {
    void showMusicLists(boolean b);

    void login();

    void share(ShareModel model);

    void setPlaying(boolean s);

    void setMusicModel(MusicModel musicModel);

    /**
     * isShow arrives with the count, so one call both updates and shows or hides the loop count.
     */
    void setLoopCount(int count, boolean isShow);

    void setSeekBarMaxValue(int maxLength);

    void updateProgress(int positon);

    void showBuyVip();

    void showBuyMusic(MusicModel model);

    void playVideo(String path);

}
