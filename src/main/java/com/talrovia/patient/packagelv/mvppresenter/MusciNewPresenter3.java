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

import com.media.universalmediaplayer.CountDownHelperZRY3;
import com.media.universalmediaplayer.MusicInfo3;
import com.media.universalmediaplayer.MusicManager3;
import com.media.universalmediaplayer.constant.SourceConstant3;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.packagelv.entity.MusiclistBean;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel3;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewInterface;
import com.talrovia.patient.utils.NumberParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 对应前端的控制类
 */
public class MusciNewPresenter3 {
    private static final String TAG = "MusciNewPresenter";

    /**
     * Selectable repeat counts. The last entry, Integer.MAX_VALUE, is what onSinglePlayClicked
     * writes and what onCountDownFragmentPrepared reads as single-play mode. convertModel relies
     * on MAX_VALUE being last and on the finite counts before it rising to 5.
     */
    private static final int[] LOOP_COUNTS = {
            1,2, 3, 4, 5, Integer.MAX_VALUE};

    /**
     * The first progress tick comes 100 ms after scheduling, then one every 1000 ms.
     */
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;


    /**
     * Mirrors the duration of the latest track info; updateProgress uses it as the seek bar
     * maximum.
     */
    private int maxDuration;

    private MusicDetailViewNewModel3 viewModel;

    private MusicManager3 musicManager;
    private UserData userData= App.getUserData();

    private MusicNewInterface musiView;
    private QMUITipDialog musicDialog;
    /**
     * This thread only posts ticks to mHandler, so updateProgress and its LiveData.setValue calls
     * run on the thread that built the presenter.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    private PlaybackStateCompat mLastPlaybackState;

    private ScheduledFuture<?> mScheduleFuture;

    private final Handler mHandler = new Handler();
    /**
     * Playback position in ms at which the countdown pauses playback. It stays -1 until
     * CountDownHelperZRY3 reports one.
     */
    private int restCountDownMills = -1;
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * musiView must also be a Context, or the cast for the loading dialog throws
     * ClassCastException.
     */
    public MusciNewPresenter3(MusicDetailViewNewModel3 viewModel, MusicNewInterface musiView) {
        this.musiView = musiView;
        this.viewModel = viewModel;
        musicDialog = new QMUITipDialog.Builder((Context) musiView)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }

    public void initView(Activity activity) {
        // The manager is created before the observers, so the countdown observer can forward to
        // it. Observers live as long as musiView's lifecycle.
        initMusicManager(activity);

        viewModel.isPlayingLiveData.observe(musiView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                // A null LiveData value counts as not playing.
                boolean playing = (isPlaying != null && isPlaying);
                musiView.setPlaying3(playing);
            }
        });
        viewModel.musicInfoLiveData.observe(musiView, new Observer<CurrentMusicInfo3>() {
            @Override
            public void onChanged(CurrentMusicInfo3 musicInfo) {
                if (musicInfo != null) {
                    maxDuration = musicInfo.duration;
                    musiView.setSeekBarMaxValue3(musicInfo.duration);
                }
            }
        });
        viewModel.countDownNeedPlayNumLiveData.observe(musiView, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // musicManager is null after destroyMusic, so changes made after that are dropped.
                if (integer != null && musicManager != null) {
                    musicManager.updateMusicCoundDownTime(integer);
                }
            }
        });
        CountDownHelperZRY3.getInstance().setCountDownListener(new CountDownHelperZRY3.CountDownListener() {
            @Override
            public void onNotifyRestMills(int mills) {
                restCountDownMills = mills;
            }

            @Override
            public void onPlayCountChange(int restPlayCount) {
                viewModel.countDownAlreadyPlayNumLiveData.setValue(restPlayCount);
            }
        });
    }

    // 点击单音乐播放
    public void onSinglePlayClicked(final MusiclistBean.MusicdataBean.ListsBean listsBean) {
        // Single play sets the play count to Integer.MAX_VALUE, then clears any running countdown
        // and tells the view the countdown ended.
        incrementPlayCount(listsBean);
        if (musicManager != null) {
            musicManager.resetCountDownMessage();
        }
        viewModel.countDownEndLiveData.setValue("end_count_down");
    }

    public void incrementPlayCount(MusiclistBean.MusicdataBean.ListsBean listsBean) {
        // With a track loaded, only its count changes, keyed by did. Otherwise listsBean starts
        // playing with that count.
        if (hasCurrentMusic()) {
            CurrentMusicInfo3 musicInfo = getCurrentMusic();
            if (musicManager != null) {
                musicManager.updateMusicPlayNum(musicInfo.did, Integer.MAX_VALUE);
            }
        } else {
            listsBean.setPlaynum(Integer.MAX_VALUE);
            playMusic(listsBean);
        }
    }

    private void initMusicManager(Activity activity) {
        // The shared source settings get the current user id before MusicManager3 is built and
        // initialised.
        SourceConstant3.getSingleTon().setData("https://api.patient-app.example:8080/patient/",
                App.getUserData().getUserid(), "YOUR_APP_SECRET");
        musicManager = new MusicManager3(activity, audioStatusChangeListener);
        musicManager.init();
    }

    public void setCountDownStatus(boolean visible) {
        viewModel.isCountDownVisibleLiveData.setValue(visible);
    }


    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        Log.d(TAG, "onMediaMetadataChanged: ");
        if (metadata != null) {
            // Missing long keys read as 0. A missing title becomes the string "null" through
            // String.valueOf.
            CurrentMusicInfo3 info = new CurrentMusicInfo3();
            info.did = metadata.getString("android.media.metadata.MEDIA_ID");
            MediaDescriptionCompat description = metadata.getDescription();
            if (description != null) {
                info.title = String.valueOf(description.getTitle());
            }
            // Duration in ms, narrowed to int. A value of 0 makes updateProgress skip wrapping.
            info.duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            info.playnum = NumberParser.parseInt(metadata.getString("PLAY_NUM"));
            info.listIndex = (int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX");
            viewModel.musicInfoLiveData.setValue(info);
        }
    }

    private void onMediaPlaybackStateChanged(PlaybackStateCompat playbackState) {
        if (playbackState == null) return;
        // Stored before the switch so that updateProgress extrapolates from the newest state.
        mLastPlaybackState = playbackState;
        Log.d(TAG, "onMediaPlaybackStateChanged: playbackState.getState()==" + playbackState.getState());
        switch (playbackState.getState()) {
            case PlaybackStateCompat.STATE_NONE:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                scheduleSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(true);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            // Buffering stops the ticks but leaves the playing flag unchanged.
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            // An error changes neither the ticks nor the flag; only the view is told.
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
                musiView.onfailureing();

                break;
            default:
                Log.d(TAG, "Unhandled state:" + playbackState.getState());
        }
    }


    private void scheduleSeekbarUpdate() {
        // Cancels the previous task first, so repeated PLAYING events never stack several tick
        // tasks.
        stopSeekbarUpdate();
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
        // cancel(false) lets a running tick finish. A tick already posted to mHandler still runs
        // once.
        if (mScheduleFuture != null)
            mScheduleFuture.cancel(false);
    }

    public void mediaPlayerSeekPos(long pos) {
        if (musicManager != null) {
            musicManager.seekTo(pos);
        }
        // Restarts the ticks even when paused, so the display moves to the new position.
        scheduleSeekbarUpdate();
    }

    public void playmusic(MusiclistBean.MusicdataBean.ListsBean listsBean) {
        // Resumes the loaded track if it is paused. listsBean is used only when nothing is loaded.
        if (hasCurrentMusic()) {
            if (!isPlaying()) {
               resumeMusic();
            }
        } else {
            playMusic(listsBean);
        }
    }

    public void playMusic(MusiclistBean.MusicdataBean.ListsBean listsBean) {
        // A null bean or an empty did is ignored. The bean is played as a one-item list.
        if (listsBean == null || TextUtils.isEmpty(listsBean.getDid())) {
            return;
        }
        List<MusiclistBean.MusicdataBean.ListsBean> list = new ArrayList<>();
        list.add(listsBean);
        startPlayMusic(list);
    }
    private void startPlayMusic(List<MusiclistBean.MusicdataBean.ListsBean> list) {
        if (musicManager != null) {
            musicManager.playMusicList(convertModel(list), 0, Integer.MAX_VALUE);
        }
    }

    // 暂停
    public void pauseMusic() {
        if (musicManager != null) {
            musicManager.pause();
            stopSeekbarUpdate();
        }
    }

    //关闭音频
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
     * Order: stop ticks, pause, stop, disconnect. Nulling the manager then turns later playback
     * calls into no-ops.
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

    private boolean isPlaying() {
        Boolean isPlaying = viewModel.isPlayingLiveData.getValue();
        return isPlaying != null && isPlaying;
    }

    /**
     * Relies on the cached LiveData value, not the manager.
     */
    private boolean hasCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue() != null;
    }

    public void setnull() {
        // After this, playmusic and rePlayMusic start the given bean instead of resuming.
        viewModel.musicInfoLiveData.setValue(null);
    }

    /**
     * Clamps play counts: below 1 becomes Integer.MAX_VALUE, 6 up to MAX_VALUE-1 becomes 5,
     * anything else is kept. For example 0 -> MAX_VALUE, 7 -> 5, 3 -> 3.
     */
    private List<MusicInfo3> convertModel(List<MusiclistBean.MusicdataBean.ListsBean> list) {
        List<MusicInfo3> list2 = new ArrayList<>();
        for (MusiclistBean.MusicdataBean.ListsBean dpMusic : list) {
            MusicInfo3 mInfo = new MusicInfo3();
            mInfo.did = dpMusic.getDid();
            mInfo.title = dpMusic.getTitle();
            if (dpMusic.getPlaynum() < LOOP_COUNTS[0]) {
                mInfo.playnum = Integer.MAX_VALUE;
            } else if (dpMusic.getPlaynum() > LOOP_COUNTS[LOOP_COUNTS.length - 2] && dpMusic.getPlaynum() < Integer.MAX_VALUE) {
                mInfo.playnum = LOOP_COUNTS[LOOP_COUNTS.length - 2];
            } else {
                mInfo.playnum = dpMusic.getPlaynum();
            }
            list2.add(mInfo);
        }
        return list2;
    }


    private CurrentMusicInfo3 getCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue();
    }

    private void updateProgress() {
        // Without a playback state yet there is nothing to extrapolate.
        if (mLastPlaybackState == null) {
            return;
        }
        // 当前的播放进度 = 最后一次的播放进度 + 最后开始的时间点到现在的时间间隔 x 最后一次播放进度的播放速度
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaController.
            int timeDelta = (int) (SystemClock.elapsedRealtime() - mLastPlaybackState.getLastPositionUpdateTime());
            currentPosition += timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        CurrentMusicInfo3 currentMusicInfo = getCurrentMusic();
        if (currentMusicInfo != null && currentMusicInfo.duration > 0) {
            // Wraps looping playback: with duration 180000, position 185000 becomes 5000.
            currentPosition = currentPosition % currentMusicInfo.duration;
        }
        int seekbarMax = maxDuration;
        int restPlayTime = (int) (seekbarMax - currentPosition);
        viewModel.oneSongRestTimeLiveData.setValue(restPlayTime);
        // With restCountDownMills still -1, any position meets this test.
        if (CountDownHelperZRY3.getInstance().shouldDountDown && currentPosition >= restCountDownMills) { //如果需要倒计时阻断播放
            pauseMusic();
            if (musicManager != null) {
                musicManager.resetCountDownMessage();
            }
            viewModel.countDownEndLiveData.setValue("end_count_down");
        }
    }

    public void onCountDownFragmentPrepared() {
        if (hasCurrentMusic()) {
            // A play count of MAX_VALUE selects single play; any other count seeds the count
            // picker.
            if (getCurrentMusic().playnum == Integer.MAX_VALUE) {
                musiView.selectSinglePlay3();
            } else {
                viewModel.firstInPlayNumLiveData.setValue(getCurrentMusic().playnum);
            }
        }

    }

    /**
     * Adds the duration in ms and the list index, both read from media metadata.
     */
    public static class CurrentMusicInfo3 extends MusicInfo3 {
        public static final int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE;

        public int duration;
        public int listIndex;
    }


    /**
     * Field initializer, so the listener exists before initView passes it to MusicManager3.
     */
    private MusicManager3.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager3.OnAudioStatusChangeListener() {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            System.out.println("MusciNewPresenter:state== " + playbackState);
            onMediaPlaybackStateChanged(playbackState);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }
    };

}
