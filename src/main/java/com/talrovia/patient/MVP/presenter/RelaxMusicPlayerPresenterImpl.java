/*
 * Drives a relaxation-music player screen by joining view-model LiveData, a MusicManager playback
 * session and the view. The constructor configures and starts the manager, then subscribe()
 * observes the music catalog, the recommend list and player state, and a combined stream plays a
 * preset track once the catalog has loaded. Playback callbacks from the manager are written into
 * RelaxMusicPlayerViewModel, whose observers push title, duration, loop count, progress and
 * playing state back to the view. While playing, a single scheduled executor ticks progress once a
 * second through a Handler. Next, previous, play and loop-count controls read the current track
 * from that view model, and several fall back to showing the music lists when no track info is
 * present.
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
import android.util.Pair;

import androidx.lifecycle.LiveDataReactiveStreams;

import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.MVP.model.RelaxMusicModel;
import com.talrovia.patient.MVP.view.RelaxMusicPlayerView;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.model.NewMusicModel;
import com.talrovia.patient.utils.NumberParser;
import com.talrovia.patient.utils.VideoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RelaxMusicPlayerPresenterImpl implements RelaxMusicPlayerPresenter {

    private static final String TAG = RelaxMusicPlayerPresenterImpl.class.getSimpleName();

    private RelaxMusicPlayerView relaxMusicPlayerView;

    private MusicManager musicManager;

    /**
     * Loop-count choices in ascending order; incrementPlayCount binary-searches this array, so it
     * must stay sorted, and convertModel clamps catalog values to the second-to-last entry, 5.
     */
    private static final int[] LOOP_COUNTS = new int[]{1, 2, 3, 4, 5, Integer.MAX_VALUE};
    /**
     * Loop count picked while no track is present; -1 means none, otherwise convertModel writes it
     * into every track it converts.
     */
    private int loopCount = -1;

    /**
     * Latest state from the manager; updateProgress extrapolates the displayed position from it.
     */
    private PlaybackStateCompat mLastPlaybackState;
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    /**
     * Ticks run on this executor's thread but only post mUpdateProgressTask to mHandler, which is
     * bound to the Looper of the thread that built the presenter, because updateProgress calls
     * LiveData.setValue, which must run on the main thread.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    private final Handler mHandler = new Handler();
    /**
     * Handle of the current periodic tick; replaced by each scheduleSeekbarUpdate, and cancelled
     * but not cleared by stopSeekbarUpdate.
     */
    private ScheduledFuture<?> mScheduleFuture;
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };


    /**
     * Catalog groups, each holding its tracks in lists; null until the catalog or a preset
     * arrives, and handlePlayMusicEvent drops every event until then.
     */
    private List<NewMusicModel> musicModels;
    private List<MusicModel> recommendMusicModels;
    /**
     * Set by a START event; playNext and playPrevious use it to choose between
     * recommendMusicModels and the catalog group holding the current did.
     */
    private boolean isPlayingRecommendList;

    private RelaxMusicViewModel viewModel;
    private RelaxMusicPlayerViewModel musicPlayerViewModel;

    public RelaxMusicPlayerPresenterImpl(Activity activity, RelaxMusicPlayerView relaxMusicPlayerView,
                                         RelaxMusicViewModel viewModel, RelaxMusicPlayerViewModel musicPlayerViewModel) {
        this.relaxMusicPlayerView = relaxMusicPlayerView;
        this.viewModel = viewModel;
        this.musicPlayerViewModel = musicPlayerViewModel;
        // Must run before subscribe, since the observers and the preset stream call into
        // musicManager.
        initMusicManager(activity);
        subscribe();
    }

    private void subscribe() {
        // Each successful catalog load replaces the groups and rebuilds the did lookup map; other
        // statuses leave the previous data in place.
        viewModel.getLiveData().observe(relaxMusicPlayerView, result -> {
            if(result == null) {
                return;
            }
            switch (result.status) {
                case SUCCESS:
                    musicModels = result.value.musicdata;
                    createMap(musicModels);
                    break;
                default:
                    break;
            }
        });

        // A null value is ignored, so the previous recommend list is kept.
        viewModel.getRecommendMusicLiveData().observe(relaxMusicPlayerView, musicModels -> {
            if(musicModels != null) {
                recommendMusicModels = musicModels;
            }
        });

        // Fires when onMediaMetadataChanged publishes a track: the view gets the catalog entry for
        // that did, the duration as seek bar maximum, and the loop count with false as second
        // argument, whereas incrementPlayCount passes true.
        musicPlayerViewModel.musicInfoLiveData.observe(relaxMusicPlayerView, info -> {
            if(info == null) {
                return;
            }
            relaxMusicPlayerView.setMusicModel(musicModelMap.get(info.did));
            relaxMusicPlayerView.setSeekBarMaxValue(info.duration);
            relaxMusicPlayerView.setLoopCount(info.playnum, false);
        });

        musicPlayerViewModel.progressLiveData.observe(relaxMusicPlayerView, progress -> {
            if(progress != null) {
                relaxMusicPlayerView.updateProgress(progress);
            }
        });

        // A null value counts as not playing.
        musicPlayerViewModel.isPlayingLiveData.observe(relaxMusicPlayerView, isPlaying -> {
            boolean isPlaying2 = isPlaying != null && isPlaying;
            relaxMusicPlayerView.setPlaying(isPlaying2);
        });

        // Plays a preset once both a preset and a successful catalog result exist; combineLatest
        // re-emits when either side changes, and the distinct check compares only the preset's
        // major_type and did, so a catalog reload with the same preset does not restart it.
        Flowable.combineLatest(
                LiveDataReactiveStreams.toPublisher(relaxMusicPlayerView, viewModel.getPresetMusicLiveData()),
                Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(relaxMusicPlayerView, viewModel.getLiveData()))
                        .filter(new Predicate<Result<RelaxMusicModel>>() {
                            @Override
                            public boolean test(Result<RelaxMusicModel> result) throws Exception {
                                return result != null && result.status == Status.SUCCESS && result.value != null;
                            }
                        })
                        .map(new Function<Result<RelaxMusicModel>, RelaxMusicModel>() {
                            @Override
                            public RelaxMusicModel apply(Result<RelaxMusicModel> result) throws Exception {
                                return result.value;
                            }
                        })
                , new BiFunction<BuyMusicModel, RelaxMusicModel, Pair<BuyMusicModel, RelaxMusicModel>>() {
                    @Override
                    public Pair<BuyMusicModel, RelaxMusicModel> apply(BuyMusicModel a, RelaxMusicModel b) throws Exception {
                        return new Pair<>(a, b);
                    }
                })
                .distinctUntilChanged(new BiPredicate<Pair<BuyMusicModel, RelaxMusicModel>, Pair<BuyMusicModel, RelaxMusicModel>>() {
                    @Override
                    public boolean test(Pair<BuyMusicModel, RelaxMusicModel> old, Pair<BuyMusicModel, RelaxMusicModel> aNew) throws Exception {
                        BuyMusicModel musicModel1 = old.first;
                        BuyMusicModel musicModel2 = aNew.first;
                        return TextUtils.equals(musicModel1.major_type, musicModel2.major_type) &&
                                TextUtils.equals(musicModel1.did, musicModel2.did);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<BuyMusicModel, RelaxMusicModel>>() {
                    @Override
                    public void accept(Pair<BuyMusicModel, RelaxMusicModel> p) throws Exception {
                        playPresetMusic(p.first, p.second);
                    }
                });
    }

    private void playPresetMusic(BuyMusicModel musicModel, RelaxMusicModel relaxmusic) {
        // if music data not loaded, play the preset music first, and load the musics
        if(musicModels == null) {
            musicModels = relaxmusic.musicdata;
            createMap(musicModels);
        }
        // The first element is the index of the group holding the preset did; if no group holds
        // it, the fresh array leaves that index at 0.
        PlayMusicBusModel busModel = new PlayMusicBusModel(
                findMusicByDid(musicModels, musicModel.did, null)[0], // musicModels may be asynchrounously initialized
                musicModel.did, PlayMusicBusModel.PlayCommand.START);
        handlePlayMusicEvent(busModel);
    }

    /**
     * Flattens every group into a did-to-track map, replacing the old map rather than merging; a
     * did present in two groups keeps the later group's entry.
     */
    private void createMap(List<NewMusicModel> musicModelList) {
        musicModelMap = new HashMap<>();
        for (NewMusicModel group : musicModelList) {
            for (MusicModel musicModel : group.lists) {
                musicModelMap.put(musicModel.did, musicModel);
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initHttpData(BaseActivity activity) {
    }

    @Override
    public void handlePlayMusicEvent(PlayMusicBusModel event) {
        // Events before any catalog data exist are dropped, RESUME and PAUSE included.
        if(musicModels == null) {
            return;
        }

        PlayMusicBusModel.PlayCommand command = event.getCommand();
        // A missing command is handled as START.
        if(command == null) {
            command = PlayMusicBusModel.PlayCommand.START;
        }
        switch (command) {
            case START:
                // Recommend tracks play as one list; the position is -1 when the did is absent,
                // and Integer.MAX_VALUE goes into the list-index argument instead of a catalog
                // group position. If the recommend list has not loaded, nothing plays but the flag
                // is still set.
                if(event.isRecommendList()) {
                    isPlayingRecommendList = true;
                    if(recommendMusicModels != null) {
                        int position = findIndex(recommendMusicModels, event.getDid());
                        playMusic(convertModel(recommendMusicModels), position, Integer.MAX_VALUE);
                    }
                    return;
                }
                isPlayingRecommendList = false;
                // Locates the track's group and position, then plays that whole group starting
                // there; a did that is the third track of the second group gives listIndex 1 and
                // musicIndex 2.
                int listIndexAndMusicIndex[] = new int[2];
                findMusicByDid(musicModels, event.getDid(), listIndexAndMusicIndex);
                int listIndex = listIndexAndMusicIndex[0];
                int musicIndex = listIndexAndMusicIndex[1];
                playMusic(convertModel(musicModels.get(listIndex).lists), musicIndex, listIndex);
                break;
            case RESUME:
                resumeMusic();
                break;
            case PAUSE:
                pauseMusic();
                break;
        }
    }

    /**
     * Linear search by did; returns the first match or -1.
     */
    private int findIndex(List<MusicModel> list, String did) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).did, did)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Writes the group and position of the first matching did into the given array, or a fresh one
     * when null, and returns it; when nothing matches the array comes back unchanged, so a fresh
     * one reads {0, 0}.
     */
    private int[] findMusicByDid(List<NewMusicModel> musicModels, String did, int[] listIndexAndMusicIndex) {
        if(listIndexAndMusicIndex == null) {
            listIndexAndMusicIndex = new int[2];
        }
        for (int i = 0; i < musicModels.size(); i++) {
            for(int j = 0; j < musicModels.get(i).lists.size(); j++) {
                if(TextUtils.equals(musicModels.get(i).lists.get(j).did, did)) {
                    listIndexAndMusicIndex[0] = i;
                    listIndexAndMusicIndex[1] = j;
                    return listIndexAndMusicIndex;
                }
            }
        }
        return listIndexAndMusicIndex;
    }

    @Override
    public void playNext() {
        // Wraps to the start: on the last track of the current list it jumps to index 0, otherwise
        // the manager advances.
        if(hasCurrentMusic()) {
            boolean isLast;
            if(isPlayingRecommendList) {
                isLast = (findIndex(recommendMusicModels, getCurrentMusic().did) == recommendMusicModels.size() - 1);
            } else {
                RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusic = getCurrentMusic();
                int[] listIndexAndMusicIndex = new int[2];
                listIndexAndMusicIndex = findMusicByDid(musicModels, currentMusic.did, listIndexAndMusicIndex);
                int listIndex = listIndexAndMusicIndex[0];
                int musicIndex = listIndexAndMusicIndex[1];
                isLast = musicIndex == musicModels.get(listIndex).lists.size() - 1;
            }
            if(isLast) {
                musicManager.skipToIndex(0);
            } else {
                musicManager.skipToNext();
            }
        } else { // 第一次点击,没有选中的歌曲,则显示音乐列表界面
            relaxMusicPlayerView.showMusicLists(true);
        }
    }

    @Override
    public void playPrevious() {
        if(hasCurrentMusic()) {
            boolean isFirst;
            int lastIndex;
            if(isPlayingRecommendList) {
                isFirst = (findIndex(recommendMusicModels, getCurrentMusic().did) == 0);
                lastIndex = recommendMusicModels.size();
            } else {
                RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusic = getCurrentMusic();
                int[] listIndexAndMusicIndex = new int[2];
                listIndexAndMusicIndex = findMusicByDid(musicModels, currentMusic.did, listIndexAndMusicIndex);
                int listIndex = listIndexAndMusicIndex[0];
                int musicIndex = listIndexAndMusicIndex[1];
                isFirst = musicIndex == 0;
                lastIndex = musicModels.get(listIndex).lists.size();
            }
            // Wraps to the end: on the first track it jumps to size - 1, so a group of 4 tracks
            // goes to index 3; otherwise the manager steps back.
            if(isFirst) {
                musicManager.skipToIndex(lastIndex - 1);
            } else {
                musicManager.skipToPrevious();
            }
        } else { // 第一次点击,没有选中的歌曲,则显示音乐列表界面
            relaxMusicPlayerView.showMusicLists(true);
        }
    }

    /**
     * did lookup for the loaded catalog, rebuilt by createMap; read for the view's current track
     * and by clickMusicTitle for purchase state.
     */
    private Map<String, MusicModel> musicModelMap;

    /**
     * Builds player entries with did, title and a loop count clamped to 1..5, so playnum 0 becomes
     * 1 and 8 becomes 5. A loopCount set beforehand overrides every track, and only that override
     * can carry Integer.MAX_VALUE.
     */
    private List<MusicInfo> convertModel(List<MusicModel> musicInfos) {
        List<MusicInfo> musicInfos2 = new ArrayList<>();
        for (MusicModel musicModel : musicInfos) {
            MusicInfo info = new MusicInfo();
            info.did = musicModel.did;
            info.title = musicModel.title;
            if(musicModel.playnum < LOOP_COUNTS[0]) {
                info.playnum = 1;
            } else if(musicModel.playnum > LOOP_COUNTS[LOOP_COUNTS.length - 2]) {
                info.playnum = LOOP_COUNTS[LOOP_COUNTS.length - 2];
            } else {
                info.playnum = musicModel.playnum;
            }

            if(loopCount != -1) {
                info.playnum = loopCount;
            }

            musicInfos2.add(info);
        }
        return musicInfos2;
    }

    private void initMusicManager(Activity activity) {
        // The source configuration, which includes the current user's id, is set before the
        // manager is built and initialised.
        SourceConstant.getSingleTon().setData("https://www.music-api.example:8080/patient/", App.getUserData().getUserid(), "SECRET_KEY_PLACEHOLDER");
        musicManager = new MusicManager(activity, audioStatusChangeListener);
        musicManager.init();
    }


    @Override
    public void stopMusicManager() {
        // Progress ticks stop first, then playback is paused, stopped and the session
        // disconnected.
        stopSeekbarUpdate();
        musicManager.pause();
        musicManager.stop();
        musicManager.disconnect();
    }

    @Override
    public void mediaPlayerSeekPos(long progress) {
        // Restarts the tick cycle after a seek, so the first refresh comes 100 ms later.
        musicManager.seekTo(progress);
        scheduleSeekbarUpdate();
    }

    @Override
    public void stopSeekBarUpdate() {
        stopSeekbarUpdate();
    }

    /**
     * Receives playback state and metadata from the manager and forwards each to the handlers
     * below.
     */
    private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager.OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(final PlaybackStateCompat state) {
            System.out.println(TAG + ":state== " + state);
            onMediaPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }
    };

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if(state == null) {
            return;
        }
        // Stored before the switch, so buffering and error states also feed updateProgress.
        mLastPlaybackState = state;
        switch (state.getState()) {
            // Playing starts ticks; paused and stopped end them and clear the playing flag, with
            // isStopLiveData true only for NONE and STOPPED. Buffering ends ticks but leaves both
            // flags as they were, and an error only shows a network-problem toast.
            case PlaybackStateCompat.STATE_PLAYING:
                scheduleSeekbarUpdate();
                musicPlayerViewModel.isPlayingLiveData.setValue(true);
                musicPlayerViewModel.isStopLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                stopSeekbarUpdate();
                musicPlayerViewModel.isPlayingLiveData.setValue(false);
                musicPlayerViewModel.isStopLiveData.setValue(false);
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                stopSeekbarUpdate();
                musicPlayerViewModel.isPlayingLiveData.setValue(false);
                musicPlayerViewModel.isStopLiveData.setValue(true);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
                CommentUtil.showSingleToast(App.getInstance(), "播放遇到问题, 请检查您的网络");
                break;
            default:
                Log.d(TAG, "Unhandled state:" + state.getState());
                break;
        }

    }

    private void scheduleSeekbarUpdate() {
        // Cancels any running schedule first, so at most one periodic tick exists; once the
        // executor is shut down nothing is scheduled.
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

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick already running finish, so one last updateProgress may
            // still be posted.
            mScheduleFuture.cancel(false);
        }
    }

    private void updateProgress() {
        PlaybackStateCompat state = mLastPlaybackState;
        if(state == null) {
            return;
        }

        // While playing, the stored position is advanced by elapsed time times speed: position
        // 30000 ms, updated 1500 ms ago at speed 1.0, gives 31500.
        long currentPosition = state.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position.

            long timeDelta = SystemClock.elapsedRealtime() - mLastPlaybackState.getLastPositionUpdateTime();
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusic = musicPlayerViewModel.musicInfoLiveData.getValue();
        // A known duration wraps the position into its range, so 185000 with a 180000 duration
        // shows 5000; a duration of 0 skips this, which avoids division by zero.
        if(currentMusic != null && currentMusic.duration > 0) {
            currentPosition = currentPosition % currentMusic.duration;
        }
        musicPlayerViewModel.progressLiveData.setValue((int) currentPosition);
    }

    private void onMediaMetadataChanged(final MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }

        // Copies the media id, title, duration and the PLAY_NUM and CUSTOM_METADATA_LIST_INDEX
        // extras into new track info; publishing it updates the view through the observer set in
        // subscribe.
        RelaxMusicPlayerViewModel.CurrentMusicInfo info = new RelaxMusicPlayerViewModel.CurrentMusicInfo();
        info.did = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        MediaDescriptionCompat description = metadata.getDescription();
        if(description != null) {
            // String.valueOf turns a null title into the text "null".
            info.title = String.valueOf(description.getTitle());
        }
        Log.d(TAG, "updateDuration called ");
        info.duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        info.playnum = NumberParser.parseInt(metadata.getString("PLAY_NUM"));
        info.listIndex = (int) metadata.getLong("CUSTOM_METADATA_LIST_INDEX");

        Log.d(TAG, "meta data changed, title " + info.title + ", play num " + info.playnum);
        musicPlayerViewModel.musicInfoLiveData.setValue(info);
    }

    @Override
    public void playMusic() {
        // With a track present it only resumes when not already playing.
        if(hasCurrentMusic()) {
            if(!isPlaying()) {
                resumeMusic();
            }
        } else { // 第一次点击,没有选中的歌曲,则显示音乐列表界面
            relaxMusicPlayerView.showMusicLists(true);
        }
    }

    @Override
    public void pauseMusic() {
        if(musicManager != null) {
            musicManager.pause();
            stopSeekBarUpdate();
        }
    }

    private void resumeMusic() {
        if(musicManager != null) {
            musicManager.play();
            scheduleSeekbarUpdate();
        }
    }

    private void playMusic(List<MusicInfo> musicInfos2, int musicIndex, int listIndex) {
        musicManager.playMusicList(musicInfos2, musicIndex, listIndex);
    }

    private boolean hasCurrentMusic() {
        // A track counts as present once track info is held in musicInfoLiveData.
        return getCurrentMusic() != null;
    }

    private boolean isPlaying() {
        Boolean isPlaying = musicPlayerViewModel.isPlayingLiveData.getValue();
        return isPlaying != null && isPlaying;
    }

    private RelaxMusicPlayerViewModel.CurrentMusicInfo getCurrentMusic() {
        return musicPlayerViewModel.musicInfoLiveData.getValue();
    }
    
    @Override
    public void incrementPlayCount() {
        if(hasCurrentMusic()) {
            RelaxMusicPlayerViewModel.CurrentMusicInfo musicInfo = getCurrentMusic();
            // Steps through the cycle 1, 2, 3, 4, 5, Integer.MAX_VALUE and back to 1; the manager
            // stores the new count for the current did.
            int pos = Arrays.binarySearch(LOOP_COUNTS, musicInfo.playnum);
            int newNum = LOOP_COUNTS[(pos + 1) % LOOP_COUNTS.length];
            musicManager.updateMusicPlayNum(musicInfo.did, newNum);
            relaxMusicPlayerView.setLoopCount(newNum, true);
        } else {
            // 没有播放歌曲
            int pos = Arrays.binarySearch(LOOP_COUNTS, loopCount);
            loopCount = LOOP_COUNTS[(pos + 1) % LOOP_COUNTS.length];
            relaxMusicPlayerView.setLoopCount(loopCount, true);
        }
    }

    @Override
    public void playVideo() {
        // The no-video toast appears when no track is present or the signed URL for its did is
        // empty.
        boolean hasMsg = true;
        if(hasCurrentMusic()) {
            RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusic = getCurrentMusic();
            String videoUrl = VideoUtils.getSignVideoUrl(currentMusic.did);
            if(!TextUtils.isEmpty(videoUrl)) {
                hasMsg = false;
                relaxMusicPlayerView.playVideo(videoUrl);
            }
        }
        if(hasMsg) {
            CommentUtil.showSingleToast(App.getInstance(), "暂无视频");
        }
    }

    @Override
    public void clickMusicTitle() {
        // Ignored without a current track; a logged-out user (flag "N") gets the login screen and
        // playback pauses.
        if(!hasCurrentMusic()) {
            return;
        }
        if(App.getUserData().getIslogin().equals("N")) {
            relaxMusicPlayerView.login();
            pauseMusic();
            return;
        }
        MusicModel musicModel = musicModelMap.get(getCurrentMusic().did);
        if(musicModel == null) {
            return;
        }
        // buystatus "0" leads to a VIP or per-track purchase prompt chosen by buytype, and
        // playback pauses; a track missing from the map, or already bought, causes nothing.
        if(CommentUtil.isEquals(musicModel.buystatus, "0")) {
            if(CommentUtil.isEquals(musicModel.buytype, "vip")) {
                relaxMusicPlayerView.showBuyVip();
            } else {
                relaxMusicPlayerView.showBuyMusic(musicModel);
            }
            pauseMusic();
        }
    }
}
