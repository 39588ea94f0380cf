/*
 * Shows the closed state of a live room, with a list of past recordings, a cover, or a no-data
 * view. It plays a chosen recording in an Aliyun player while the presenter plays its music. The
 * presenter is built in initData on the activity-scoped LiveRoomViewModel and is given this
 * fragment as its LiveCloseView. Tapping a list item stores the item's music url, hides the cover
 * and starts both music and video. Player callbacks and fragment lifecycle methods keep the music
 * in step with the video, and completion or back returns to the cover with the music stopped.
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
import com.talrovia.patient.adapter.recyclerview.LivePlayBackAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.view.LiveRoomSettingView;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveCloseFragment extends BaseFragment implements LiveCloseView {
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
    private String status;
    private LiveRoomViewModel viewModel;
    private LiveClosePresenter presenter;
    /**
     * Music url of the most recently tapped recording; stays empty until an item is tapped, which
     * makes onResume stop music instead of replaying it.
     */
    private String musicurl;

    /**
     * Only the status is stored, under "live_status", the key initData reads back.
     */
    public static LiveCloseFragment start(String status, String musicUrl) {
        LiveCloseFragment liveCloseFragment = new LiveCloseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_status", status);
        liveCloseFragment.setArguments(bundle);
        return liveCloseFragment;
    }

    @Override
    protected int getContentLayoutRes() {

        return R.layout.fragment_live_close;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Every settings choice closes the settings cover; only the music toggles also act,
        // pausing or replaying the current recording's music.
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

    private void initData() {
        // getArguments() is non-null here only for fragments created through start().
        status = getArguments().getString("live_status");
        tvNoData.setText("暂无回放");
        // Scoped to the activity, so other fragments of the same activity share this
        // LiveRoomViewModel instance.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveRoomViewModel.class);
        presenter = new LiveClosePresenterImpl(viewModel, this);
        presenter.initView(getActivity());
        initVideo();

    }

    @OnClick({R.id.close_setting_cover})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_setting_cover:
                closeSettingCover.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * The first call builds the layout manager, the spacing decoration and the adapter. Later
     * calls only hand the new list to the existing adapter, so the decoration is never added
     * twice.
     */
    private void initRecyclerview(final List<LivePlayBackModel> livePlayBackModels) {
        playBackModels = livePlayBackModels;
        if (adapter != null) {
            adapter.setLivePlayBackModels(livePlayBackModels);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
        rcyPlayback.setLayoutManager(layoutManager);
        // 10 dp converted to pixels for the same screen density on every device.
        int space = (int) CommentUtil.dpToPx(getFragmentContext(), 10);

        rcyPlayback.addItemDecoration(new SpaceItemDecoration(space, space, 0, 0));
        adapter = new LivePlayBackAdapter(getFragmentContext(), livePlayBackModels);
        rcyPlayback.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes playBackModels, which each initRecyclerview call replaces, so a
                // click always reads the list currently shown.
                String url = playBackModels.get(position).backurl;
               musicurl = playBackModels.get(position).musicurl;
                // The previous recording's music is stopped before the new url is played, so two
                // tracks never overlap.
                presenter.stopMusic();
                coverLayout.setVisibility(View.GONE);
                viewNoData.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                playMusic(musicurl);
                playVideo(url);
            }
        });
    }

    private LivePlayBackAdapter adapter;
    private List<LivePlayBackModel> playBackModels;
    /**
     * At the end of a recording, the music stops and the cover comes back.
     */
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener=new IAliyunVodPlayer.OnCompletionListener() {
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

    private void initVideo() {
        videoView.setFullScreenShow(false);
        videoView.setKeepScreenOn(true);
        // With auto-play on, setLocalSource in playVideo starts playback as soon as the source is
        // ready.
        videoView.setAutoPlay(true);
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.setOnPlayStateChangeListener(onPlayStateChangeListener);
        videoView.setOnShowMoreClickListener(showMoreClickListener);
        videoView.setmOnBackClickListener(mOnSmallScreenBackClickListener);
    }

    /**
     * Small-screen back button; it does the same as onBackAction, hiding the video and stopping
     * music.
     */
    private ControlView.OnBackClickListener mOnSmallScreenBackClickListener =
            new ControlView.OnBackClickListener() {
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

    private void playVideo(String url) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        AliyunLocalSource build = alsb.build();
        videoView.setLocalSource(build);
        videoView.start();
    }

    private AliyunVodPlayerView.OnPlayStateChangeListener onPlayStateChangeListener = new AliyunVodPlayerView.OnPlayStateChangeListener() {
        @Override
        public void onPause() {
            // Music follows the video only while the settings view's music toggle is on. The null
            // check covers callbacks that arrive after unbind has cleared the field.
            if (liveCloseSettingView!=null&&liveCloseSettingView.isPlayMusic()) {
                presenter.pauseMusic();
            }
        }

        @Override
        public void onStart() {
            if (liveCloseSettingView!=null&&liveCloseSettingView.isPlayMusic()) {
                // Replays the music of the recording currently loaded, taken from musicurl.
                presenter.rePlayMusic(musicurl);
            }
        }

        @Override
        public void onReTry(boolean retryResult) {

        }
    };
    private ControlView.OnShowMoreClickListener showMoreClickListener = new ControlView.OnShowMoreClickListener() {
        @Override
        public void showMore() {
            // Shows the settings overlay; tapping the cover or choosing an option hides it again.
            closeSettingCover.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // videoView is null after onDestroy. If no recording was chosen, musicurl is empty, or the
        // video is hidden behind the cover, and this only ensures nothing plays.
        if (videoView != null) {
            Log.d(TAG, "onResume: videoView");
            videoView.onResume();
            // Only a visible video is restarted, so returning to the cover screen does not start
            // playback behind it.
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.start();
            }
        }
        if (!TextUtils.isEmpty(musicurl) && videoView != null && videoView.getVisibility() == View.VISIBLE){
            Log.d(TAG, "onResume: playMusic");
            playMusic(musicurl);
        }else {
            System.out.println("--stop");
            presenter.stopMusic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            Log.d(TAG, "onPause: videoView");
            videoView.pause();
        }
        // Music is paused whatever the toggle says; onResume decides whether to start it again.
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

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            // Cleared so the null checks in onResume, onPause and onStop skip the destroyed
            // player.
            videoView = null;
        }

        super.onDestroy();
        // Runs after super.onDestroy, so the presenter releases its music manager last.
        presenter.stopMusicManager();
    }

    @Override
    public void handData(final List<LivePlayBackModel> list) {
        // A non-empty list shows the cover with the list. An empty one shows the no-data view;
        // either way, the video stays hidden until an item is tapped.
        if (!CommentUtil.isEmpty(list)) {
            coverLayout.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            initRecyclerview(list);
            // The label uses the zbtime of the first item, so the first entry of the list is the
            // one whose time is shown.
            tvPlayBack.setText("上次直播时间：" + list.get(0).zbtime);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            coverLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
    }

    private static final String TAG = "LiveCloseFragment";

    @Override
    public void playMusic(String musicurl) {
        // With the music toggle off, playing is turned into a pause, so callers need not check the
        // toggle themselves.
        if (liveCloseSettingView!=null&&!liveCloseSettingView.isPlayMusic()) {
            presenter.pauseMusic();
            return;
        }
        MusicModel musicModel = new MusicModel();
        musicModel.did = musicurl;
        musicModel.title = "live room";
        // playnum is set to the largest int value on the single-entry playlist that carries the
        // url in did.
        musicModel.playnum = Integer.MAX_VALUE;
        List<MusicModel> list = new ArrayList<>();
        list.add(musicModel);
        presenter.startPlayMusic(list);
    }

    /**
     * Returns true when back was used up by closing a visible video and going back to the cover,
     * and false so the caller handles back otherwise.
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
