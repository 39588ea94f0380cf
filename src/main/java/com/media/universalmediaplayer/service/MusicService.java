/*
 * Runs as a media browser service whose session takes commands from clients; custom actions load
 * the queue, move the index, change a track's play count and start or clear a countdown. Each
 * track is fetched through the slot's SourceConstant and played by LocalPlayback, whose callbacks
 * come back here. onPrepared publishes the duration, and onCompletion decides between another
 * pass, the next track and stopping. The countdown reaches the presenter only through the
 * CountDownHelper fields and listener.
 */
package com.media.universalmediaplayer.service;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.media.universalmediaplayer.CountDownHelper;
import com.media.universalmediaplayer.callback.LocalPlayback;
import com.media.universalmediaplayer.constant.SourceConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Player behind MusicManager. It plays the queue sent with SET_QUEUE, each track PLAY_NUM times
 * in a row before the next one, and keeps the countdown of CountDownHelper: after the chosen
 * number of plays it reports where in the pass playback must stop. MusicService1-3 are the same
 * player for the other mixer slots, each with its slot's SourceConstant and countdown.
 */
public class MusicService extends MediaBrowserServiceCompat implements LocalPlayback.Callback {
    /**
     * Bundle keys under which the client sends the queue and the start index.
     */
    private static final String KEY_QUEUE = "com.media.universalMediaPlayer.KEY_MUSIC_QUEUE";
    private static final String KEY_PLAY_INDEX = "com.media.universalMediaPlayer.KEY_MUSIC_QUEUE_PLAY_INDEX";

    private MediaSessionCompat session;
    private LocalPlayback playback;
    private final List<MediaMetadataCompat> queue = new ArrayList<>();
    /**
     * Position in queue; a client can set it out of range, and playCurrent then stops.
     */
    private int index;
    /**
     * Track length in ms from the player; 0 until the current track is prepared.
     */
    private int duration;
    /**
     * Passes of the current track finished so far.
     */
    private int playedTimes;
    /**
     * Plays to finish before the countdown's leftover starts; -1 when no countdown runs.
     */
    private int countDownNeed = -1;
    /**
     * Plays counted since the countdown was set, reported to the helper after each one.
     */
    private int countDownPlayed;
    private final SourceConstant source;
    private final CountDownHelper countDown;

    /**
     * No-argument form, used when the system creates the service; the slot subclasses pass their
     * own singletons instead.
     */
    public MusicService() {
        this(SourceConstant.getSingleTon(), CountDownHelper.getInstance());
    }

    protected MusicService(SourceConstant source, CountDownHelper countDown) {
        this.source = source;
        this.countDown = countDown;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session token goes to the browser base class so that clients can connect and send
        // commands.
        session = new MediaSessionCompat(this, getClass().getSimpleName());
        session.setCallback(new SessionCallback());
        setSessionToken(session.getSessionToken());
        playback = new LocalPlayback(this);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets a root; browsing is not used, so onLoadChildren always answers with an
        // empty list.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    @Override
    public void onDestroy() {
        // Releases the player before the session it reports to.
        playback.stop();
        session.release();
        super.onDestroy();
    }

    private void playCurrent() {
        // An empty queue or a bad index stops playback rather than throwing.
        if (index < 0 || index >= queue.size()) {
            playback.stop();
            return;
        }
        // The counters restart with each track; duration stays 0 until onPrepared sets it.
        playedTimes = 0;
        duration = 0;
        session.setActive(true);
        session.setMetadata(queue.get(index));
        // A fresh signed address is built on every play, including skips and restarts.
        playback.play(source.getMusicUrl(queue.get(index).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)));
    }

