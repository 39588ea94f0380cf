/*
 * Connects an Activity to MusicService3 through MediaBrowserCompat, and when the connection
 * callback fires, creates a MediaControllerCompat from the session token and forwards state and
 * metadata updates to the listener. init() starts the asynchronous connection. Until a controller
 * exists, playMusicList only stores its arguments, and connectToSession replays the last stored
 * call. Queue changes go to the service as SET_QUEUE with the converted track list and start
 * index, while a position change within the same queue goes as SET_INDEX with just the index;
 * other custom actions carry play counts and count-down settings.
 */
package com.media.universalmediaplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.media.universalmediaplayer.service.MusicService3;
import com.media.universalmediaplayer.utils.LogHelper;
import com.media.universalmediaplayer.utils.MusicConvertUtil3;
import com.media.universalmediaplayer.utils.Triple;

import java.util.ArrayList;
import java.util.List;

public class MusicManager3 {
    private static final String TAG = MusicManager3.class.getSimpleName();

    /**
     * Needed both to build the browser and controller and as the Activity that setMediaController
     * attaches the controller to.
     */
    private Activity context;

    private MediaBrowserCompat mMediaBrowser;
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls mTransportControls;
    /**
     * Arguments of the latest playMusicList call made while disconnected; each new call overwrites
     * them, and they are nulled after replay.
     */
    private Triple<List<MusicInfo3>, Integer, Integer> lastPlayCommand;
    /**
     * Copy of the last queue sent with SET_QUEUE, used to detect whether a new request repeats it.
     */
    private List<MusicInfo3> mPlayList = new ArrayList<>();
    private OnAudioStatusChangeListener onAudioStatusChangeListener;
    /**
     * List index of the last queue sent; the initial -1 makes any other first list index count as
     * a change.
     */
    private int listIndex = -1;

    public MusicManager3(Activity context, OnAudioStatusChangeListener onAudioStatusChangeListener) {
        this.context = context;
        this.onAudioStatusChangeListener = onAudioStatusChangeListener;
    }

    /**
     * Connecting is asynchronous; the controller appears only after
     * mConnectionCallback.onConnected runs.
     */
    public void init() {
        mMediaBrowser = new MediaBrowserCompat(context,
                new ComponentName(context, MusicService3.class),
                mConnectionCallback,
                null);
        connect();
    }

    /**
     * Returns early before init() or when already connected; a connect exception is logged and
     * swallowed, leaving the controller null.
     */
    private void connect() {
        if (mMediaBrowser == null) {
            return;
        }
        if (!mMediaBrowser.isConnected()) {
            try {
                mMediaBrowser.connect();
            } catch (Exception e) {
                Log.e(TAG, "connect failed : \n" + e.getMessage());
            }
        }
    }

    /**
     * init() must precede this, since mMediaBrowser is dereferenced unguarded; nulling
     * mediaController makes later play requests be stored again.
     */
    public void disconnect() {
        if (mediaController != null) {
            mediaController.unregisterCallback(mMediaControllerCallback);
            mediaController = null;
        }
        if (mMediaBrowser.isConnected()) {
            mMediaBrowser.disconnect();
        }
    }

