/*
 * Connects an activity to the MusicService1 browser service, then drives that service's media
 * session through a controller. It sends plain transport commands and custom actions that load or
 * jump within a MusicInfo1 queue. init starts an asynchronous connection, and its callback creates
 * the controller in connectToSession. That step registers for session updates and sends any
 * playlist request held while disconnected. Playback state and metadata changes reach the listener
 * passed to the constructor. The last queue sent and its list index are kept here to choose
 * between reloading the queue and only changing the playing index.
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

import com.media.universalmediaplayer.service.MusicService1;
import com.media.universalmediaplayer.utils.LogHelper;
import com.media.universalmediaplayer.utils.MusicConvertUtil1;
import com.media.universalmediaplayer.utils.Triple;

import java.util.ArrayList;
import java.util.List;

public class MusicManager1 {


    private static final String TAG = MusicManager1.class.getSimpleName();

    private final Activity context;
    private MusicManager1.OnAudioStatusChangeListener onAudioStatusChangeListener;

    /**
     * Callback target for session changes; called from mMediaControllerCallback only while that
     * callback is registered.
     */
    public interface OnAudioStatusChangeListener {
        void onMetadataChanged(MediaMetadataCompat metadata);

        void onPlaybackStateChanged(PlaybackStateCompat state);
    }


    public MusicManager1(Activity context, OnAudioStatusChangeListener onAudioStatusChangeListener) {
        this.context = context;
        this.onAudioStatusChangeListener = onAudioStatusChangeListener;
    }


    /**
     * Created in init; disconnect calls isConnected on it directly, so init must be called before
     * disconnect.
     */
    private MediaBrowserCompat mMediaBrowser;

    /**
     * Assigned in connectToSession; until then each playback control method returns without
     * effect.
     */
    private MediaControllerCompat.TransportControls mTransportControls;

    /**
     * Null before the session connection and after disconnect; playMusicList holds requests while
     * it is null, and the custom-action methods drop them.
     */
    private MediaControllerCompat mediaController;


    // 创建用于连接 mediaBrowserService 的对象
    public void init() {
        // The controller is built later in mConnectionCallback, not here, because connecting is
        // asynchronous.
        mMediaBrowser = new MediaBrowserCompat(context,
                new ComponentName(context, MusicService1.class),
                mConnectionCallback,
                null); // optional Bundle
        connect();

    }

    private void connect() {
        if (mMediaBrowser == null) {
            return;
        }
        if (!mMediaBrowser.isConnected()) {
            // Failures are logged and swallowed, leaving the manager without a controller.
            try {
                mMediaBrowser.connect();
            } catch (Exception e) {
                Log.e(TAG, "connect failed : \n" + e.getMessage());
            }
        }
    }

    public void disconnect() {
        // After this, session updates stop reaching the listener and playMusicList starts holding
        // requests again.
        if (mediaController != null) {
            mediaController.unregisterCallback(mMediaControllerCallback);
            mediaController = null;
        }

        if (mMediaBrowser.isConnected()) {
            mMediaBrowser.disconnect();
        }

    }

    // 用于监听 mediaBrowser 和 mediaBrowserService 的连接情况
    private MediaBrowserCompat.ConnectionCallback mConnectionCallback
            = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogHelper.d(TAG, "onConnected");

            try {
                // The token is only readable once connected, so the controller is created here.
                connectToSession(mMediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                LogHelper.e(TAG, e, "could not connect media controller");
            }
        }
    };

    // 用于监听 MediaSessionCompat 的变化，做出相应更新
    private MediaControllerCompat.Callback mMediaControllerCallback
            = new MediaControllerCompat.Callback() {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Log.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: "
                    + "state is "
                    + state.getState());
            MusicManager1.this.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            Log.d(TAG, "mediaControllerCallback.onMetadataChanged: "
                    + metadata);
            MusicManager1.this.onMetadataChanged(metadata);
        }
    };

    // 和 MediaSessionCompat 建立连接
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        // 获得 MediaControllerCompat
        mediaController = new MediaControllerCompat(context, token);
        // Attaches the controller to the activity so it can be fetched from it later.
        MediaControllerCompat.setMediaController(context, mediaController);
        mediaController.registerCallback(mMediaControllerCallback);
        // 获得控制类
        mTransportControls = mediaController.getTransportControls();

        // mediaController must be set before this replay or playMusicList would only re-store the
        // request; it is cleared so it is sent once.
        if (lastPlayCommand != null) {
            playMusicList(lastPlayCommand.first, lastPlayCommand.second, lastPlayCommand.third);
            lastPlayCommand = null;
        }

    }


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
     * Reuses the stored list and listIndex, so once connected the jump path (SET_INDEX) is taken;
     * empty queues and out-of-range indices are ignored.
     */
    public void skipToIndex(int playIndex) {
        if (mPlayList == null || mPlayList.isEmpty() || playIndex < 0 || playIndex >= mPlayList.size()) {
            return;
        }
        playMusicList(mPlayList, playIndex, listIndex);
    }

    /**
     * Mirrors the queue last sent with SET_QUEUE and is rewritten only there.
     */
    private List<MusicInfo1> mPlayList = new ArrayList<>();
    /**
     * -1 means no queue loaded yet, so the first call with any index 0 or above reloads.
     */
    private int listIndex = -1;
    /**
     * Only the most recent pre-connection request survives; earlier ones are replaced.
     */
    private Triple<List<MusicInfo1>, Integer, Integer> lastPlayCommand;

    /**
     * Example: with a four-song list L and nothing loaded, playMusicList(L, 0, 2) sends SET_QUEUE
     * with index 0; skipToIndex(3) then matches L and index 2 and sends SET_INDEX with 3.
     */
    public void playMusicList(List<MusicInfo1> list, int playIndex, int listIndex) {
        if (mediaController == null) {
            lastPlayCommand = new Triple<>(list, playIndex, listIndex);
            return;
        }
        System.out.println("list==" + list);
        boolean needClear = true;
        // Reloading is skipped only if the list index matches and List.equals finds the same
        // contents.
        if (this.listIndex == listIndex && mPlayList.equals(list)) {
            needClear = false;
        }
        // Assigned before the checks below, so an early return still leaves the new index stored.
        this.listIndex = listIndex;
        if (!needClear && mPlayList != null && !mPlayList.isEmpty()) {
            Log.d(TAG, "playMusicList: 111");
            // On the jump path an index outside the current queue is ignored and nothing is sent.
            if (playIndex < 0 || playIndex >= mPlayList.size()) {
                return;
            }
            // 跳转播放
            Bundle myExtra = new Bundle();
            myExtra.putInt("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex);
            mediaController.getTransportControls().sendCustomAction("com.media.universalMediaPlayer.SET_INDEX", myExtra);
        } else {
            // An empty new list is ignored and mPlayList stays unchanged; playIndex is not checked
            // on this path.
            if (list.isEmpty()) {
                return;
            }
            Log.d(TAG, "playMusicList: 222");
            // The local copy is replaced before conversion so the sent queue and mPlayList agree.
            mPlayList.clear();
            mPlayList.addAll(list);
            // 重新加载
            Bundle myExtra = new Bundle();
            // Queue and starting index are delivered in one custom action.
            myExtra.putParcelableArrayList("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE", MusicConvertUtil1.convertToMediaMetadataList(mPlayList, listIndex));
            myExtra.putInt("com.media.universalMediaPlayer.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex);
            mediaController.getTransportControls().sendCustomAction("com.media.universalMediaPlayer.SET_QUEUE", myExtra);
        }
    }

    /**
     * 更新音乐的播放次数
     */
    public void updateMusicPlayNum(String der, int fromPlay) {
        // The bundle is built regardless, and the update is lost if no controller exists yet.
        Bundle myExtra = new Bundle();
        myExtra.putString("MUSIC_DID", der);
        myExtra.putInt("MUSIC_PLAY_NUM", fromPlay);
        if (mediaController != null) {
            mediaController.getTransportControls().sendCustomAction("com.media.universalMediaPlayer.change_music_num", myExtra);
        }
    }

    /**
     * 更新音乐的倒计时次数
     */
    public void updateMusicCoundDownTime(int countDownTime) {
        Bundle myExtra = new Bundle();
        // The value goes under the key COUNT_DOWN_MUSIC_LIST_INDEX, which the receiving side must
        // read.
        myExtra.putInt("COUNT_DOWN_MUSIC_LIST_INDEX", countDownTime);
        if (mediaController != null) {
            mediaController.getTransportControls().sendCustomAction("CUSTOM_ACTION_MUSIC_COUNT_DOWN", myExtra);
        }
    }


    /**
     * 重置音乐倒计时次数
     */
    public void resetCountDownMessage() {
        if (mediaController != null) {
            // No extras are sent; the action name alone identifies the request.
            mediaController.getTransportControls().sendCustomAction("CUSTOM_ACTION_MUSIC_RESERT_COUNT_DOWN", null);
        }
    }


    /**
     * 下面是具体的播放控制函数
     */

    public void play() {
        // Has no effect before connectToSession has run.
        if (mTransportControls != null) {
            mTransportControls.play();
        }
    }

    /**
     * Returns whether pause was forwarded; false means the session is not yet connected.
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

    public void seekTo(long position) {
        if (mTransportControls != null) {
            // Takes a position in milliseconds, as transport controls expect.
            mTransportControls.seekTo(position);
        }
    }
}
