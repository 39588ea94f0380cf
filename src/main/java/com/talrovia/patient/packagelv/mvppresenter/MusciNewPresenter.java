/*
 * Drives a music playback screen by connecting a MusicManager, a view-model of LiveData fields and
 * a view that observes them. MusicManager playback and metadata callbacks are turned into LiveData
 * values, and the view reacts to those through observers registered in initView. While playback is
 * in the PLAYING state, a single-thread scheduler posts a progress update to a Handler about once
 * a second; each update recomputes the position and may end the countdown. initView must run
 * before the play, pause, seek and countdown calls, because those calls do nothing while
 * musicManager is null. After destroyMusic the scheduler is shut down, so progress polling cannot
 * start again on this instance.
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

import com.media.universalmediaplayer.CountDownHelper;
import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.patient.App.App;
import com.talrovia.patient.packagelv.entity.MusiclistBean;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewInterface;
import com.talrovia.patient.utils.NumberParser;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MusciNewPresenter {
    private static final String TAG = "MusciNewPresenter";

    /**
     * Only two entries are read, by convertModel: the first (1) is the lower bound and the
     * second-to-last (5) is the largest finite loop count; Integer.MAX_VALUE means loop forever.
     */
    private static final int[] LOOP_COUNTS = new int[]{1, 2, 3, 4, 5, Integer.MAX_VALUE};


    private MusicNewInterface musiView;
    /**
     * Copied from each non-null musicInfoLiveData value, and subtracted from the position to give
     * the remaining time of one song.
     */
    private int maxDuration;
    /**
     * Only schedules the ticks; the work is posted to mHandler, so LiveData and view updates run
     * on the thread that built this presenter.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    private final Handler mHandler = new Handler();
    /**
     * Holds the most recent repeating task, so stopSeekbarUpdate can cancel it and
     * scheduleSeekbarUpdate never leaves two running.
     */
    private ScheduledFuture<?> mScheduleFuture;

    /**
     * Kept so updateProgress can estimate the current position between playback callbacks.
     */
    private PlaybackStateCompat mLastPlaybackState;

    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    /**
     * 音乐管理对象
     */
    private MusicManager musicManager;
    private MusicDetailViewNewModel viewModel;

    /**
     * 倒计时剩余毫秒数，由CountDownHelper通知
     */
    private int restCountDownMills = -1;


    /**
     * Passes MusicManager callbacks on to the presenter's own handlers; it is handed to the
     * manager in initMusicManager.
     */
    private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager.OnAudioStatusChangeListener() {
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
    private QMUITipDialog musicDialog;

    public MusciNewPresenter(MusicDetailViewNewModel viewModel, MusicNewInterface musiView) {
        this.musiView = musiView;
        this.viewModel = viewModel;
        // musiView must also be a Context, or this cast throws; initView further uses it as the
        // lifecycle owner for its observers.
        musicDialog = new QMUITipDialog.Builder((Context) musiView)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }

    /**
     * The loading dialog is shown first and closed in onFinish. The view hears about success only
     * when the return code is "200"; other codes reach neither callback of the view.
     */
    public void getmusic(Context context) {
        musicDialog.show();
        HttpUtils httpUtils = new HttpUtils(context);
        httpUtils.setHandleError(false, context);
        HashMap map = new HashMap<>();
        httpUtils.setFastParseJsonType(1, MusiclistBean.class);
        httpUtils.request("https://api.example:8080/patient/Relaxmusic/getRelaxMusicLists", map, new Callback<MusiclistBean>() {
            @Override
            public void onSucceed(String json, String returncode, MusiclistBean result) {
                Log.e("musicjson", "json:" + json);
                if (returncode.equals("200")) {
                    musiView.onSuccessMusic(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                musiView.onFailure("");
            }

            @Override
            public void onFinish(int what) {
                musicDialog.dismiss();
            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * 初始化音乐管理器并监听界面数据
     * 此方法提供给外部使用
     */
    public void initView(Activity activity) {
        // Creating the manager before registering observers means the play-count observer already
        // sees a non-null manager when it receives a value.
        initMusicManager(activity);

        /* 设置UI */
        viewModel.isPlayingLiveData.observe(musiView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is treated as not playing.
                boolean b = aBoolean != null && aBoolean;
                musiView.setPlaying(b);
            }
        });

        viewModel.musicInfoLiveData.observe(musiView, new Observer<CurrentMusicInfo>() {
            @Override
            public void onChanged(CurrentMusicInfo currentMusic) {
                if (currentMusic != null) {
                    maxDuration = currentMusic.duration;
                    musiView.setSeekBarMaxValue(currentMusic.duration);
                }
            }
        });

        viewModel.countDownNeedPlayNumLiveData.observe(musiView, new Observer<Integer>() {
            @Override
            public void onChanged(Integer needPlayNum) {
                if (needPlayNum != null && musicManager != null)
                    musicManager.updateMusicCoundDownTime(needPlayNum);
            }
        });

        // Stores the remaining milliseconds for updateProgress and forwards the count of completed
        // plays to the view-model.
        CountDownHelper.getInstance().setCountDownListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onNotifyRestMills(int restMills) {
                restCountDownMills = restMills;
            }

            @Override
            public void onPlayCountChange(int playCount) {
                viewModel.countDownAlreadyPlayNumLiveData.setValue(playCount);
            }
        });

    }

    /**
     * 选择单曲循环，结束倒计时
     */
    public void onSinglePlayClicked(MusiclistBean.MusicdataBean.ListsBean item) {
        // Switches to infinite looping first, then cancels the countdown and signals its end with
        // the same marker that updateProgress uses.
        incrementPlayCount(item);

        if (musicManager != null)
            musicManager.resetCountDownMessage();

        viewModel.countDownEndLiveData.setValue("end_count_down");
    }

    /**
     * 将当前播放条目设为无限循环，无当前播放时开始播放该条目
     */
    public void incrementPlayCount(MusiclistBean.MusicdataBean.ListsBean item) {
        // When a song is current, the passed item is ignored and the current song's id gets an
        // infinite play count. Otherwise the item is marked infinite and started; convertModel
        // keeps Integer.MAX_VALUE as it is.
        if (hasCurrentMusic()) {
            CurrentMusicInfo currentMusic = getCurrentMusic();
            if (musicManager != null)
                musicManager.updateMusicPlayNum(currentMusic.did, Integer.MAX_VALUE);
        } else {
            item.setPlaynum(Integer.MAX_VALUE);
            playMusic(item);
        }
    }

    /**
     * 初始化音乐管理器
     */
    private void initMusicManager(Activity activity) {
        // The source settings are set before the manager is built and initialised.
        SourceConstant.getSingleTon().setData("https://api.example:8080/patient/", App.getUserData().getUserid(), "YOUR_SECRET_KEY");
        musicManager = new MusicManager(activity, audioStatusChangeListener);
        musicManager.init();
    }

    /**
     * 设置倒计时状态
     */
    public void setCountDownStatus(boolean visible) {
        viewModel.isCountDownVisibleLiveData.setValue(visible);
    }

    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        Log.d(TAG, "onMediaMetadataChanged: ");
        // A null metadata value leaves the previous song info in place.
        if (metadata == null) return;
        CurrentMusicInfo info = new CurrentMusicInfo();
        info.did = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        MediaDescriptionCompat descriptionCompat = metadata.getDescription();
        if (descriptionCompat != null)
            info.title = String.valueOf(descriptionCompat.getTitle());
        info.duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        info.playnum = NumberParser.parseInt(metadata.getString("PLAY_NUM"));

        int parseIndex = (int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX");
        info.listIndex = parseIndex;

        // This triggers the observer in initView, which updates maxDuration and the seek bar
        // maximum.
        viewModel.musicInfoLiveData.setValue(info);
    }

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Stored before the switch, so progress estimates use the newest state even for states the
        // switch does not handle.
        mLastPlaybackState = state;
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                scheduleSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(true);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                stopSeekbarUpdate();
                viewModel.isPlayingLiveData.setValue(false);
                break;
            // Polling stops, but the playing flag keeps its last value.
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
            // Neither the polling nor the playing flag is changed here.
            musiView.onfailureing();
                break;
            default:
                Log.d(TAG, "Unhandled state:" + state.getState());
        }
    }

    private void scheduleSeekbarUpdate() {
        // The first tick comes after 100 ms, then one every 1000 ms.
        stopSeekbarUpdate();
        // Once destroyMusic has shut the executor down, scheduling is skipped, since a shut-down
        // executor rejects new tasks.
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // LiveData.setValue must run on the main thread, so the tick is posted
                            // to the Handler instead of running here.
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    public void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish, and an update already
            // posted to the Handler still runs.
            mScheduleFuture.cancel(false);
        }
    }

    public void mediaPlayerSeekPos(long seekPos) {
        if (musicManager != null) {
            musicManager.seekTo(seekPos);
        }
        // Polling restarts even when playback is paused, so the seek bar shows the new position
        // about 100 ms later.
        scheduleSeekbarUpdate();
    }

    /**
     * This behaves like rePlayMusic: the given song is used only when there is no current song,
     * and a song that is already playing is left untouched.
     */
    public void playmusic(MusiclistBean.MusicdataBean.ListsBean list) {

        hasCurrentMusic();


        if (hasCurrentMusic()) {
            if (!isPlaying()) {
                resumeMusic();
            }

        } else {
            playMusic(list);
        }
    }

    public void playMusic(MusiclistBean.MusicdataBean.ListsBean item) {
        // Null items and items without an id are ignored.
        if (item == null || TextUtils.isEmpty(item.getDid())) return;
        List<MusiclistBean.MusicdataBean.ListsBean> list = new ArrayList<>();
        list.add(item);
        startPlayMusic(list);
    }

    private void startPlayMusic(List<MusiclistBean.MusicdataBean.ListsBean> listInfos) {
        if (musicManager != null) {
            // The converted list starts playing at index 0.
            musicManager.playMusicList(convertModel(listInfos), 0, Integer.MAX_VALUE);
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

    public void rePlayMusic(MusiclistBean.MusicdataBean.ListsBean item) {
        if (hasCurrentMusic()) {
            if (!isPlaying()) {
                resumeMusic();
            }
        } else {
            playMusic(item);
        }
    }

    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
            scheduleSeekbarUpdate();
        }
    }

    /**
     * Polling stops before the executor shuts down; the manager is then paused, stopped,
     * disconnected and cleared, so later playback calls do nothing.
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

    /**
     * 是否正在播放
     */
    private boolean isPlaying() {
        Boolean state = viewModel.isPlayingLiveData.getValue();
        return state != null && state;
    }

    /**
     * 是否存在一首当前播放的音乐
     */
    private boolean hasCurrentMusic() {
        CurrentMusicInfo value = viewModel.musicInfoLiveData.getValue();
        return value != null;
    }

    /**
     * With no current song, the next play call starts the item it is given instead of resuming.
     * The initView observer ignores null, so maxDuration and the seek bar maximum keep their old
     * values.
     */
    public void setnull() {
        viewModel.musicInfoLiveData.setValue(null);
    }

    /**
     * 将业务层的{@link MusiclistBean.MusicdataBean.ListsBean} 转API层{@link MusicInfo}
     */
    private List<MusicInfo> convertModel(List<MusiclistBean.MusicdataBean.ListsBean> infos) {
        // Play counts are clamped: 0 or a negative value becomes Integer.MAX_VALUE, 3 stays 3, 7
        // becomes 5, and Integer.MAX_VALUE is kept.
        List<MusicInfo> list = new ArrayList<>();
        for (MusiclistBean.MusicdataBean.ListsBean dataBean : infos) {
            MusicInfo bean = new MusicInfo();
            bean.did = dataBean.getDid();
            bean.title = dataBean.getTitle();
            if (dataBean.getPlaynum() < LOOP_COUNTS[0]) {
                bean.playnum = Integer.MAX_VALUE;
            } else {
                if (dataBean.getPlaynum() > LOOP_COUNTS[LOOP_COUNTS.length - 2] && dataBean.getPlaynum() < Integer.MAX_VALUE) {
                    bean.playnum = LOOP_COUNTS[LOOP_COUNTS.length - 2];
                } else {
                    bean.playnum = dataBean.getPlaynum();
                }
            }

            list.add(bean);
        }
        return list;
    }


    private CurrentMusicInfo getCurrentMusic() {
        return viewModel.musicInfoLiveData.getValue();
    }

    /**
     * Runs on the Handler's thread for each tick and does nothing until a playback state has
     * arrived.
     */
    private void updateProgress() {
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position.
            long timeDelta = SystemClock.elapsedRealtime() -
                    mLastPlaybackState.getLastPositionUpdateTime();
            // For example, a position of 10000 ms reported 1500 ms ago at speed 1.0 is estimated
            // as 11500 ms.
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        CurrentMusicInfo currentMusic = getCurrentMusic();
        if (currentMusic != null && currentMusic.duration > 0)
            currentPosition = currentPosition % currentMusic.duration;//UI播放显示循环都好看
        viewModel.oneSongRestTimeLiveData.setValue((int) (maxDuration - currentPosition));
        musiView.updateProgress((int) currentPosition);

        // When the countdown is reached, pauseMusic also stops polling, so this end step runs once
        // until polling is restarted.
        if (CountDownHelper.getInstance().shouldDountDown && currentPosition >= restCountDownMills) {
            pauseMusic();
            if (musicManager != null)
                musicManager.resetCountDownMessage();
            viewModel.countDownEndLiveData.setValue("end_count_down");
            musiView.musicCountDownEndFinish();
        }

    }

    /**
     * A single shared instance is posted on every tick.
     */
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * With no current song nothing happens. An infinite play count selects single-song looping in
     * the view; any other count is passed to the view-model as the starting play count.
     */
    public void onCountDownFragmentPrepared() {
        if (hasCurrentMusic()) {
            int playnum = getCurrentMusic().playnum;
            if (getCurrentMusic().playnum == Integer.MAX_VALUE) {
                musiView.selectSinglePlay();
            } else {
                viewModel.firstInPlayNumLiveData.setValue(getCurrentMusic().playnum);
            }
        }
    }

    /**
     * Adds the duration in milliseconds and the list index, both read from media metadata, to the
     * inherited id, title and play count.
     */
    public static class CurrentMusicInfo extends MusicInfo {
        public int duration;
        public int listIndex;//歌曲在列表中的位置

        public static final int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE;
    }


}