    private MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    LogHelper.d(TAG, "onConnected");
                    try {
                        connectToSession(mMediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                        LogHelper.e(TAG, e, "could not connect media controller");
                    }
                }
            };

    /**
     * The controller must be assigned before the replay below, otherwise playMusicList would store
     * the command again instead of sending it.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        mediaController = new MediaControllerCompat(context, token);
        MediaControllerCompat.setMediaController(context, mediaController);
        mediaController.registerCallback(mMediaControllerCallback);
        mTransportControls = mediaController.getTransportControls();
        // If there is unfinished play command, automatically execute it
        if (lastPlayCommand != null) {
            playMusicList(lastPlayCommand.first, lastPlayCommand.second, lastPlayCommand.third);
            lastPlayCommand = null;
        }
    }

    private MediaControllerCompat.Callback mMediaControllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {
                    Log.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: state is " + state.getState());
                    MusicManager3.this.onPlaybackStateChanged(state);
                }

                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    Log.d(TAG, "mediaControllerCallback.onMetadataChanged: " + metadata);
                    MusicManager3.this.onMetadataChanged(metadata);
                }
            };


    /**
     * Without a listener, the update is only logged.
     */
    private void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (onAudioStatusChangeListener != null) {
            System.out.println(TAG + ": state==" + state.getState());

            onAudioStatusChangeListener.onPlaybackStateChanged(state);
        }
    }

    private void onMetadataChanged(MediaMetadataCompat metadata) {
        if (onAudioStatusChangeListener != null) {
            onAudioStatusChangeListener.onMetadataChanged(metadata);
        }
    }


    /**
     * Passes the current queue and listIndex back in, so the comparison matches and only SET_INDEX
     * is sent; for a 4-track queue, valid indexes are 0 to 3.
     */
    public void skipToIndex(int index) {
        if (mPlayList != null && !mPlayList.isEmpty() && index >= 0 && index < mPlayList.size()) {
            playMusicList(mPlayList, index, listIndex);
        }
    }

    public void playMusicList(List<MusicInfo3> list, int playIndex, int listIndex) {
        // Execute a play command if connected to the media session
        // Otherwise save it first, and execute the command after successful connection to the media session
        if (mediaController == null) {
            lastPlayCommand = new Triple<>(list, playIndex, listIndex);
            return;
        }
        System.out.println("list==" + list);
        // Unchanged means the same list index and element-wise equal lists per MusicInfo3.equals;
        // identical tracks under a different list index still trigger SET_QUEUE.
        boolean mPlayListChange = !(this.listIndex == listIndex && this.mPlayList.equals(list));
        // Updated before the branches, so even a rejected request changes the remembered list
        // index.
        this.listIndex = listIndex;
        if (!mPlayListChange && mPlayList != null && !mPlayList.isEmpty()) {
            Log.d(TAG, "playMusicList: 111");
            // An out-of-range position is ignored without any command being sent.
            if (playIndex < 0 || playIndex >= mPlayList.size()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex);
        	mediaController.getTransportControls()

                    .sendCustomAction("com.media.universalMediaPlayer.SET_INDEX", bundle);
        } else {
            // An empty new list is ignored, and the previous queue stays in mPlayList.
            if (list.isEmpty()) {
                return;
            }

            // Copying the elements keeps the comparison independent of later edits to the caller's
            // list.
            mPlayList.clear();
            mPlayList.addAll(list);
            Bundle bundle = new Bundle();
            // The list index is attached during conversion; playIndex is not range-checked on this
            // path.
            bundle.putParcelableArrayList("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE", MusicConvertUtil3.convertToMediaMetadataList(mPlayList, listIndex));
            bundle.putInt("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex);
        	mediaController.getTransportControls()

                    .sendCustomAction("com.media.universalMediaPlayer.SET_QUEUE", bundle);
        }

    }


    /**
     * Dropped rather than stored if the controller is not connected.
     */
    public void updateMusicPlayNum(String musicDid, int playNum) {
        Bundle bundle = new Bundle();
        bundle.putString("MUSIC_DID", musicDid);
        bundle.putInt("MUSIC_PLAY_NUM", playNum);
        if (mediaController != null)
            mediaController.getTransportControls()
                    .sendCustomAction("com.media.universalMediaPlayer.change_music_num", bundle);
    }

    /**
     * Sends the count-down list index; it is lost when not connected.
     */
    public void updateMusicCoundDownTime(int coundDownListIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("COUNT_DOWN_MUSIC_LIST_INDEX", coundDownListIndex);
        if (mediaController != null)
            mediaController.getTransportControls()
                    .sendCustomAction("CUSTOM_ACTION_MUSIC_COUNT_DOWN", bundle);
    }

    /**
     * Sent with no extras.
     */
    public void resetCountDownMessage() {
        if (mediaController != null)
            mediaController.getTransportControls()
                    .sendCustomAction("CUSTOM_ACTION_MUSIC_RESERT_COUNT_DOWN", null);
    }

    public void play() {
        if (mTransportControls != null) {
            mTransportControls.play();
        }
    }

    /**
     * The return value only says whether a command was sent.
     */
    public boolean pause() {
        if (mTransportControls != null) {
            mTransportControls.pause();
            return true;
        }
        return false;
    }

    public void stop() {
        if (mTransportControls != null) {
            mTransportControls.stop();
        }
    }

    public void skipToPrevious() {
        if (mTransportControls != null) {
            mTransportControls.skipToPrevious();
        }
    }

    public void skipToNext() {
        if (mTransportControls != null) {
            mTransportControls.skipToNext();
        }
    }

    /**
     * TransportControls.seekTo takes milliseconds; like the other transport calls, this does
     * nothing before the first connection.
     */
    public void seekTo(long pos) {
        if (mTransportControls != null) {
            mTransportControls.seekTo(pos);
        }
    }

    public interface OnAudioStatusChangeListener {

        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onMetadataChanged(MediaMetadataCompat metadata);

    }
}
