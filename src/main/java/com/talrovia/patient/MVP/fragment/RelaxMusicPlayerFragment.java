/*
 * Player page of the relax music screen. Playback logic lives in RelaxMusicPlayerPresenterImpl:
 * this fragment forwards clicks, seek gestures and PlayMusicBusModel events to the presenter. The
 * presenter calls back through the RelaxMusicPlayerView methods to set the title, cover, play
 * state, loop count and seek bar, and to open login, share, purchase and video screens. Both view
 * models come from the activity, so they are shared with its other pages. The guidance text sits
 * in a child RelaxMusicGuidanceFragment inside a bottom sheet, whose slide offset is published on
 * the shared player view model. EventBus registration spans onCreate to onDestroy, but the
 * presenter exists only after initView, hence the null checks.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrovia.patient.MVP.activity.RelaxMusicActivity;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.MVP.model.ShareModel;
import com.talrovia.patient.MVP.presenter.RelaxMusicPlayerPresenter;
import com.talrovia.patient.MVP.presenter.RelaxMusicPlayerPresenterImpl;
import com.talrovia.patient.MVP.view.RelaxMusicPlayerView;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.ShareUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Locale;

/**
 * First page of RelaxMusicActivity: the player of the relax music lists (play/pause, previous,
 * next, seek, loop count, video) with the track's guidance in a bottom sheet. Tracks picked in the
 * lists arrive as PlayMusicBusModel events.
 */
