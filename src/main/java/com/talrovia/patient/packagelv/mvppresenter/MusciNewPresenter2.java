/*
 * Drives a one-track music player screen. It wraps a MusicManager2, turns that manager's
 * playback-state and metadata callbacks into values on the view model's LiveData, and lets the
 * view react through observers that initView registers. initView must run before play, pause or
 * seek calls have any effect, because it creates the manager; until then those calls meet a null
 * manager and return quietly. While the state is PLAYING, a single-thread scheduler posts a
 * progress task to a Handler about once a second. That task estimates the position, publishes the
 * time left in the song and pauses when the count-down limit is reached.
 */
package com.talrovia.patient.packagelv.mvppresenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.media.universalmediaplayer.CountDownHelperZRY2;
import com.media.universalmediaplayer.MusicInfo2;
import com.media.universalmediaplayer.MusicManager2;
import com.media.universalmediaplayer.constant.SourceConstant2;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.packagelv.entity.MusiclistBean;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel2;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewInterface;
import com.talrovia.patient.utils.NumberParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MusciNewPresenter2 {
    private static final String TAG = "MusciNewPresenter";
    /**
     * scheduleAtFixedRate uses these two values: the first progress tick comes 100 ms after
     * scheduling, then one follows every 1000 ms.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    /**
     * convertModel uses the first entry (1) as the lowest allowed count and the second-to-last (5)
     * as the cap. Integer.MAX_VALUE is the value the presenter treats as single-play mode.
     */
    private static final int[] LOOP_COUNTS = {1, 2, 3, 4, 5, Integer.MAX_VALUE};
    private MusicNewInterface musiView;
    private MusicManager2 musicManager;
    /**
     * Holds the current repeating progress job. scheduleSeekbarUpdate replaces it and
     * stopSeekbarUpdate cancels it.
     */
    private ScheduledFuture<?> mScheduleFuture;

    private UserData userData = App.getUserData();

    private MusicDetailViewNewModel2 viewModel;

    /**
     * The scheduler only times the ticks; each tick posts to mHandler, so LiveData.setValue runs
     * on the Handler's looper thread rather than on the scheduler thread.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();

    private final Handler mHandler = new Handler();
    private QMUITipDialog musicDialog;
    /**
     * Copied from the latest non-null musicInfo by the observer in initView and used by
     * updateProgress to compute the time left.
     */
    private int maxDuration;

    public MusciNewPresenter2(MusicDetailViewNewModel2 viewModel, MusicNewInterface musiView) {
        this.musiView = musiView;
        this.viewModel = viewModel;

        // The view is cast to Context, so the MusicNewInterface passed in must also be a Context,
        // or the constructor throws ClassCastException.
        musicDialog = new QMUITipDialog.Builder((Context) musiView)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...").create();
    }

    public void initView(Activity activity) {
        initMusicManager(activity);

        viewModel.isPlayingLiveData.observe(musiView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {

                // A null LiveData value counts as not playing.
                boolean is = isPlaying != null && isPlaying;
                musiView.setPlaying2(is);

            }
        });

        viewModel.musicInfoLiveData
                .observe(musiView, new Observer<CurrentMusicInfo2>() {
                    @Override
                    public void onChanged(CurrentMusicInfo2 musicInfo) {
                        // A null value, as set by setnull, leaves maxDuration and the seek bar
                        // maximum at their previous values.
                        if (musicInfo != null) {
                            maxDuration = musicInfo.duration;
                            musiView.setSeekBarMaxValue2(musicInfo.duration);
                        }
                    }
                });

        viewModel.countDownNeedPlayNumLiveData
                .observe(musiView, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer num) {

                        // The chosen count is dropped before initView creates the manager and
                        // after destroyMusic clears it.
                        if (num != null && musicManager != null) {
                            musicManager.updateMusicCoundDownTime(num);
                        }
                    }
                });

        CountDownHelperZRY2.getInstance().setCountDownListener(new CountDownHelperZRY2.CountDownListener() {
            @Override
            public void onNotifyRestMills(int restMills) {
                // Stored for updateProgress, which compares the estimated position against it.
                restCountDownMills = restMills;
            }

            @Override
            public void onPlayCountChange(int playCount) {
                viewModel.countDownAlreadyPlayNumLiveData.setValue(playCount);
            }
        });
    }

    public void onSinglePlayClicked(MusiclistBean.MusicdataBean.ListsBean listsBean) {
        incrementPlayCount(listsBean);
        if (musicManager != null) {
            musicManager.resetCountDownMessage();
        }
        // Posting this marker tells observers that count-down mode has ended.
        viewModel.countDownEndLiveData.setValue("end_count_down");

    }

    // 增加播放次数
    public void incrementPlayCount(MusiclistBean.MusicdataBean.ListsBean listsBean) {

        // With a track loaded, only the manager's play count for that track's did changes.
        // Otherwise the bean gets Integer.MAX_VALUE and is started; convertModel keeps that value
        // because its cap skips Integer.MAX_VALUE.
        if (hasCurrentMusic()) {
            //已经开始播放
            CurrentMusicInfo2 current = getCurrentMusic();
            if (musicManager != null) {
                musicManager.updateMusicPlayNum(current.did, Integer.MAX_VALUE);
            }

        } else {
            //没有开始播放
            listsBean.setPlaynum(Integer.MAX_VALUE);
            playMusic(listsBean);
        }


    }

    private void initMusicManager(Activity activity) {
        SourceConstant2.getSingleTon().setData("https://api.example:8080/patient/", App.getUserData().getUserid(), "YOUR_APP_SECRET");
        musicManager = new MusicManager2(activity, audioStatusChangeListener);
        musicManager.init();
    }

    public void setCountDownStatus(boolean visible) {
        viewModel.isCountDownVisibleLiveData.setValue(visible);
    }

    private MusicManager2.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager2.OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            System.out.println("MusciNewPresenter:state== " + state);
            onMediaPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }

    };


    /**
     * Null metadata is ignored, so the LiveData keeps its previous track.
     */
    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {

        Log.d(TAG, "onMediaMetadataChanged: ");
        if (metadata != null) {
            CurrentMusicInfo2 musicInfo = new CurrentMusicInfo2();
            musicInfo.did = metadata
                    .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

            MediaDescriptionCompat descriptionCompat = metadata.getDescription();
            if (descriptionCompat != null) {
                // If the description has a null title, String.valueOf turns it into the text
                // "null".
                musicInfo.title = String.valueOf(descriptionCompat.getTitle());
            }
            musicInfo.duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            // The play count arrives as a string under a custom key and is parsed, while the list
            // index is read as a long and narrowed to int.
            musicInfo.playnum = NumberParser.parseInt(metadata.getString("PLAY_NUM"));
            musicInfo.listIndex = (int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX");

            viewModel.musicInfoLiveData.setValue(musicInfo);
        }
    }

    private PlaybackStateCompat mLastPlaybackState;

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Saved before the switch so that updateProgress extrapolates from the newest state,
        // including buffering and error states.
        mLastPlaybackState = state;
        Log.d(TAG, "onMediaPlaybackStateChanged: playbackState.getState()==" + state.getState());
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_PAUSED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                scheduleSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(true);
                break;
            // Buffering stops the ticks but leaves isPlayingLiveData unchanged, so the play/pause
            // display does not flip during a stall.
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
                // An error only notifies the view; the ticks and the playing flag are left as they
                // are.
                musiView.onfailureing();
                break;
            default:
                Log.d(TAG, "Unhandled state:" + state.getState());
        }
    }


    /**
     * Stays -1 until the count-down listener reports a value.
     */
    private int restCountDownMills = -1;

    private void scheduleSeekbarUpdate() {
        // Cancelling first keeps repeated calls (the PLAYING callback, seek, resume) from stacking
        // several tickers.
        stopSeekbarUpdate();

        // After destroyMusic shuts the executor down, scheduling would throw
        // RejectedExecutionException, so the check turns later calls into no-ops.
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    public void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) does not interrupt a tick in progress, and a task already posted to
            // the Handler still runs once.
            mScheduleFuture.cancel(false);
        }
    }

    public void mediaPlayerSeekPos(long pos) {
        if (musicManager != null) {
            musicManager.seekTo(pos);
        }
        scheduleSeekbarUpdate();
    }

    public void playmusic(MusiclistBean.MusicdataBean.ListsBean listsBean) {
        // Both playmusic and rePlayMusic resume a loaded, paused track, do nothing if it is
        // already playing, and start the given bean when no track is loaded.
        hasCurrentMusic();
        if (hasCurrentMusic()) {
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            playMusic(listsBean);
        }
    }

    public void playMusic(MusiclistBean.MusicdataBean.ListsBean listsBean) {

        // A null bean or one with an empty did is ignored. Otherwise it is wrapped in a
        // one-element list and played from index 0.
        if (listsBean != null && !TextUtils.isEmpty(listsBean.getDid())) {
            List<MusiclistBean.MusicdataBean.ListsBean> musicData = new ArrayList<>();
            musicData.add(listsBean);
            startPlayMusic(musicData);
        }

    }

    private void startPlayMusic(List<MusiclistBean.MusicdataBean.ListsBean> musicData) {

        if (musicManager != null) {
            musicManager.playMusicList(convertModel(musicData), 0, Integer.MAX_VALUE);
        }
    }

    public void pauseMusic() {

        if (musicManager != null) {
            musicManager.pause();
            stopSeekbarUpdate();
        }
    }

    public void stopMusic() {

        if (musicManager != null) {
            musicManager.stop();
            stopSeekbarUpdate();
        }
    }

    public void rePlayMusic(MusiclistBean.MusicdataBean.ListsBean listsBean) {

        if (hasCurrentMusic()) {
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            playMusic(listsBean);
        }
    }

    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
            scheduleSeekbarUpdate();
        }
    }

    /**
     * Ticks are stopped and the scheduler shut down before the manager is released. Nulling the
     * manager turns every later call that checks for null into a no-op. The executor cannot
     * restart, so playback cannot resume on this presenter.
     */
    public void destroyMusic() {
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        if (musicManager != null) {
            musicManager.pause();
            musicManager.stop();
            musicManager.disconnect();
            musicManager = null;
        }

    }

    public void setnull() {
        // Clearing the track makes hasCurrentMusic false, so the next play call starts the given
        // bean instead of resuming.
        viewModel.musicInfoLiveData.setValue(null);
    }


    private boolean isPlaying() {
        Boolean isPlaying = viewModel.isPlayingLiveData.getValue();
        return isPlaying != null && isPlaying;
    }

    private boolean hasCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue() != null;
    }


    private List<MusicInfo2> convertModel(List<MusiclistBean.MusicdataBean.ListsBean> listsBeans) {
        List<MusicInfo2> musicInfoList = new ArrayList<>();
        for (MusiclistBean.MusicdataBean.ListsBean bean : listsBeans) {
            MusicInfo2 info = new MusicInfo2();
            info.did = bean.getDid();
            info.title = bean.getTitle();
            // Clamping examples: a count of 0 or less becomes Integer.MAX_VALUE; 7 becomes 5; 3
            // stays 3; Integer.MAX_VALUE passes through unchanged.
            if (bean.getPlaynum() < LOOP_COUNTS[0]) {
                info.playnum = Integer.MAX_VALUE;
            } else if (bean.getPlaynum() > LOOP_COUNTS[LOOP_COUNTS.length - 2]
                    && bean.getPlaynum() < Integer.MAX_VALUE) {
                info.playnum = LOOP_COUNTS[LOOP_COUNTS.length - 2];

            } else {
                info.playnum = bean.getPlaynum();
            }
            musicInfoList.add(info);

        }
        return musicInfoList;

    }

    private CurrentMusicInfo2 getCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue();
    }

    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private void updateProgress() {
        // No ticks have any effect before the first playback state arrives.
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position.
            long timeDelta =
                    SystemClock.elapsedRealtime() - mLastPlaybackState.getLastPositionUpdateTime();
            // The position is extrapolated from the last update. For example, position 10000 ms,
            // updated 1500 ms ago, at speed 1.0 gives 11500 ms.
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }

        CurrentMusicInfo2 currentMusic = getCurrentMusic();
        if (currentMusic != null && currentMusic.duration > 0) {
            // The modulo wraps the estimate into the current pass of a repeated track. For
            // example, duration 180000 and estimate 181500 give 1500.
            currentPosition = currentPosition % (long) currentMusic.duration;
        }
        // Time left in the song, for example 180000 − 1500 = 178500 ms.
        viewModel.oneSongRestTimeLiveData.setValue((int) (maxDuration - currentPosition));

        // When the helper's count-down flag is set and the position reaches the reported limit,
        // playback is paused, the manager's count-down is reset and the end marker is posted.
        if (CountDownHelperZRY2.getInstance().shouldDountDown) {
            if (currentPosition >= restCountDownMills) {
                pauseMusic();
                if (musicManager != null) {
                    musicManager.resetCountDownMessage();
                }
                viewModel.countDownEndLiveData.setValue("end_count_down");
            }

        }

    }

    /**
     * Does nothing without a loaded track. A count of Integer.MAX_VALUE selects the single-play
     * option; any other count is posted as the initial choice.
     */
    public void onCountDownFragmentPrepared() {
        if (hasCurrentMusic()) {
            if (getCurrentMusic().playnum == Integer.MAX_VALUE) {
                musiView.selectSinglePlay2();
            } else {
                viewModel.firstInPlayNumLiveData.setValue(getCurrentMusic().playnum);
            }
        }
    }

    /**
     * Extends MusicInfo2 with the metadata duration in milliseconds and the list index read in
     * onMediaMetadataChanged.
     */
    public static class CurrentMusicInfo2 extends MusicInfo2 {

        public static final int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE;

        public int duration;

        public int listIndex;

    }
}
