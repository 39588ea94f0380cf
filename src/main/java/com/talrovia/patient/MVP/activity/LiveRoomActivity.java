/*
 * Runs a live-broadcast room screen. It reads the room target and oid from the launch Intent's
 * data URI, builds a presenter over a LiveRoomViewModel, and starts the video player on a default
 * source before any room data arrives. The presenter's callback onGetDataSuccess then sets the
 * status cover, the stream and the background music from the room's status code. EventBus events
 * on the main thread switch replay music or the chat mode, or trigger a reload. Video and music
 * are kept in step through the lifecycle methods and the player's pause, start and replay
 * listeners, gated by the music switch in LiveRoomSettingView.
 */
package com.talrovia.patient.MVP.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.MVP.model.LiveChatRoomModel;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.MVP.presenter.LiveClosePresenter;
import com.talrovia.patient.MVP.presenter.LiveClosePresenterImpl;
import com.talrovia.patient.MVP.view.LiveCloseView;
import com.talrovia.patient.MVP.view.LiveRoomView;
import com.talrovia.patient.MVP.viewmodel.LiveRoomViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.view.LiveRoomSettingView;
import com.talrovia.patient.view.myview.UISwitchButton;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the room view that receives room data and music requests, and as the close view
 * handed to LiveClosePresenterImpl.
 */
public class LiveRoomActivity extends BaseActivity implements LiveRoomView, LiveCloseView {
    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    @BindView(R.id.video_view)
    AliyunVodPlayerView videoView;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
    @BindView(R.id.checkbox_live_music)
    UISwitchButton checkboxLiveMusic;
    @BindView(R.id.live_frame_base)
    FrameLayout liveFrameBase;
    @BindView(R.id.live_room_setting_view)
    LiveRoomSettingView liveRoomSettingView;
    @BindView(R.id.setting_cover)
    LinearLayout settingCover;
    /**
     * Tab titles in page order; the third entry, at index 2, is the page canSpeak jumps to.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Last room data from onGetDataSuccess; it stays null until the first successful load, which
     * is why the quality switches check it.
     */
    private LiveChatRoomModel liveChatRoomModel;
    /**
     * Background music URL of the room; status "3" clears it to empty, so later restarts from
     * onStart or onResume get an empty URL.
     */
    private String musicurl;
    private String chatroomId1;
    /**
     * Room id read from the launch URI and sent with every initHttpData reload.
     */
    private String oid;
    private LiveClosePresenter presenter;
    /**
     * Taken from the room data and passed to leaveRoom in onDestroy; it stays null if no room data
     * ever arrived.
     */
    private String obsid;

