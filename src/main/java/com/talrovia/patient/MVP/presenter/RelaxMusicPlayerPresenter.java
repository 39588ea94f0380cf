/*
 * Defines the presenter actions a music player screen calls: handling playback events, play,
 * pause, next and previous, video playback, counting plays, title clicks, seeking, and stopping
 * seek-bar updates and the music manager.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.model.PlayMusicBusModel;

public interface RelaxMusicPlayerPresenter extends BasePresenter {
    // 处理音乐事件
    void handlePlayMusicEvent(PlayMusicBusModel mode);
    // 音乐播放
    void playMusic();
    // 音乐暂停
    void pauseMusic();
    // 音乐下一曲
    void playNext();
    // 音乐上一曲
    void playPrevious();
    // 视频播放
    void playVideo();
    // 更新播放次数
    void incrementPlayCount();
    // 点击音乐标题
    void clickMusicTitle();

    // 音乐播放SeekBar拖动跳转
    void mediaPlayerSeekPos(long pos);
    // 停止音乐播放SeekBar更新
    void stopSeekBarUpdate();
    // 音乐播放管理器停止
    void stopMusicManager();

}
