/*
 * Drives a single-track music player screen: it creates a MusicManager, turns its playback-state
 * and metadata callbacks into LiveData values on MusicDetailViewModel, and lets the observers
 * registered in initView push those values to MusicDetailView. While a track plays, a
 * single-thread scheduler posts a tick through mHandler every second. Each tick estimates the
 * current position from the last PlaybackStateCompat, updates the seek bar and the remaining time,
 * and pauses playback when a CountDownHelper countdown has run out. initView must run before the
 * playback controls, because it creates musicManager. destroyMusic tears down the scheduler and
 * the manager, after which the methods that control playback do nothing.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.media.universalmediaplayer.CountDownHelper;
import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.MusicDetailModel;
import com.talrovia.patient.MVP.view.MusicDetailView;
import com.talrovia.patient.MVP.viewmodel.MusicDetailViewModel;
import com.talrovia.patient.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MusicDetailPresenterImpl implements MusicDetailPresenter {

    /**
     * Handle for the repeating seek bar tick; each schedule replaces it, and stopSeekbarUpdate
     * cancels it but never clears it.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Most recent non-null state from the MusicManager callback; updateProgress extrapolates the
     * position from it instead of querying the player.
     */
    private PlaybackStateCompat mLastPlaybackState;
    /**
     * A single background thread that only times the ticks; the work itself is posted to mHandler.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Runs on mHandler's looper, so updateProgress can set LiveData values and touch the view from
     * there.
     */
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Bound to the looper of the thread that constructs the presenter; every progress tick is
     * delivered through it.
     */
    private final Handler mHandler = new Handler();
    private MusicDetailView musicDetailView;
    private MusicDetailViewModel viewModel;

    public MusicDetailPresenterImpl(MusicDetailViewModel viewModel, MusicDetailView musicDetailView) {
        this.musicDetailView = musicDetailView;
        this.viewModel = viewModel;
    }

    @Override
    public void initView(Activity activity) {
        // Must come first: the playback methods and the countdown observer below use musicManager,
        // which is created here.
        initMusicManager(activity);

        // A null LiveData value counts as not playing.
        viewModel.isPlayingLiveData.observe(musicDetailView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                boolean playing = isPlaying != null && isPlaying.booleanValue();
                musicDetailView.setPlaying(playing);
            }
        });
        // Copies the track duration into the maxDuration field, which updateProgress uses for the
        // remaining-time value, and sizes the seek bar to it.
        viewModel.musicInfoLiveData.observe(musicDetailView, new Observer<CurrentMusicInfo>() {
            @Override
            public void onChanged(CurrentMusicInfo musicInfo) {
                if (musicInfo != null) {
                    maxDuration = musicInfo.duration;
                    musicDetailView.setSeekBarMaxValue(musicInfo.duration);
                }
            }
        });
        // Only FAILED and SUCCESS are handled; any other status leaves the screen as it is. On
        // failure a toast is shown and the model is not bound.
        viewModel.getData().observe(musicDetailView, new Observer<MusicDetailModel>() {
            @Override
            public void onChanged(MusicDetailModel musicDetailModel) {
                switch (viewModel.getStatus()) {
                    case FAILED:
                        CommentUtil.showSingleToast(App.getInstance(), "请求数据失败");
                        break;
                    case SUCCESS:
                        musicDetailView.onGetDataSuccess(musicDetailModel);
                        break;
                }

            }
        });

        // Forwards a chosen play count to the manager; null values are ignored, and so is any
        // value that arrives while musicManager is null.
        viewModel.countDownNeedPlayNumLiveData.observe(musicDetailView, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playCount) {
                if (playCount != null) {
                    if(musicManager != null) {
                        musicManager.updateMusicCoundDownTime(playCount);
                    }
                }
            }
        });

        // The remaining countdown milliseconds are kept for updateProgress to compare against;
        // play count changes go straight to the view model.
        CountDownHelper.getInstance().setCountDownListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onNotifyRestMills(int mills) {
                restCountDownMills = mills;
            }

            @Override
            public void onPlayCountChange(int currentCount) {
                viewModel.countDownAlreadyPlayNumLiveData.setValue(currentCount);
            }
        });
    }


    /**
     * Countdown limit in milliseconds as last reported by CountDownHelper, and -1 until the first
     * report; updateProgress compares the song position against it.
     */
    private int restCountDownMills = -1;//毫秒

    /**
     * Delegates the request to the view model; the result arrives through the getData() observer
     * set up in initView.
     */
    @Override
    public void initHttpData(String medical_id) {
        viewModel.getHttpMusicData(medical_id);
    }


    private void initMusicManager(Activity activity) {
        SourceConstant.getSingleTon().setData("https://www.app.example:8080/patient/",
                App.getUserData().getUserid(), "YOUR_APP_SECRET");
        // The listener field is assigned by its initializer when the object is built, before
        // initView runs, so it is non-null here.
        musicManager = new MusicManager(activity, audioStatusChangeListener);
        musicManager.init();
    }

    /**
     * Routes both MusicManager callbacks into the private handlers below, which keep the view
     * model in step with the player.
     */
    private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager.
            OnAudioStatusChangeListener() {


        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            System.out.println("MusicDetailPresenterImp:state== " + state);
            onMediaPlaybackStateChanged(state);
        }


        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }

    };

    /**
     * Tick period and first-tick delay, in milliseconds, used by scheduleSeekbarUpdate.
     */
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    private MusicManager musicManager;

    /**
     * Ignores null models and models without a did; otherwise it plays the model as a one-item
     * list.
     */
    public void playMusic(MusicDetailModel clickMusicBean) {
        if (clickMusicBean != null && !TextUtils.isEmpty(clickMusicBean.did)) {
            List<MusicDetailModel> musicList = new ArrayList<>();
            musicList.add(clickMusicBean);
            startPlayMusic(musicList);
        }
    }

    private void startPlayMusic(List<MusicDetailModel> musics) {
        if (musicManager != null) {
            // convertModel clamps the per-track play count before the list reaches the manager;
            // index 0 is the only entry.
            musicManager.playMusicList(convertModel(musics), 0, Integer.MAX_VALUE);
        }
    }

    /**
     * There are three outcomes: a loaded and paused track resumes, a loaded and playing track is
     * left alone, and with no loaded track the given model is started from scratch.
     */
    public void rePlayMusic(MusicDetailModel clickMusicBean) {
        if (hasCurrentMusic()) {
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            playMusic(clickMusicBean);
        }
    }

    /**
     * Restarts the tick at once rather than waiting for the PLAYING callback;
     * scheduleSeekbarUpdate cancels any existing tick first, so a second start does not double it.
     */
    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
            scheduleSeekbarUpdate();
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

    /**
     * The order matters: the tick is cancelled before the executor shuts down, and musicManager is
     * nulled last so that every later call skips the manager. A shut-down executor also makes
     * later scheduleSeekbarUpdate calls return without scheduling anything.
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

    @Override
    public void stopSeekBarUpdate() {
        stopSeekbarUpdate();
    }


    /**
     * The tick is rescheduled even when there is no manager, so the seek bar goes on following the
     * last known state.
     */
    public void mediaPlayerSeekPos(long pos) {
        if (musicManager != null) {
            musicManager.seekTo(pos);
        }
        //更新SeekBar
        scheduleSeekbarUpdate();
    }


    /**
     * With a loaded track, asks the manager to set the play count for its did to
     * Integer.MAX_VALUE; otherwise the given model gets that count and is started, and
     * convertModel passes Integer.MAX_VALUE through unchanged.
     */
    @Override
    public void incrementPlayCount(MusicDetailModel currentMusicBean) {
        if (hasCurrentMusic()) {
            CurrentMusicInfo currentMusic = getCurrentMusic();
            if (musicManager != null) {
                musicManager.updateMusicPlayNum(currentMusic.did, Integer.MAX_VALUE);
            }
        } else {
            currentMusicBean.playnum = Integer.MAX_VALUE;
            playMusic(currentMusicBean);
        }
    }

    /**
     * The checks run in order: missing model, then not logged in, then a buystatus of "0", which
     * picks the VIP or the group purchase flow by buytype. Any other buystatus does nothing.
     */
    @Override
    public void buyMusic(MusicDetailModel currentMusicBean) {
        if (currentMusicBean == null) {
            CommentUtil.showSingleToast(App.getInstance(), "获取数据失败");
            return;
        }
        if (App.getUserData().getIslogin().equals("N")) {
            musicDetailView.login();
            return;
        }
        if (CommentUtil.isEquals(currentMusicBean.buystatus, "0")) {
            if (CommentUtil.isEquals(currentMusicBean.buytype, "vip")) {
                musicDetailView.buyVip();
            } else {
                musicDetailView.buyGroupMusic(currentMusicBean.major_type);
            }
            return;
        }
    }

    /**
     * Switches to single play: the play count becomes Integer.MAX_VALUE, the manager's countdown
     * is reset, and observers of countDownEndLiveData are told that the countdown ended.
     */
    @Override
    public void onSinglePlayClicked(MusicDetailModel currentMusic) {
        incrementPlayCount(currentMusic);
        if (musicManager != null) {
            musicManager.resetCountDownMessage();
        }
        viewModel.countDownEndLiveData.setValue("end_count_down");
    }


    /**
     * A play count of Integer.MAX_VALUE selects single play in the view; any other count is pushed
     * as the initial value for the countdown screen. Nothing happens when no track is loaded.
     */
    @Override
    public void onCountDownFragmentPrepared() {
        if (hasCurrentMusic()) {
            if (getCurrentMusic().playnum == Integer.MAX_VALUE) {
                musicDetailView.selectSinglePlay();
            } else {
                viewModel.firstInPlayNumLiveData.setValue(getCurrentMusic().playnum);
            }
        }
    }

    @Override
    public void setCountDownStatus(boolean isVisibility) {
        viewModel.isCountDownVisibleLiveData.setValue(isVisibility);
    }


    /**
     * A track counts as loaded once onMediaMetadataChanged has published non-null metadata.
     */
    private boolean hasCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue() != null;
    }

    private CurrentMusicInfo getCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue();
    }

    private boolean isPlaying() {
        Boolean isBoolean = viewModel.isPlayingLiveData.getValue();
        return isBoolean != null && isBoolean.booleanValue();
    }

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Every non-null state is stored for updateProgress before the switch, including states
        // that the switch does not act on.
        mLastPlaybackState = state;
        Log.d(TAG, "onMediaPlaybackStateChanged: playbackState.getState()==" + state.getState());
        int playState = state.getState();
        switch (playState) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                //停止播放时 要将计时器停掉 避免资源浪费
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                //暂停播放
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                //正在播放
                scheduleSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(true);
                break;
            // Buffering stops the tick but leaves isPlayingLiveData unchanged, so the play state
            // shown keeps its last value.
            case PlaybackStateCompat.STATE_BUFFERING:
                //缓冲中
                stopSeekbarUpdate();
                break;
            // An error only shows a toast; the tick and isPlayingLiveData keep their previous
            // state.
            case PlaybackStateCompat.STATE_ERROR:
                //播放出错
                System.out.println("state_error");
                CommentUtil.showSingleToast(App.getInstance(), "播放遇到问题, 请检查您的网络");
                break;
            default:
                Log.d(TAG, "Unhandled state:" + state.getState());
        }
    }

    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        Log.d(TAG, "onMediaMetadataChanged: ");
        // Null metadata is ignored, so the previous track info stays current.
        if (metadata != null) {
            CurrentMusicInfo musicInfo = new CurrentMusicInfo();
            musicInfo.did = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            MediaDescriptionCompat description = metadata.getDescription();
            if (description != null) {
                // String.valueOf turns a null title into the text "null".
                musicInfo.title = String.valueOf(description.getTitle());
            }
            Log.d(TAG, "updateDuration called ");
            // Duration is the metadata value in milliseconds, narrowed to int; it feeds the seek
            // bar maximum and the modulo in updateProgress.
            musicInfo.duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            // PLAY_NUM arrives as a string and is parsed with NumberParser;
            // CUSTOM_METADATA_LIST_INDEX is read as a long and narrowed to int.
            musicInfo.playnum = NumberParser.parseInt(metadata.getString("PLAY_NUM"));
            musicInfo.listIndex = (int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX");

            Log.d(TAG, "meta data changed, title " + musicInfo.title + ", play num " + musicInfo.playnum);
            // Setting the value fires the initView observer, which updates maxDuration and the
            // seek bar maximum.
            viewModel.musicInfoLiveData.setValue(musicInfo);
        }

    }

    /**
     * Cancels the current tick before scheduling a new one, so at most one repeating schedule
     * stays active. The first tick fires after 100 ms and then every 1000 ms, and each tick only
     * posts mUpdateProgressTask to mHandler.
     */
    private void scheduleSeekbarUpdate() {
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

    /**
     * cancel(false) lets a tick that is already running finish; the future is kept, and cancelling
     * it again has no effect.
     */
    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * 更新SeekBar
     */
    private void updateProgress() {
        // There is nothing to show until the first playback state arrives.
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            int timeDelta = (int) (SystemClock.elapsedRealtime() - mLastPlaybackState.getLastPositionUpdateTime());
            // Example: a position of 10000 ms, last updated 1500 ms ago, at speed 1.0 gives 11500
            // ms.
            currentPosition += timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        int maxDuration = -1;
        CurrentMusicInfo currentMusic = getCurrentMusic();
        // With a known duration the position is wrapped into one song length; for example, 205000
        // ms in a 200000 ms track shows as 5000 ms.
        if (currentMusic != null && currentMusic.duration > 0) {
            maxDuration = currentMusic.duration;
            currentPosition = currentPosition % maxDuration;
        }

        // The remaining time uses the maxDuration field set by the musicInfoLiveData observer, not
        // the local variable above.
        viewModel.oneSongRestTimeLiveData.setValue((int) (this.maxDuration - currentPosition));

        musicDetailView.updateProgress((int) currentPosition);

        // When counting down is on, playback pauses once the wrapped position reaches
        // restCountDownMills. The manager's countdown is then reset, and both the view model and
        // the view are told that the countdown ended.
        if (CountDownHelper.getInstance().shouldDountDown) {
            if (currentPosition >= restCountDownMills) {
                pauseMusic();
                if (musicManager != null) {
                    musicManager.resetCountDownMessage();
                }
                viewModel.countDownEndLiveData.setValue("end_count_down");
                musicDetailView.musicCountDownEndFinish();
            }
        }
    }

    /**
     * Allowed loop counts: convertModel uses the next-to-last entry, 5, as the cap for finite
     * counts and leaves Integer.MAX_VALUE as it is.
     */
    private static final int[] LOOP_COUNTS = new int[]{
            1, 2, 3, 4, 5, Integer.MAX_VALUE
    };

    /**
     * Maps each model to a MusicInfo with did, title and a clamped play count. A count below 1
     * becomes Integer.MAX_VALUE, counts from 6 to Integer.MAX_VALUE - 1 become 5, and 1 to 5 or
     * Integer.MAX_VALUE pass through; for example, 0, 7 and 3 become Integer.MAX_VALUE, 5 and 3.
     */
    private List<MusicInfo> convertModel(List<MusicDetailModel> musicDetailModels) {
        List<MusicInfo> list = new ArrayList<>();
        for (MusicDetailModel musicDetailModel : musicDetailModels) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.did = musicDetailModel.did;
            musicInfo.title = musicDetailModel.title;
            if (musicDetailModel.playnum < LOOP_COUNTS[0]) {
                musicInfo.playnum = Integer.MAX_VALUE;
            } else if (musicDetailModel.playnum > LOOP_COUNTS[(LOOP_COUNTS.length - 2)]
                    && musicDetailModel.playnum < Integer.MAX_VALUE) {
                musicInfo.playnum = LOOP_COUNTS[(LOOP_COUNTS.length - 2)];
            } else {
                musicInfo.playnum = musicDetailModel.playnum;
            }
            list.add(musicInfo);
        }
        return list;
    }

    /**
     * Track info published on musicInfoLiveData; it adds the list index and the duration in
     * milliseconds, both read from the metadata.
     */
    public static class CurrentMusicInfo extends MusicInfo {
        public static final int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE;
        public int listIndex;

        public int duration;
    }

    private static final String TAG = "MusicDetailPresenterImp";
    /**
     * Duration of the current track, written by the musicInfoLiveData observer and read for the
     * remaining-time value in updateProgress; it is 0 until the first metadata arrives.
     */
    private int maxDuration;
}
