/*
 * Shows the recorded replays of a live room that has ended, and plays a chosen replay with
 * background music. The presenter built in initData delivers the list through handData, which
 * shows either the cover with the list or the no-data view. Tapping an item hides the cover, shows
 * the player, starts the replay URL and passes the item's music URL to playMusic. The visibility
 * of the player serves as the mode flag: completion, the control-bar back button and onBackAction
 * all switch back to the cover and stop the music, and onResume only restarts video and music
 * while the player is visible. The settings view's isPlayMusic flag decides whether music may play
 * at each point.
 */
package com.talrovia.patient.MVP.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.MVP.presenter.LiveClosePresenter;
import com.talrovia.patient.MVP.presenter.LiveClosePresenterImpl;
import com.talrovia.patient.MVP.view.LiveCloseView;
import com.talrovia.patient.MVP.viewmodel.LiveRoomViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.LivePlayBackFullAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.view.LiveRoomSettingView;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveCloseFullFragment extends BaseFragment implements LiveCloseView {
    @BindView(R.id.close_video_view)
    AliyunVodPlayerView videoView;

    @BindView(R.id.live_lose_setting_view)
    LiveRoomSettingView liveCloseSettingView;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_play_back)
    TextView tvPlayBack;

    @BindView(R.id.rcy_playback)
    RecyclerView rcyPlayback;

    @BindView(R.id.cover_layout)
    ConstraintLayout coverLayout;

    @BindView(R.id.close_setting_cover)
    FrameLayout closeSettingCover;

    @BindView(R.id.view_no_data)
    View viewNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private static final String TAG = "LiveCloseFragment";

    private String status;

    private LiveClosePresenter presenter;

    private LiveRoomViewModel viewModel;

    private LivePlayBackFullAdapter adapter;

    private String musicurl;

    private List<LivePlayBackModel> playBackModels;

    /**
     * When a replay finishes, the music is stopped and the cover list comes back. The settings
     * overlay is hidden too, so it is not left over the cover.
     */
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            presenter.pauseMusic();
            presenter.stopMusic();

            coverLayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            viewNoData.setVisibility(View.GONE);

            closeSettingCover.setVisibility(View.GONE);
        }
    };

    /**
     * Does the same switch back to the cover as onBackAction, but for the back button in the
     * player's own control bar.
     */
    private ControlView.OnBackClickListener mOnSmallScreenBackClickListener = new ControlView.OnBackClickListener() {
        @Override
        public void onClick() {
            videoView.pause();
            videoView.setVisibility(View.GONE);
            closeSettingCover.setVisibility(View.GONE);

            viewNoData.setVisibility(View.GONE);

            coverLayout.setVisibility(View.VISIBLE);

            presenter.pauseMusic();
            presenter.stopMusic();
        }
    };

    /**
     * Keeps the music in step with the player, but only while the settings view has music switched
     * on. onStart replays the last chosen musicurl instead of starting a new list.
     */
    private AliyunVodPlayerView.OnPlayStateChangeListener onPlayStateChangeListener
            = new AliyunVodPlayerView.OnPlayStateChangeListener() {
        @Override
        public void onPause() {
            if (liveCloseSettingView != null) {
                if (liveCloseSettingView.isPlayMusic()) {
                    presenter.pauseMusic();
                }
            }
        }

        @Override
        public void onStart() {

            if (liveCloseSettingView != null) {
                if (liveCloseSettingView.isPlayMusic()) {
                    presenter.rePlayMusic(musicurl);
                }
            }

        }

        @Override
        public void onReTry(boolean b) {

        }

    };


    /**
     * Opens the settings overlay from the player's "more" button. The overlay closes again when it
     * is tapped (onClick) or when any option in the settings view is picked.
     */
    private ControlView.OnShowMoreClickListener showMoreClickListener =
            new ControlView.OnShowMoreClickListener() {
                @Override
                public void showMore() {
                    closeSettingCover.setVisibility(View.VISIBLE);
                }
            };

    /**
     * The status is stored under "live_status", which is the key initData reads back.
     */
    public static LiveCloseFullFragment start(String status, String title) {
        LiveCloseFullFragment fragment = new LiveCloseFullFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * videoView.onResume runs before start. start is called only while the player is visible, so
     * the cover screen never begins playing on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (videoView != null) {
            Log.d(TAG, "onResume: videoView");
            videoView.onResume();
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.start();
            }
        }
        boolean inVideo = videoView != null && videoView.getVisibility() == View.VISIBLE;

        // An empty or null musicurl means no replay was chosen yet, and a hidden video means the
        // cover is shown, so music is stopped rather than started.
        if (!TextUtils.isEmpty(musicurl) && inVideo) {
            Log.d(TAG, "onResume: playMusic");
            playMusic(musicurl);
        } else {
            System.out.println("--stop");
            presenter.stopMusic();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_live_close_full;
    }

    /**
     * initData runs after the listener is set, and it creates the presenter that the listener's
     * callbacks use. Each option closes the overlay. Closing music only pauses it, so opening it
     * again can resume through rePlayMusic with the saved musicurl.
     */
    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        liveCloseSettingView.setOnSelectedListener(new LiveRoomSettingView.OnSelectedListener() {
            @Override
            public void onMusicClose() {
                presenter.pauseMusic();
                closeSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void onMusicOpen() {
                presenter.rePlayMusic(musicurl);
                closeSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoFlu() {
                closeSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoStand() {
                closeSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoHigh() {
                closeSettingCover.setVisibility(View.GONE);
            }
        });
        initData();
    }

    /**
     * ViewModelProviders.of(getActivity()) gives a ViewModel scoped to the host activity, so the
     * presenter shares its state with anything else in that activity. initVideo comes last and
     * only wires the player's settings and listeners.
     */
    private void initData() {
        status = getArguments().getString("live_status");
        tvNoData.setText("暂无回放");
        viewModel = ViewModelProviders.of(getActivity()).get(LiveRoomViewModel.class);
        presenter = new LiveClosePresenterImpl(viewModel, this);
        presenter.initView(getActivity());
        initVideo();
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * A tap on the dimmed overlay outside the settings panel dismisses it.
     */
    @OnClick({R.id.close_setting_cover})
    void onClick(View view) {
        if (view.getId() == R.id.close_setting_cover) {
            closeSettingCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * The first call builds the layout manager, the 10 dp spacing converted to pixels, and the
     * adapter. Later calls only swap the adapter's data, so the spacing decoration is never added
     * twice. playBackModels is replaced on every call so that clicks index into the latest list.
     */
    private void initRecyclerview(List<LivePlayBackModel> livePlayBackModels) {
        playBackModels = livePlayBackModels;
        if (adapter != null) {
            adapter.setLivePlayBackModels(livePlayBackModels);
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        rcyPlayback.setLayoutManager(manager);
        int spaceSize = (int) CommentUtil.dpToPx(getFragmentContext(), 10);
        rcyPlayback.addItemDecoration(new SpaceItemDecoration(spaceSize, spaceSize, 0, 0));
        adapter = new LivePlayBackFullAdapter(getFragmentContext(), livePlayBackModels);
        rcyPlayback.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // musicurl is stored before anything else so that onResume and the play-state
                // listener can restart the same track later. The old music is stopped before the
                // new track and the video start.
                String backurl = playBackModels.get(position).backurl;

                musicurl = playBackModels.get(position).musicurl;
                presenter.stopMusic();
                coverLayout.setVisibility(View.GONE);

                viewNoData.setVisibility(View.GONE);

                videoView.setVisibility(View.VISIBLE);
                playMusic(musicurl);
                playVideo(backurl);

            }
        });
    }

    /**
     * Autoplay is on and the screen is kept awake while the player is shown. Each listener is
     * attached once here and reused for every replay.
     */
    private void initVideo() {
        videoView.setFullScreenShow(false);
        videoView.setKeepScreenOn(true);
        videoView.setAutoPlay(true);
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.setOnPlayStateChangeListener(onPlayStateChangeListener);
        videoView.setOnShowMoreClickListener(showMoreClickListener);
        videoView.setmOnBackClickListener(mOnSmallScreenBackClickListener);
    }

    /**
     * The replay URL is wrapped in a local-source object and handed to the player, and the player
     * is started straight away.
     */
    private void playVideo(String backUrl) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(backUrl);
        AliyunLocalSource source = builder.build();
        videoView.setLocalSource(source);
        videoView.start();
    }

    /**
     * Both the video and the music pause here. onResume restarts them only if the player is still
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            Log.d(TAG, "onPause: videoView");
            videoView.pause();
        }
        presenter.pauseMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        if (videoView != null) {
            Log.d(TAG, "onStop: onStop");
            videoView.onStop();
        }
    }

    /**
     * The player is released and its field is set to null, so the null checks in onResume, onPause
     * and onStop skip it after this point.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroy();
        presenter.stopMusicManager();
    }

    /**
     * For a non-empty list, the cover is shown and the label is built from the first item's
     * zbtime. When CommentUtil.isEmpty reports the list as empty, the no-data view is shown
     * instead. The player is hidden in both cases, so new data always lands on a non-playing
     * screen.
     */
    @Override
    public void handData(List<LivePlayBackModel> list) {
        if (!CommentUtil.isEmpty(list)) {
            coverLayout.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            initRecyclerview(list);
            tvPlayBack.setText("上次直播时间：" + list.get(0).zbtime);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            coverLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }

    }

    /**
     * If the settings view has music switched off, this only pauses and returns. If the settings
     * view is absent, that check is skipped. Otherwise the URL is wrapped in a single MusicModel,
     * with did set to the URL and playnum set to Integer.MAX_VALUE, and passed to the presenter as
     * a one-element list.
     */
    @Override
    public void playMusic(String musicUrl) {
        if (liveCloseSettingView != null) {
            if (!liveCloseSettingView.isPlayMusic()) {
                presenter.pauseMusic();
                return;
            }
        }
        MusicModel model = new MusicModel();
        model.did = musicUrl;
        model.title = "live room";
        model.playnum = Integer.MAX_VALUE;
        List<MusicModel> models = new ArrayList<>();
        models.add(model);
        presenter.startPlayMusic(models);
    }

    /**
     * Returns true when a visible player was closed back to the cover, which consumes the back
     * press. Returns false when the cover or no-data view is already showing, so the caller
     * handles back itself.
     */
    public boolean onBackAction() {
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause();
            videoView.setVisibility(View.GONE);
            closeSettingCover.setVisibility(View.GONE);

            viewNoData.setVisibility(View.GONE);

            coverLayout.setVisibility(View.VISIBLE);

            presenter.pauseMusic();
            presenter.stopMusic();
            return true;
        }
        return false;
    }
}