public class RelaxMusicPlayerFragment extends BaseFragment implements RelaxMusicPlayerView {
    /**
     * The child guidance fragment is added under this tag. After recreation, the existing child is
     * found again instead of a second one being added.
     */
    private static final String TAG_GUIDANCE = "TAG_GUIDANCE";
    /**
     * Bound by RelaxMusicPlayerFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_music_title)
    TextView tvMusicTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time_play)
    TextView tvTimePlay;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_loop)
    TextView tvLoop;
    @BindView(R.id.container_guidance)
    FrameLayout containerGuidance;

    /**
     * Created in initView and null before then. The event handler and onDestroy check for null
     * because registration happens earlier, in onCreate.
     */
    private RelaxMusicPlayerPresenter presenter;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private RelaxMusicGuidanceFragment guidanceFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists. Events that arrive before initView are dropped by the
        // null check in onPlayMusicEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from reaching the presenter during teardown.
        // The music manager is stopped only if initView created a presenter.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.stopMusicManager();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_relax_music_player;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    /**
     * Empty because this page sends no request of its own. Its data comes through the presenter
     * and the bus events.
     */
    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        // Scoped to the activity rather than this fragment, so the activity and its other pages
        // see the same view model instances.
        final RelaxMusicPlayerViewModel playerViewModel = ViewModelProviders.of(getActivity()).get(RelaxMusicPlayerViewModel.class);
        presenter = new RelaxMusicPlayerPresenterImpl(getActivity(), this,
                ViewModelProviders.of(getActivity()).get(RelaxMusicViewModel.class), playerViewModel);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Progress updates are stopped while the user drags, so they do not pull the thumb
            // away. The seek happens once, on release, at the final position. onProgressChanged is
            // left empty, so dragging itself never seeks.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                presenter.stopSeekBarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.mediaPlayerSeekPos(seekBar.getProgress());
            }
        });
        guidanceFragment = (RelaxMusicGuidanceFragment) getChildFragmentManager().findFragmentByTag(TAG_GUIDANCE);
        if (guidanceFragment == null) {
            guidanceFragment = RelaxMusicGuidanceFragment.newInstance(null);
            // commitNow adds the child synchronously, so guidanceFragment is attached before
            // setGuidance and the click listener are used.
            getChildFragmentManager().beginTransaction().add(R.id.container_guidance, guidanceFragment, TAG_GUIDANCE).commitNow();
        }
        bottomSheetBehavior = BottomSheetBehavior.from(containerGuidance);
        // The sheet starts hidden and opens only from the tv_guidance click.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Hidden gives -1..0, so the offset is clamped to 0..1.
                playerViewModel.bottomSheetSlideOffsetLiveData.setValue(Math.max(0f, slideOffset));
            }
        });
        // The guidance fragment's own click closes the sheet again.
        guidanceFragment.setOnClickRcyListener(new RelaxMusicGuidanceFragment.OnClickRcyListener() {
            @Override
            public void onClick() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Delivered on the main thread because the presenter updates views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPlayMusicEvent(PlayMusicBusModel model) {
        if (presenter != null) {
            presenter.handlePlayMusicEvent(model);
        }
    }

    @OnClick({R.id.img_play, R.id.img_previous, R.id.img_next, R.id.tv_loop, R.id.img_video, R.id.tv_recommend,
            R.id.tv_music_title, R.id.tv_guidance})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                // The play button's selected state is set by setPlaying, so it tells whether a tap
                // should pause or play.
                if (imgPlay.isSelected()) {
                    presenter.pauseMusic();
                } else {
                    presenter.playMusic();
                }
                break;
            case R.id.img_previous:
                presenter.playPrevious();
                break;
            case R.id.img_next:
                presenter.playNext();
                break;
            case R.id.tv_loop:
                presenter.incrementPlayCount();
                break;
            case R.id.img_video:
                presenter.playVideo();
                break;
            // This assumes the host is RelaxMusicActivity. Any other host would throw a
            // ClassCastException here.
            case R.id.tv_recommend:
                ((RelaxMusicActivity) getActivity()).showRecommendMusicList();
                break;
            case R.id.tv_music_title:
                presenter.clickMusicTitle();
                break;
            case R.id.tv_guidance:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    /**
     * Closes the guidance sheet if it is open; false when there was nothing to close.
     */
    public boolean closeContent() {
        // Before initView the behaviour is null, so this returns false.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        return false;
    }

    @Override
    public void showMusicLists(boolean show) {
        // false does nothing, so this method never hides the lists.
        if (show) {
            ((RelaxMusicActivity) getActivity()).showMusicLists();
        }
    }

    @Override
    public void login() {
        LoginUtil.login(getActivity(), "41", false);
    }

    @Override
    public void share(ShareModel model) {
        ShareUtils.getInstance(getActivity()).share(getActivity(), model.title, model.url, model.desc, model.pic, null);
    }

    @Override
    public void setPlaying(boolean playing) {
        // The selected state is what the img_play click reads to choose between pause and play.
        imgPlay.setSelected(playing);
    }

    @Override
    public void setMusicModel(MusicModel musicModel) {
        // A null model leaves the previous track's title, cover and guidance in place.
        if (musicModel == null) {
            return;
        }
        tvMusicTitle.setText(musicModel.title);
        // This shows the track's play_time text at first. setSeekBarMaxValue replaces it once a
        // duration above zero is known.
        tvTimeTotal.setText(musicModel.play_time);
        Glide.with(this).load(musicModel.thumb_url).into(imgCover);
        guidanceFragment.setGuidance(musicModel.guidance);
    }

    @Override
    public void setLoopCount(int count, boolean isShow) {
        // Integer.MAX_VALUE stands for single-track repeat. Any other count is shown as the number
        // of plays, for example 3 gives "播放3次". The toast appears only when isShow is true.
        String text = count == Integer.MAX_VALUE ? "单曲循环" : "播放" + count + "次";
        tvLoop.setText(text);
        if (isShow) {
            showToast(text);
        }
    }

    @Override
    public void setSeekBarMaxValue(int maxLength) {
        seekbar.setMax(maxLength);
        // A zero maximum leaves the total time text as it was, usually the play_time from
        // setMusicModel.
        if (maxLength > 0) {
            tvTimeTotal.setText(toDurationText(maxLength));
        }
    }

    @Override
    public void updateProgress(int positon) {
        // The position is in the same unit as the maximum, in milliseconds as toDurationText reads
        // it.
        seekbar.setProgress(positon);
        tvTimePlay.setText(toDurationText(positon));
    }

    @Override
    public void showBuyVip() {
        startActivity(new Intent(getActivity(), BuyVipActivity.class));
    }

    @Override
    public void showBuyMusic(MusicModel model) {
        // Only the track's major_type and the fixed key extra go to the purchase screen.
        Intent intent = new Intent(getActivity(), BuyMusicActivity.class);
        intent.putExtra("majortype", model.major_type);
        intent.putExtra("key", 1);
        startActivity(intent);
    }

    @Override
    public void playVideo(String path) {
        ((RelaxMusicActivity) getActivity()).playVideo(path);
    }

    private String toDurationText(int millis) {
        // Rounds to the nearest second, then splits it into minutes and seconds. For example,
        // 61,499 ms gives 61 s, shown as "01:01", and 59,500 ms gives 60 s, shown as "01:00".
        // Minutes are not capped, so one hour shows as "60:00".
        int seconds = (millis + 500) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