    private static int playNum(MediaMetadataCompat metadata) {
        try {
            // A missing or non-numeric PLAY_NUM means play endlessly, since parseInt of null also
            // throws NumberFormatException; "3" gives three passes.
            return Integer.parseInt(metadata.getString("PLAY_NUM"));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void publishMetadata() {
        // Copies the current entry and adds the duration; the rest of the entry is kept.
        session.setMetadata(new MediaMetadataCompat.Builder(queue.get(index))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration).build());
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // The position is read from the player at each change, so it is 0 while buffering.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, playback.getCurrentPosition(), 1.0f).build());
    }

    @Override
    public void onPrepared(int duration) {
        this.duration = duration;
        publishMetadata();
    }

    @Override
    public void onCompletion() {
        // The finished pass is counted first, so the PLAY_NUM test below includes it.
        playedTimes++;
        // Example, a countdown of 2 plays: the first completion reports 1 and loops; the second
        // reports 2, ends the count and reports countMills, which sets shouldDountDown.
        if (countDownNeed > 0) {
            countDownPlayed++;
            countDown.notifyPlayCount(countDownPlayed);
            if (countDownPlayed >= countDownNeed) {
                countDownNeed = -1;
                countDown.notifyRestMills(countDown.countMills);
            }
        }
        // While a countdown runs the track loops until the presenter stops it.
        if (countDownNeed > 0 || countDown.shouldDountDown || playedTimes < playNum(queue.get(index))) {
            playback.replay();
        } else if (index < queue.size() - 1) {
            index++;
            playCurrent();
        } else {
            playback.stop();
        }
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            // Resumes a prepared track; after stop or error it loads the current index again from
            // the start.
            if (playback.isPrepared()) {
                playback.resume();
            } else {
                playCurrent();
            }
        }

        @Override
        public void onPause() {
            playback.pause();
        }

        @Override
        public void onStop() {
            playback.stop();
        }

        @Override
        public void onSkipToNext() {
            // No wrap-around at either end of the queue.
            if (index < queue.size() - 1) {
                index++;
                playCurrent();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (index > 0) {
                index--;
                playCurrent();
            }
        }

        @Override
        public void onSeekTo(long pos) {
            // Ignored until the track is prepared.
            playback.seekTo(pos);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            switch (action) {
                case "com.media.universalMediaPlayer.SET_QUEUE":
                    // The class loader must be set before reading, or the bundle can't rebuild the
                    // MediaMetadataCompat items.
                    extras.setClassLoader(MediaMetadataCompat.class.getClassLoader());
                    List<MediaMetadataCompat> list = extras.getParcelableArrayList(KEY_QUEUE);
                    // The old queue is replaced whole; a missing list leaves it empty, and
                    // playCurrent then stops.
                    queue.clear();
                    if (list != null) {
                        queue.addAll(list);
                    }
                    // A missing index reads as 0.
                    index = extras.getInt(KEY_PLAY_INDEX);
                    playCurrent();
                    break;
                case "com.media.universalMediaPlayer.SET_INDEX":
                    index = extras.getInt(KEY_PLAY_INDEX);
                    playCurrent();
                    break;
                case "com.media.universalMediaPlayer.change_music_num":
                    String did = extras.getString("MUSIC_DID");
                    // Every entry with that id is changed, duplicates included.
                    for (int i = 0; i < queue.size(); i++) {
                        if (TextUtils.equals(did, queue.get(i).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                            // playedTimes is kept, so the new number counts the passes already
                            // played: after 2 passes, a new PLAY_NUM of 2 moves on at the next
                            // completion.
                            queue.set(i, new MediaMetadataCompat.Builder(queue.get(i))
                                    .putString("PLAY_NUM", String.valueOf(extras.getInt("MUSIC_PLAY_NUM"))).build());
                            // Republished only for the playing track, so the client sees its new
                            // count.
                            if (i == index) {
                                publishMetadata();
                            }
                        }
                    }
                    break;
                case "CUSTOM_ACTION_MUSIC_COUNT_DOWN":
                    // The value under this key is the number of plays before the leftover
                    // countMills starts.
                    countDownNeed = extras.getInt("COUNT_DOWN_MUSIC_LIST_INDEX");
                    countDownPlayed = 0;
                    // Clears the flag a finished countdown left set, and the shown count restarts
                    // at 0.
                    countDown.shouldDountDown = false;
                    countDown.notifyPlayCount(0);
                    if (countDownNeed <= 0) {
                        // Timer only: it ends inside the pass that is playing now.
                        countDownNeed = -1;
                        // Example: at position 30000 ms with countMills 60000, the reported stop
                        // point is 90000.
                        countDown.notifyRestMills((int) playback.getCurrentPosition() + countDown.countMills);
                    }
                    break;
                case "CUSTOM_ACTION_MUSIC_RESERT_COUNT_DOWN":
                    // Later passes are no longer counted or reported.
                    countDownNeed = -1;
                    countDown.shouldDountDown = false;
                    break;
            }
        }
    }
}
