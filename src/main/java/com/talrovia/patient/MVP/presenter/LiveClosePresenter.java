/*
 * Contract for a live room: activity setup, room data by id, background music control, leaving the
 * room and toggling speaking.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;

import com.talrovia.patient.model.MusicModel;

import java.util.List;

public interface LiveClosePresenter {

    void initView(Activity activity);

    void initHttpData(String roomid);

    void stopMusicManager();


    void startPlayMusic(List<MusicModel> musicModelList);
    void stopMusic();
    void pauseMusic();
    void rePlayMusic(String playStatus);
    void leaveRoom(String roomid);
    void canSpeak(boolean canSpeak);
}
