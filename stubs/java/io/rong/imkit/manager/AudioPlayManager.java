// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): the voice-message player (the one audio playing now).
package io.rong.imkit.manager;

import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing here ever starts playback, so this always gives null. The kit's manager plays voice
     * messages and reports the one playing.
     */
    public Uri getPlayingUri() {
        return playingUri;
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingUri = null;
    }
}
