/*
 * Music playback control for a device, extending IDeviceManager with start, stop, pause, seek,
 * volume, list, play-mode, delete and download operations. Most methods take a Music carrying the
 * request, download takes a SleepMusic instead, and next, previous and play-state queries take no
 * argument.
 */
package com.talrovia.patient.interfs;

import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.utils.Music;

public interface IMusicManager extends IDeviceManager{

    /**
     * Codes run consecutively from 9001 to 9012.
     */
    int TYPE_METHOD_MUSIC_START = 9001;
    int TYPE_METHOD_MUSIC_STOP = 9002;
    int TYPE_METHOD_MUSIC_VOLOUME_SET = 9003;
    int TYPE_METHOD_MUSIC_DOWNLOAD = 9004;
    int TYPE_METHOD_MUSIC_PAUSE = 9005;
    int TYPE_METHOD_MUSIC_LIST_GET = 9006;
    int TYPE_METHOD_MUSIC_LIST_SET = 9007;
    int TYPE_METHOD_MUSIC_PLAYMODE_SET = 9008;
    int TYPE_METHOD_MUSIC_OUTPUTTYPE_GET = 9009;
    int TYPE_METHOD_MUSIC_PLAY_STATE_GET = 9010;
    int TYPE_METHOD_MUSIC_SEEK_TO_SET = 9011;
    int TYPE_METHOD_MUSIC_SOUND_SWITCH = 9012;

    void musicStart(Music music);

    void musicStop(Music music);

    /**
     * Overload adding an isManualStop flag beside the Music to stop.
     */
    void musicStop(Music music, boolean isManualStop);

    /**
     * Asks by MusicType rather than by a full Music value.
     */
    boolean musicIsPlaying(Music.MusicType mSceneType);

    void musicVolumeSet(Music music);

    void musicDownload(SleepMusic music);

    void musicPause(Music music);

    void musicListSet(Music music);

    void musicPlayModeSet(Music music);

    void musicDelete(Music music);

    void musicPlayNext();

    void musicPlayPre();

    void musicPlayStateGet();

    void musicSeekTo(Music music);
}
