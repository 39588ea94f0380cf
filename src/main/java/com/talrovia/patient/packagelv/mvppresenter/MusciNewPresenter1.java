/*
 * Presenter that links a MusicManager1 playback connection to a view and to LiveData held in
 * MusicDetailViewNewModel1. Playback-state and metadata callbacks from the manager are turned into
 * view-model values, and observers registered in initView push those values to the view. While
 * playing, a single-thread scheduler posts a progress tick to the main thread once a second. Each
 * tick estimates the position, publishes the remaining time and pauses playback when the countdown
 * point is reached. initView must run before any play method, because it creates the manager.
 * After destroyMusic the executor is shut down and the manager is null, so the instance cannot be
 * reused.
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

import com.media.universalmediaplayer.CountDownHelperZRY;
import com.media.universalmediaplayer.MusicInfo1;
import com.media.universalmediaplayer.MusicManager1;
import com.media.universalmediaplayer.constant.SourceConstant1;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.packagelv.entity.MusiclistBean;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel1;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewInterface;
import com.talrovia.patient.utils.NumberParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MusciNewPresenter1 {
    private static final String TAG = "MusciNewPresenter";
    /**
     * The first progress tick fires 100 ms after scheduling, then one follows every 1000 ms.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    /**
     * Finite loop choices 1 to 5 plus Integer.MAX_VALUE for endless looping; convertModel uses
     * element 0 as the minimum and the second-to-last element (5) as the finite cap.
     */
    private static final int[] LOOP_COUNTS = {1, 2, 3, 4, 5, Integer.MAX_VALUE};
    private MusicNewInterface musiView;
    private MusicDetailViewNewModel1 viewModel;

    private MusicManager1 musicManager;
    /**
     * Kept so updateProgress can extrapolate the position from the last reported state instead of
     * querying the controller each tick.
     */
    private PlaybackStateCompat mLastPlaybackState;
    /**
     * The scheduler thread only posts work; all view-model writes happen on mHandler's thread.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Built without a Looper argument, so it binds to the constructing thread's looper; the
     * presenter must be created on the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Copied from the current song's duration by the musicInfo observer and used to compute the
     * remaining time in updateProgress.
     */
    private int maxDuration;
    private ScheduledFuture<?> mScheduleFuture;
    private UserData userData= App.getUserData();
    private QMUITipDialog musicDialog;
    /**
     * The view is cast to Context for the loading dialog, so the MusicNewInterface implementation
     * must also be a Context such as an Activity.
     */
    public  MusciNewPresenter1(MusicDetailViewNewModel1 viewModel,MusicNewInterface musiView){
        this.musiView=musiView;
        this.viewModel=viewModel;
        musicDialog = new QMUITipDialog.Builder((Context) musiView)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }
    public void initView(Activity activity){
        // The manager is created before the observers so the countdown observer finds a non-null
        // manager.
        initMusicManager(activity);

        viewModel.isPlayingLiveData.observe(musiView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                // A null LiveData value is treated as not playing.
                boolean b = isPlaying != null && isPlaying;
                musiView.setPlaying1(b);
            }
        });
        viewModel.musicInfoLiveData.observe(musiView, new Observer<CurrentMusicInfo1>() {
            @Override
            public void onChanged(CurrentMusicInfo1 currentMusicInfo) {
                if(currentMusicInfo!=null){
                    // Stored alongside the seek-bar maximum so progress ticks can subtract the
                    // position from it.
                    maxDuration=currentMusicInfo.duration;
                    musiView.setSeekBarMaxValue1(currentMusicInfo.duration);
                }
            }
        });
        viewModel.countDownNeedPlayNumLiveData.observe(musiView, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null && musicManager != null) {
                    musicManager.updateMusicCoundDownTime(integer);
                }
            }
        });

        // Remaining countdown milliseconds are cached for updateProgress, and play-count changes
        // go straight to LiveData with setValue, which must be called on the main thread.
        CountDownHelperZRY.getInstance().setCountDownListenerZRY(new CountDownHelperZRY.CountDownListenerZRY() {
            @Override
            public void onNotifyRestMillsZRY(int restMills) {
                restCountDownMills = restMills;
            }

            @Override
            public void onPlayCountChangeZRY(int playCountRemain) {
                viewModel.countDownAlreadyPlayNumLiveData.setValue(playCountRemain);

            }
        });


    }
    /**
     * Single-loop button: makes the song loop endlessly, then clears any countdown and signals its
     * end to observers.
     */
    public void onSinglePlayClicked(MusiclistBean.MusicdataBean.ListsBean currentMusicInfo) {
        // 点击了单曲循环按钮 若当前歌曲已在播放,则改变当前次数; 如为切歌动作,则直接播放.
        incrementPlayCount(currentMusicInfo);
        if (musicManager != null) {
            musicManager.resetCountDownMessage();
        }
        viewModel.countDownEndLiveData.setValue("end_count_down");
    }

    /**
     * With a current song, the manager updates that song's play count by its did; otherwise the
     * given bean is marked endless and started as a new song.
     */
    public void incrementPlayCount(MusiclistBean.MusicdataBean.ListsBean money){
        if(hasCurrentMusic()){
            MusciNewPresenter1.CurrentMusicInfo1 currentMusicInfo1 = getCurrentMusic();
            if (musicManager != null) {
                musicManager.updateMusicPlayNum(currentMusicInfo1.did, Integer.MAX_VALUE);
            }
        }else {
            money.setPlaynum(Integer.MAX_VALUE);
            playMusic(money);
        }
    }
    private void initMusicManager(Activity activity){
        // The source configuration is set on the singleton before the manager is constructed.
        SourceConstant1.getSingleTon().setData("https://api.example/patient/", App.getUserData().getUserid(), "YOUR_APP_KEY");
        musicManager = new MusicManager1(activity, audioStatusChangeListener);
        musicManager.init();
    }

    /**
     * Stays -1 until the countdown listener reports a value.
     */
    private int restCountDownMills = -1;

    public void setCountDownStatus(boolean isVisible) {
        viewModel.isCountDownVisibleLiveData.setValue(isVisible);
    }




    /**
     * Builds CurrentMusicInfo1 from the metadata; publishing it fires the observer that updates
     * maxDuration and the seek bar.
     */
    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        Log.d(TAG, "onMediaMetadataChanged: ");
        if (metadata == null) {
            return;
        }
        MusciNewPresenter1.CurrentMusicInfo1 currentMusicInfo = new MusciNewPresenter1.CurrentMusicInfo1();
        currentMusicInfo.did = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);


        MediaDescriptionCompat description = metadata.getDescription();
        if (description != null) {
            currentMusicInfo.title = String.valueOf(description.getTitle());
        }
        currentMusicInfo.duration = ((int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        // PLAY_NUM arrives as a string and is parsed, while the list index is read as a long and
        // narrowed to int.
        currentMusicInfo.playnum = (NumberParser.parseInt(metadata.getString("PLAY_NUM")));
        currentMusicInfo.listIndex = ((int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX"));
        viewModel.musicInfoLiveData.setValue(currentMusicInfo);
    }

    /**
     * The state is saved before the switch so the last tick sees it even when the timer stops.
     * BUFFERING stops ticks but leaves the playing flag unchanged, and ERROR only notifies the
     * view.
     */
    private void onMediaPlaybackStateChanged(PlaybackStateCompat playbackState) {
        if (playbackState == null) {
            return;
        }
        mLastPlaybackState = playbackState;
        Log.d(TAG, "onMediaPlaybackStateChanged: playbackState.getState()==" + playbackState.getState());
        switch (playbackState.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                scheduleSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(true);
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
                musiView.onfailureing();
                break;
            default:
                Log.d(TAG, "Unhandled state:" + playbackState.getState());
        }
    }

    private void scheduleSeekbarUpdate() {
        // Any running task is cancelled first, so at most one periodic task exists; after
        // shutdown, scheduling is skipped.
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the scheduler thread, so the work is posted to the Handler
                            // rather than run here.
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL,
                    TimeUnit.MILLISECONDS);
        }
    }

    public void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish instead of interrupting it.
            mScheduleFuture.cancel(false);
        }
    }

    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Example: last position 30000 ms, 2500 ms since that update, speed 1.0 gives 32500. With a
     * 30000 ms duration the modulo gives 2500, so a maxDuration of 30000 publishes 27500
     * remaining.
     */
    private void updateProgress() {
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and
            // unless paused, we can assume (delta * speed) + current position is
            // approximately the latest position. This ensure that we do not repeatedly
            // call the getPlaybackState() on MediaControllerCompat.
            long timeDelta = SystemClock.elapsedRealtime() -
                    mLastPlaybackState.getLastPositionUpdateTime();
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        // 如果是循环播放, 还需要根据当前Duration取模, 才能获得正确进度位置.
        MusciNewPresenter1.CurrentMusicInfo1 currentMusic = getCurrentMusic();
        if (currentMusic != null && currentMusic.duration > 0) {
            // For a looping song the extrapolated position keeps growing past the duration, so it
            // is wrapped back into one pass.
            currentPosition %= (long) currentMusic.duration;
        }
        viewModel.oneSongRestTimeLiveData.setValue((int)(maxDuration-currentPosition));
        // When the helper's shouldDountDown flag is set and the position reaches the cached
        // countdown value, playback pauses, the manager's countdown is reset and the end is
        // signalled.
        if (CountDownHelperZRY.getInstance().shouldDountDown && currentPosition >= restCountDownMills) {
            pauseMusic();
            if(musicManager!=null){
                musicManager.resetCountDownMessage();
            }
            viewModel.countDownEndLiveData.setValue("end_count_down");
        }
    }
    public void mediaPlayerSeekPos(long mpos){
        if(musicManager!=null){
            musicManager.seekTo(mpos);
        }
        // Ticks restart after the seek so the display follows the new position.
        scheduleSeekbarUpdate();
    }
    /**
     * Metadata-derived song info stored in musicInfoLiveData, adding the duration in milliseconds
     * and the list index to MusicInfo1.
     */
    public static class CurrentMusicInfo1 extends  MusicInfo1{
        public int duration; // 时长, millisecond
        public int listIndex; // 当前播放歌曲所在列表
        public final static int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE;
    }
    /**
     * An endless song selects the single-loop option in the view; otherwise its finite play count
     * is published for the initial display.
     */
    public void onCountDownFragmentPrepared() {
        if (hasCurrentMusic() ) {
            if (getCurrentMusic().playnum == Integer.MAX_VALUE) {
                musiView.selectSinglePlay1();
            } else {
                 int playnum = getCurrentMusic().playnum;
                viewModel.firstInPlayNumLiveData.setValue(getCurrentMusic().playnum);
            }
        }

    }


    /**
     * Resumes a paused current song, does nothing if it is already playing, and starts the given
     * bean only when there is no current song; rePlayMusic follows the same steps.
     */
    public void playmusic(MusiclistBean.MusicdataBean.ListsBean listsBean){
        boolean currentMusic = hasCurrentMusic();
        if (currentMusic ) {
            // 已有当前歌曲,未在播放时继续播放.
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            // 没有当前歌曲,播放传入的歌曲.
            playMusic(listsBean);
        }
    }
    /**
     * Pausing also cancels progress ticks; this is a no-op before initView or after destroyMusic.
     */
    public void  pauseMusic(){
        if (musicManager != null) {
            musicManager.pause();
            stopSeekbarUpdate();
        }
    }
    public void  stopMusic(){
        if (musicManager != null) {
            musicManager.stop();
            stopSeekbarUpdate();
        }
    }
    public void rePlayMusic( MusiclistBean.MusicdataBean.ListsBean listsBean ){
        if (hasCurrentMusic()) {
            // 已有当前歌曲,未在播放时继续播放.
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            // 没有当前歌曲,播放传入的歌曲.
            playMusic(listsBean);
        }
    }

    public void playMusic(MusiclistBean.MusicdataBean.ListsBean music ) {
        // A null bean or one with an empty did is ignored.
        if (music != null&&!TextUtils.isEmpty(music.getDid())) {
            // 以只含当前歌曲的列表开始播放.
            List<MusiclistBean.MusicdataBean.ListsBean> currentMusicList = new ArrayList<>();
            currentMusicList.add(music);
            startPlayMusic(currentMusicList);
        }
    }
    private void startPlayMusic(List<MusiclistBean.MusicdataBean.ListsBean> musicList) {
        if (musicManager != null) {
            // Receives the one-song list built by playMusic after its play counts are normalised.
            musicManager.playMusicList(convertModel(musicList), 0, Integer.MAX_VALUE);
        }
    }
    private List<MusicInfo1> convertModel(List<MusiclistBean.MusicdataBean.ListsBean> list) {
        List<MusicInfo1> result = new ArrayList<>();
        for (MusiclistBean.MusicdataBean.ListsBean bean : list) {
            MusicInfo1 musicInfo = new MusicInfo1();
            musicInfo.did = bean.getDid();
            musicInfo.title = bean.getTitle();
            // 播放次数小于最小值视为无限循环, 超出有限次数上限则截断.
            if (bean.getPlaynum() < LOOP_COUNTS[0]) {
                musicInfo.playnum = Integer.MAX_VALUE;
            } else if (bean.getPlaynum() > LOOP_COUNTS[LOOP_COUNTS.length - 2] &&
                    bean.getPlaynum() < Integer.MAX_VALUE) {
                musicInfo.playnum = LOOP_COUNTS[LOOP_COUNTS.length - 2];
            } else {
                musicInfo.playnum = bean.getPlaynum();
            }
            result.add(musicInfo);
        }
        return result;
    }
    /**
     * Forwards the manager's callbacks into the private state and metadata handlers.
     */
    private MusicManager1.OnAudioStatusChangeListener audioStatusChangeListener
            = new MusicManager1.OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            System.out.println("MusciNewPresenter:state== "+state);
            onMediaPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }
    };
    private boolean isPlaying() {
        Boolean isPlaying = viewModel.isPlayingLiveData.getValue();
        return isPlaying != null && isPlaying;
    }

    /**
     * A current song exists only while musicInfoLiveData holds a value; setnull clears it, so the
     * next play request starts the given song.
     */
    private boolean hasCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue() != null;
    }
    private MusciNewPresenter1.CurrentMusicInfo1 getCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue();
    }
    /**
     * Stops ticks, then shuts the final executor permanently, then releases the manager and nulls
     * it so later calls become no-ops.
     */
    public void destroyMusic(){
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        if (musicManager != null) {
            musicManager.pause();
            musicManager.stop();
            musicManager.disconnect();
            musicManager = null;
        }
    }
    /**
     * Ticks are rescheduled together with playback so the progress display resumes.
     */
    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
            scheduleSeekbarUpdate();
        }
    }
    public void setnull(){
        viewModel.musicInfoLiveData.setValue(null);
    }
}
