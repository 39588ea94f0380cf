/*
 * Wraps one reusable MediaPlayer. play resets it and prepares it asynchronously, and onPrepared
 * starts it unless it was paused in the meantime. onCompletion hands the end of each pass to the
 * service, which chooses between replay, a new play and stop. Every state change goes through
 * setState, so the callback sees each one.
 */
package com.media.universalmediaplayer.callback;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 * Plays one address at a time on Android's MediaPlayer for a music service and tells the service
 * about preparing, state changes and the end of each pass through its Callback.
 */
public class LocalPlayback implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final String TAG = "LocalPlayback";

    /**
     * Volume of every player in the process (0 to 1). The live room lowers it under its stream;
     * it takes effect when a track starts or resumes.
     */
    public static float VOLUME_NORMAL = 1.0f;

    public interface Callback {
        void onPlaybackStatusChanged(int state);

        /**
         * duration in ms, known once the track is prepared.
         */
        void onPrepared(int duration);

        void onCompletion();
    }

    private final Callback callback;
    private MediaPlayer mediaPlayer;
    /**
     * The PlaybackStateCompat state last reported; it can differ from the player's, as PAUSED
     * while still buffering.
     */
    private int state = PlaybackStateCompat.STATE_NONE;
    /**
     * True only between onPrepared and the next play, stop or error; every call that touches the
     * player checks it.
     */
    private boolean prepared;

    public LocalPlayback(Callback callback) {
        this.callback = callback;
    }

    public void play(String url) {
        // Created once and reused; stop releases it, and the next play builds a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        // reset returns a used player to idle, the only state that accepts a new data source.
        mediaPlayer.reset();
        prepared = false;
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (Exception e) {
            Log.e(TAG, "can't play " + url, e);
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    /**
     * Starts the prepared track again from its beginning, for the next pass of a loop.
     */
    public void replay() {
        if (prepared) {
            // seekTo comes before start, so the pass begins at 0 ms whatever position the
            // completed pass ended on.
            mediaPlayer.seekTo(0);
            start();
        }
    }

    public void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Reported even while the player is only buffering, which is what keeps onPrepared from
        // starting it.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
            // Re-reports the same state so that the service publishes the new position.
            setState(state);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // A released player can't be used again, so the field is cleared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getState() {
        return state;
    }

    public long getCurrentPosition() {
        // 0 until prepared, so a state reported while buffering carries position 0.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void start() {
        // The shared volume is applied on every start, so a change reaches a playing track only at
        // its next start or resume.
        mediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL);
        mediaPlayer.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void setState(int newState) {
        state = newState;
        callback.onPlaybackStatusChanged(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        callback.onPrepared(mp.getDuration());
        // A pause that came while buffering keeps the track paused.
        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "media player error " + what + "/" + extra);
        prepared = false;
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, and the service does not count a pass.
        setState(PlaybackStateCompat.STATE_ERROR);
        return true;
    }
}
