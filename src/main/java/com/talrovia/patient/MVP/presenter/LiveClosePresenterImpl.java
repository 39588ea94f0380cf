/*
 * Connects a live-room close screen to the shared room view model and to a MusicManager audio
 * player. initView subscribes the view to the playback-list LiveData, pushes the current value at
 * once, and then creates and initializes the player, which the playback methods depend on. Two
 * flags, written only from the player callbacks, steer rePlayMusic: hasPlayMusic turns true once
 * any metadata arrives, and isPlaying follows the playing, paused and stopped states. With those
 * flags, a replay either resumes the current track or starts a one-item list built from an id.
 * stopMusicManager tears the player down and drops it.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.MVP.view.LiveCloseView;
import com.talrovia.patient.MVP.viewmodel.LiveRoomViewModel;
import com.talrovia.patient.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

public class LiveClosePresenterImpl implements LiveClosePresenter {

  private static final String TAG = "LiveClosePresenterImpl";

  private LiveCloseView liveCloseView;
  private LiveRoomViewModel viewModel;
  /**
   * Set to true by the first non-null metadata callback and never reset, so from then on
   * rePlayMusic only resumes and never builds a new list.
   */
  private boolean hasPlayMusic = false;
  /**
   * Mirrors the last reported playback state; buffering, error and unlisted states leave it
   * unchanged.
   */
  private boolean isPlaying = false;
  /**
   * Null until initView runs and null again after stopMusicManager; playMusic uses it without a
   * null check, so initView must come first.
   */
  private MusicManager musicManager;

  public LiveClosePresenterImpl(LiveRoomViewModel viewModel, LiveCloseView liveCloseView) {
    this.viewModel = viewModel;
    this.liveCloseView = liveCloseView;
  }

  @Override
  public void initView(Activity activity) {
    viewModel.playBackLiveData.observe(liveCloseView, new Observer<List<LivePlayBackModel>>() {
      @Override
      public void onChanged(List<LivePlayBackModel> liveRoomModel) {
        liveCloseView.handData(liveRoomModel);
      }
    });
    // getValue is null if nothing has been posted yet, and in that case handData receives null.
    List<LivePlayBackModel> liveRoomModels = viewModel.playBackLiveData.getValue();
    liveCloseView.handData(liveRoomModels);
    initMusicManager(activity);
  }

  @Override
  public void initHttpData(String activityId) {

  }

  private void initMusicManager(Activity activity) {
    // Configured before the manager is built and initialized; App.getUserData() must already hold
    // a user here.
    SourceConstant.getSingleTon().setData("https://api.example:8080/patient/", App.getUserData().getUserid(),
        "MUSIC_SOURCE_KEY");
    musicManager = new MusicManager(activity, audioStatusChangeListener);
    musicManager.init();
  }


  @Override
  public void stopMusicManager() {
    // The player is paused, stopped and disconnected in that order, then the reference is cleared
    // so that later pause, stop and resume calls fall through their null checks.
    if (musicManager != null) {
      musicManager.pause();
      musicManager.stop();
      musicManager.disconnect();
      musicManager = null;
    }
  }

  /**
   * Forwards both player callbacks to private handlers, which are the only place the two flags
   * change.
   */
  private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener
      = new MusicManager.OnAudioStatusChangeListener() {

    /**
     * 音乐播放状态变更监听
     *
     * @param state 播放状态
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      System.out.println("LiveClosePresenterImpl:state== " + state);
      onMediaPlaybackStateChanged(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      onMediaMetadataChanged(metadata);
    }
  };

  @Override
  public void startPlayMusic(List<MusicModel> musicModels) {
    List<MusicInfo> musicInfos = convertModel(musicModels);
    // Playback starts at index 0 and passes Integer.MAX_VALUE as the play count.
    playMusic(musicInfos, 0, Integer.MAX_VALUE);
  }

  private void playMusic(List<MusicInfo> musicInfos, int startIndex, int playnum) {
    musicManager.playMusicList(musicInfos, startIndex, playnum);
  }

  @Override
  public void rePlayMusic(String did) {
    // Trace: after metadata has arrived and the state is PAUSED, the call resumes; if the state is
    // PLAYING it does nothing; with no metadata yet and a did of "abc", it starts a single-item
    // list for "abc".
    if (hasPlayMusic) {
      if (!isPlaying) {
        resumeMusic();
      }
    } else {
      // A null or empty id with no earlier metadata does nothing.
      if (TextUtils.isEmpty(did)) {
        return;
      }
      MusicModel musicModel = new MusicModel();
      musicModel.did = did;
      musicModel.title = "live room";
      musicModel.playnum = Integer.MAX_VALUE;
      List<MusicModel> modelList = new ArrayList<>();
      modelList.add(musicModel);
      startPlayMusic(modelList);
    }
  }

  private void resumeMusic() {
    if (musicManager != null) {
      musicManager.play();
    }
  }

  @Override
  public void pauseMusic() {
    // Pauses only when the last reported state was playing.
    if (musicManager != null && isPlaying) {
      musicManager.pause();
    }
  }

  @Override
  public void stopMusic() {
    if (musicManager != null) {
      musicManager.stop();
    }
  }

  @Override
  public void canSpeak(boolean canSpeak) {

  }

  @Override
  public void leaveRoom(String userId) {
    // The userId argument is not used; leaving goes through the view model alone.
    viewModel.leaveRoom();
  }

  /**
   * 根据音乐的播放状态进行处理
   *
   * @param state
   */
  private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
    if (state == null) {
      return;
    }
    switch (state.getState()) {
      case PlaybackStateCompat.STATE_PLAYING:
        isPlaying = true;
        break;
      //----------  暂停  ----------
      case PlaybackStateCompat.STATE_PAUSED:
        isPlaying = false;
        break;
      //----------  停止  ----------
      case PlaybackStateCompat.STATE_NONE:
      // NONE and STOPPED are handled like a pause for the flag; neither clears hasPlayMusic.
      case PlaybackStateCompat.STATE_STOPPED:
        isPlaying = false;
        break;
      //----------  缓冲中：不处理  ----------
      case PlaybackStateCompat.STATE_BUFFERING:
        break;
      //----------  错误  ----------
      case PlaybackStateCompat.STATE_ERROR:
        System.out.println("state_error");
        // An error only shows a toast; isPlaying keeps its previous value.
        CommentUtil.showSingleToast(App.getInstance(), "播放遇到问题, 请检查您的网络");
        break;
      default:
        Log.d(TAG, "Unhandled state:" + state.getState());
        break;
    }
  }

  //------------当播放的媒体改变时候的回调-----------
  private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
    if (metadata != null) {
      hasPlayMusic = true;
    }
  }

  /*
   * 转化Music数据
   */
  private List<MusicInfo> convertModel(List<MusicModel> musicModelList) {
    List<MusicInfo> musicInfoList = new ArrayList<>();
    // The list must be non-null; each item's playnum is forced to Integer.MAX_VALUE, whatever the
    // model carried.
    for (MusicModel musicModel : musicModelList) {
      MusicInfo musicInfo = new MusicInfo();
      musicInfo.did = musicModel.did;
      musicInfo.title = musicModel.title;
      musicInfo.playnum = Integer.MAX_VALUE;

      musicInfoList.add(musicInfo);
    }
    return musicInfoList;
  }

}
