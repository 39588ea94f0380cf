/*
 * Treats the phone as an always-connected device that plays sleep-aid music itself. One instance
 * is shared through getInstance. sleepAidStart starts the track and a main-thread timer.
 * sleepAidStop, reached by that timer or called directly, cancels the timer and releases the
 * player. connectDevice only reports CONNECTED, and release stops any running sleep aid.
 */
package com.talrovia.patient.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.medica.xiangshui.jni.phone.PhoneAlgorithmOut;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.Constants;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SleepSceneConfig;

import java.io.File;

/**
 * The phone as a device (type -1): it is always there, plays sleep-aid and scene music itself
 * (downloaded tracks in Constants.MUSIC_DIR) for the sleep-aid time, and keeps the result of the
 * night it monitored, if any.
 */
public class AppManager extends DeviceManager {
    private static AppManager sManager;
    /** start (seconds) of the phone's monitoring */
    private static int sMonitorStartTime;

    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread started
     * sleep aid.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private boolean mSleepAidRunning;
    /** the phone algorithm's result of the last monitored night, null when there is none */
    private PhoneAlgorithmOut mAlgorithOut;

    private final Runnable mSleepAidTimeout = new Runnable() {
        @Override
        public void run() {
            sleepAidStop(true);
        }
    };

    private AppManager(Context context) {
        super(context);
        // Connected from construction, which matches isConnected.
        mConnectionState = CONNECTION_STATE.CONNECTED;
    }

    public static AppManager getInstance(Context context) {
        // Created lazily under the class lock; the first caller's context is the one kept, and
        // later ones are ignored.
        synchronized (AppManager.class) {
            if (sManager == null) {
                sManager = new AppManager(context);
            }
            return sManager;
        }
    }

    public static int getmMonitorStartTime() {
        return sMonitorStartTime;
    }

    public PhoneAlgorithmOut getmAlgorithOut() {
        return mAlgorithOut;
    }

    /** plays the config's music for its sleep-aid time (minutes) */
    public void sleepAidStart(SleepSceneConfig config) {
        mSleepAidRunning = true;
        // Music plays only when a track is given and musicOpenFlag is 1; the running flag is set
        // either way.
        if (config.music != null && config.music.musicOpenFlag == 1) {
            musicStart(config.music);
        }
        // Cancelling first means a restart replaces the old timer instead of adding a second one.
        mHandler.removeCallbacks(mSleepAidTimeout);
        if (config.sleepAidCountTime > 0) {
            // Converts minutes to milliseconds; for example, 30 gives 1,800,000. Zero or less sets
            // no timer, so sleep aid runs until it is stopped.
            mHandler.postDelayed(mSleepAidTimeout, config.sleepAidCountTime * 60000L);
        }
    }

    public void sleepAidStop(boolean smartStop) {
        mHandler.removeCallbacks(mSleepAidTimeout);
        mSleepAidRunning = false;
        musicStop(null, true);
    }

    @Override
    public boolean sleepAidIsRunningSync() {
        return mSleepAidRunning;
    }

    /** plays the downloaded track of the music's id, looping */
    public void musicStart(Music music) {
        // Releases any current player first, so at most one track plays.
        musicStop(null, false);
        if (music == null || music.musicFromConfig == null) {
            return;
        }
        // Tracks are stored with their id as the file name; for example, id 12 is MUSIC_DIR/12.
        File file = new File(Constants.MUSIC_DIR, String.valueOf(music.musicFromConfig.id));
        if (!file.exists()) {
            LogUtil.log(TAG + " musicStart: track not downloaded " + file);
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(file.getPath());
            // Loops until musicStop or sleepAidStop releases the player.
            mPlayer.setLooping(true);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            LogUtil.log(TAG + " musicStart failed " + e);
            mPlayer = null;
        }
    }

    public void musicPause(Music music) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void musicStop(Music music, boolean sleepAidUse) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean musicIsPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void connectDevice() {
        // Reports CONNECTED at once, since there is no real connection to wait for.
        onStateChangeCallBack(CONNECTION_STATE.CONNECTED);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void release() {
        sleepAidStop(false);
    }
}