    /**
     * 判断是否为横屏时不设置全屏标志的机型
     */
    private boolean isStrangePhone() {
        boolean isStrange = false;
        // Matches Build.DEVICE case-insensitively against a fixed list, and two of the entries
        // also require a given Build.MANUFACTURER; a true result makes landscape mode skip the
        // full-screen window flag and the immersive UI flags.
        if ("mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            isStrange = true;
        }

        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void initView() {
        Log.d(TAG, "initView: ");
        hideTitleBar();
        initData();
    }

    private void initData() {
        //进行Intent的数据获取操作
        chatroomId1 = getIntent().getData().getQueryParameter("targetId");
        // oid is used for presenter.initHttpData at startup, on refresh and on status events.
        oid = getIntent().getData().getQueryParameter("oid");

        LiveRoomViewModel viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        // The presenter is created only here, so every later call on it relies on initData having
        // already run from initView.
        presenter = new LiveClosePresenterImpl(viewModel, this);

        // Each settings choice hides the settingCover overlay after acting. The three quality
        // choices restart playback on the loaded room's lsdurl, lhdurl or playurl, and leave the
        // stream alone while no room data exists.
        liveRoomSettingView.setOnSelectedListener(new LiveRoomSettingView.OnSelectedListener() {
            @Override
            public void onMusicClose() {
                presenter.pauseMusic();
                settingCover.setVisibility(View.GONE);
            }

            @Override
            public void onMusicOpen() {
                presenter.rePlayMusic(musicurl);
                settingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoFlu() {
                if (liveChatRoomModel != null) {
                    playVideo(liveChatRoomModel.lsdurl);
                }
                settingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoStand() {
                if (liveChatRoomModel != null) {
                    playVideo(liveChatRoomModel.lhdurl);
                }
                settingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoHigh() {
                if (liveChatRoomModel != null) {
                    playVideo(liveChatRoomModel.playurl);
                }
                settingCover.setVisibility(View.GONE);
            }
        });
        // Titles must be filled before initViewPager builds the adapter, and the player listeners
        // must be set before the first playVideo call starts playback.
        initList();
        initVideo();
        initViewPager();
        // An empty URL makes playVideo fall back to PlayParameter.PLAY_PARAM_URL, so playback
        // starts before the room's own stream URL is known.
        playVideo("");
    }

    /**
     * 视频控件的初始化
     */
    private void initVideo() {
        // Keeps the screen on and auto-plays each new source. The completion and show-more
        // listeners hold the activity only weakly, so the player view does not keep it reachable.
        videoView.setKeepScreenOn(true);
        videoView.setAutoPlay(true);
        videoView.setOnCompletionListener(new MyCompletionListener(this));
        videoView.setOnRePlayListener(onRePlayListener);
        videoView.setOnPlayStateChangeListener(onPlayStateChangeListener);
        videoView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
    }

    private void initList() {
        titleList.add("直播介绍");
        titleList.add("视频回放");
        titleList.add("直播答疑");
    }

    private void initViewPager() {
        XTabPagerAdapter xTabPagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(xTabPagerAdapter);
        tab.setTabMode(XTabLayout.MODE_FIXED);
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        //视频播放resume
        updatePlayerViewMode();
        if (videoView != null) {
            Log.d(TAG, "onResume: videoView");
            videoView.onResume();
            videoView.start();
        }
        // A non-empty liveReplayMusicUrl means a replay track was started through the event bus.
        // It is cleared, and then the room music is restored with playMusic, or the music is
        // stopped when the room has no music URL. Otherwise the room music resumes only when the
        // settings switch has music on.
        if (!TextUtils.isEmpty(liveReplayMusicUrl)) {
            liveReplayMusicUrl = "";
            if (!TextUtils.isEmpty(musicurl)) {
                Log.d(TAG, "onResume: playMusic");
                playMusic(musicurl);
            } else {
                System.out.println("--stop");
                presenter.stopMusic();
            }
        } else {
            if (liveRoomSettingView != null && liveRoomSettingView.isPlayMusic()) {
                presenter.rePlayMusic(musicurl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            Log.d(TAG, "onResume: videoView");
            videoView.pause();
        }
        // Music is paused together with the video whenever the activity leaves the foreground.
        presenter.pauseMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        if (videoView != null) {
            Log.d(TAG, "onStop: onStop");
            videoView.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the player size and window flags for the new orientation.
        updatePlayerViewMode();
    }

    /**
     * 播放器配置界面发生变化
     */
    private void updatePlayerViewMode() {
        Log.d(TAG, "updatePlayerViewMode: ");
        if (videoView != null) {
            // In portrait the window leaves full screen and the player gets a 16:9 box across the
            // screen width; for a width of 1080 pixels the height is (int)(1080 * 9.0f / 16) =
            // 607. In landscape the player fills its parent and the settings view gets
            // changeTitleStatus(true).
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
                videoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                videoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (liveRoomSettingView != null) {
                    liveRoomSettingView.changeTitleStatus(false);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                if (!isStrangePhone()) {
                    // The full-screen and immersive-sticky flags are set only on devices outside
                    // isStrangePhone's list; the size change below applies on every device.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
                videoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (liveRoomSettingView != null) {
                    liveRoomSettingView.changeTitleStatus(true);
                }
            }
        }
    }

    @Override
    protected void initHttpData() {
        // Asks the presenter to load the room for oid; the refresh button also calls this.
        presenter.initHttpData(oid);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and the field nulled before super.onDestroy. After that the
        // music manager is stopped and the room is left with the obsid from the last room data.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        presenter.stopMusicManager();
        presenter.leaveRoom(obsid);
    }

    @Override
    public void onGetDataSuccess(LiveChatRoomModel liveChatRoomModel) {
        // Stores the room so that the quality switches can reach its stream URLs.
        this.liveChatRoomModel = liveChatRoomModel;
        //判断是否可以聊天
        canSpeak(liveChatRoomModel.speak);
        // musicurl and obsid are taken before the status switch, and the switch may still clear
        // musicurl for status "3".
        musicurl = liveChatRoomModel.musicurl;
        obsid = liveChatRoomModel.obsid;
        //根据status进行判断
        switch (liveChatRoomModel.status) {
            // Status "0" (not started) and "2" (ended) show the cover with the status text and
            // zbtime, or empty text when zbtime is empty, and pause the music. A status outside
            // "0" to "3" changes nothing.
            case "0":
                //直播未开始
                liveRoomSettingView.enableChooseMusic(true);
                clCover.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("直播未开始");
                String liveTimeBegin = !TextUtils.isEmpty(liveChatRoomModel.zbtime) ? liveChatRoomModel.zbtime : "";
                tvLiveTime.setText(liveTimeBegin);
                presenter.pauseMusic();
                break;
            case "1":
                liveRoomSettingView.enableChooseMusic(true);
                //直播中
                clCover.setVisibility(View.GONE);
                // This local musicurl shadows the field but holds the same value, set just above.
                // An empty playurl leaves the current source playing, and an empty music URL
                // starts no music.
                String playurl = liveChatRoomModel.playurl;
                String musicurl = liveChatRoomModel.musicurl;
                if (!TextUtils.isEmpty(playurl)) {
                    playVideo(playurl);
                }
                if (!TextUtils.isEmpty(musicurl)) {
                    playMusic(musicurl);
                }
                break;
            case "2":
                //直播结束
                liveRoomSettingView.enableChooseMusic(true);
                clCover.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("直播已结束");
                String liveTimeEnd = !TextUtils.isEmpty(liveChatRoomModel.zbtime) ? liveChatRoomModel.zbtime : "";
                tvLiveTime.setText(liveTimeEnd);
                presenter.pauseMusic();
                break;
            case "3":
                //暂无直播
                liveRoomSettingView.enableChooseMusic(false);
                clCover.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("暂无直播");
                String noLiveTime = TextUtils.isEmpty(liveChatRoomModel.zbtime) ? "" : liveChatRoomModel.zbtime;
                this.musicurl = "";
                tvLiveTime.setText(noLiveTime);
                presenter.pauseMusic();
                break;
            default:
                break;
        }
    }

    private void canSpeak(String speak) {
        // A speak value of "Y" also moves the view pager to index 2, the third tab, and then
        // passes false to the presenter; any other value, including "N" from the event bus, passes
        // true.
        if (speak.equals("Y")) {
            if (viewpager.getCurrentItem() != 2) {
                viewpager.setCurrentItem(2);
            }
            presenter.canSpeak(false);
        } else {
            presenter.canSpeak(true);
        }
    }

    /**
     * 进行视频的播放
     */
    private void playVideo(String url) {
        //直播视频的播放
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // A null or empty url falls back to PlayParameter.PLAY_PARAM_URL, because
        // TextUtils.isEmpty treats null as empty. Each call replaces the source and starts
        // playback again.
        alsb.setSource(TextUtils.isEmpty(url) ? PlayParameter.PLAY_PARAM_URL : url);
        AliyunLocalSource aliyunLocalSource = alsb.build();
        videoView.setLocalSource(aliyunLocalSource);
        videoView.start();
    }

    @Override
    public void playMusic(String did) {
        // Wraps the URL as the only MusicModel in the list, with playnum Integer.MAX_VALUE, and
        // starts it. If the settings switch has music off, the track is paused right after it
        // starts, so it is loaded but silent.
        MusicModel musicModel = new MusicModel();
        musicModel.did = did;
        musicModel.title = "live room";
        musicModel.playnum = Integer.MAX_VALUE;
        List<MusicModel> musicModels = new ArrayList<>();
        musicModels.add(musicModel);
        presenter.startPlayMusic(musicModels);
        if (liveRoomSettingView != null && !liveRoomSettingView.isPlayMusic()) {
            presenter.pauseMusic();
        }
    }

    private void playOtherMusic(String did) {
        // Makes the same single-item start as playMusic but skips the switch check, so replay
        // tracks requested over the event bus play whatever the settings switch says.
        MusicModel musicModel = new MusicModel();
        musicModel.did = did;
        musicModel.title = "live room";
        musicModel.playnum = Integer.MAX_VALUE;
        List<MusicModel> musicModels = new ArrayList<>();
        musicModels.add(musicModel);
        presenter.startPlayMusic(musicModels);
    }

    @Override
    public void handData(List<LivePlayBackModel> data) {

    }

    /**
     * Reached through MyCompletionListener when the video finishes, and pauses the music with it.
     */
    private void onCompletion() {
        presenter.pauseMusic();
    }

    @OnClick({R.id.tv_refresh, R.id.view_cover})
    void onClick(View view) {
        // Refresh reloads the room data; tapping view_cover closes the settings overlay that
        // showMore opens.
        switch (view.getId()) {
            case R.id.tv_refresh:
                initHttpData();
                break;
            case R.id.view_cover:
                settingCover.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void liveStatusEvent(EventBusModel model) {
        // "live_replay_music_replay" resumes the replay URL already held, or otherwise takes the
        // URL from the event object and starts it. "live_replay_music_start" always takes the new
        // URL, and both pause codes just pause the music. Setting liveReplayMusicUrl here is what
        // makes the next onResume switch back to the room music.
        String code = model.getCode();
        if (code.equals("live_replay_music_replay")) {
            if (!TextUtils.isEmpty(liveReplayMusicUrl)) {
                presenter.rePlayMusic(liveReplayMusicUrl);
            } else {
                liveReplayMusicUrl = (String) model.getObject();
                if (!TextUtils.isEmpty(liveReplayMusicUrl)) {
                    playOtherMusic(liveReplayMusicUrl);
                }
            }
        } else if (code.equals("live_replay_music_pause")) {
            presenter.pauseMusic();
        } else if (code.equals("live_replay_music_start")) {
            liveReplayMusicUrl = (String) model.getObject();
            if (!TextUtils.isEmpty(liveReplayMusicUrl)) {
                playOtherMusic(liveReplayMusicUrl);
            }
        } else if (code.equals("live_pause_current_music")) {
            presenter.pauseMusic();
        } else if (code.equals("live_room_speak_status")) {
            // The object is a JSON string whose customData holds a status. "1" calls
            // canSpeak("N"), "2" calls canSpeak("Y"), "3" reloads the room, and "4" leaves
            // full-screen mode, pauses the video and then reloads; other values do nothing.
            String str = (String) model.getObject();
            str = JsonUtils.getSinglePara(str, "customData");
            String status = JsonUtils.getSinglePara(str, "status");
            if (status.equals("1")) {
                canSpeak("N");
            } else if (status.equals("2")) {
                canSpeak("Y");
            } else if (status.equals("3")) {
                presenter.initHttpData(oid);
            } else if (status.equals("4")) {
                if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                    videoView.changeScreenMode(AliyunScreenMode.Small);
                }
                videoView.pause();
                presenter.initHttpData(oid);
            }
        }
    }

    private void showMore() {
        settingCover.setVisibility(View.VISIBLE);
    }

    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        /**
         * Weak reference, so a completion callback that arrives after the activity is collected
         * does nothing.
         */
        private WeakReference<LiveRoomActivity> activityWeakReference;

        public MyCompletionListener(LiveRoomActivity liveRoomActivity) {
            activityWeakReference = new WeakReference<>(liveRoomActivity);
        }

        @Override
        public void onCompletion() {
            LiveRoomActivity liveRoomActivity = activityWeakReference.get();
            if (liveRoomActivity != null) {
                liveRoomActivity.onCompletion();
            }
        }
    }

    /**
     * Non-empty while a replay track from the event bus holds the music player; onResume clears
     * it.
     */
    private String liveReplayMusicUrl;

    /**
     * After a successful replay of the video, music that the settings switch has off is paused
     * again.
     */
    IAliyunVodPlayer.OnRePlayListener onRePlayListener = new IAliyunVodPlayer.OnRePlayListener() {
        @Override
        public void onReplaySuccess() {
            if (liveRoomSettingView != null && !liveRoomSettingView.isPlayMusic()) {
                presenter.pauseMusic();
            }
        }
    };

    /**
     * Mirrors video pauses and starts onto the music only while the settings switch has music on.
     * onStart restarts the music with musicurl, which is empty after status "3".
     */
    private AliyunVodPlayerView.OnPlayStateChangeListener onPlayStateChangeListener =
            new AliyunVodPlayerView.OnPlayStateChangeListener() {
                @Override
                public void onPause() {
                    if (liveRoomSettingView != null && liveRoomSettingView.isPlayMusic()) {
                        presenter.pauseMusic();
                    }
                }

                @Override
                public void onStart() {
                    if (liveRoomSettingView != null && liveRoomSettingView.isPlayMusic()) {
                        presenter.rePlayMusic(musicurl);
                    }
                }

                @Override
                public void onReTry(boolean isSts) {

                }
            };

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        /**
         * Weak reference to the activity, whose showMore opens the settingCover overlay.
         */
        WeakReference<LiveRoomActivity> weakReference;

        MyShowMoreClickLisener(LiveRoomActivity liveRoomActivity) {
            this.weakReference = new WeakReference<>(liveRoomActivity);
        }

        @Override
        public void showMore() {
            weakReference.get().showMore();
        }
    }
}
