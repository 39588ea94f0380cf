/*
 * Callbacks for a music detail and playback screen. They cover the data load result, play state,
 * seek bar maximum and progress, countdown end, and login or purchase prompts for a group or VIP.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.MusicDetailModel;

public interface MusicDetailView extends LifecycleOwner {

    void login();

    void onGetDataSuccess(MusicDetailModel musicDetailModel);

    void onGetDataFailed();

    void setPlaying(boolean s);

    void setSeekBarMaxValue(int maxLength);

    void updateProgress(int positon);

    void selectSinglePlay();

    void musicCountDownEndFinish();

    void buyGroupMusic(String id);

    void buyVip();
}
