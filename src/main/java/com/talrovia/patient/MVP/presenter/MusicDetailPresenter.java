/*
 * Contract for the music detail screen's presenter, which takes the hosting Activity in initView.
 * It covers playback (single play, pause, replay, stop, seek and release), stopping seek bar
 * updates, play counting, purchase, a countdown timer, and loading a track by id.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;

import com.talrovia.patient.MVP.model.MusicDetailModel;

public interface MusicDetailPresenter {
  
  void initView(Activity activity);
  
  void onSinglePlayClicked(MusicDetailModel musicDetailModel);
  
  void destroyMusic();
  
  void mediaPlayerSeekPos(long pos);
  
  void stopSeekBarUpdate();
  
  void incrementPlayCount(MusicDetailModel musicDetailModel);

  void pauseMusic();

  void buyMusic(MusicDetailModel musicDetailModel);
  
  void rePlayMusic(MusicDetailModel musicDetailModel);
  
  void stopMusic();
  
  void onCountDownFragmentPrepared();
  
  void setCountDownStatus(boolean isChecked);

  void initHttpData(String musicId);
}
