/*
 * Holds no playback state of its own. The host reports whether a track is loaded through setisplay
 * and the play button's look through setPlauPauseBtnChanged, and taps go out to the listener the
 * host sets. Countdown text comes from a MusicDetailViewNewModel scoped to the host activity:
 * remaining milliseconds are formatted into the label, and the end event puts the fixed label
 * back. The host must be a MusicNew2Activity, because onAttach casts it before initView uses it.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel;

import java.util.Locale;

/**
 * Control bar of the single-track player in MusicNew2Activity: single loop, countdown and
 * play/pause. Button actions go to MusciControllerListener. Music4ControllerFragmentNewZRY is the
 * same bar for the three-track mix.
 */
public class Music4ControllerFragmentNew extends BaseFragment {

    @BindView(R.id.rl_music_loop_gray)
    RelativeLayout rlMusicLoopGray;
    @BindView(R.id.fr_music_loop_purple)
    ConstraintLayout frMusicLoopPurple;
    @BindView(R.id.rl_time_stop)
    RelativeLayout rlTimeStop;
    @BindView(R.id.fr_time_stop_purple)
    ConstraintLayout frTimeStopPurple;
    @BindView(R.id.tv_time_stop_purple)
    TextView tvTimeStopPurple;
    @BindView(R.id.img_start_pause)
    ImageButton imgStartPause;

    private MusicNew2Activity activity;
    private MusciControllerListener musciControllerListener;
    /**
     * Track index remembered by the host; null while no track has been chosen.
     */
    private String isplay;

    public interface MusciControllerListener {
        void onClickCountDownBtn();

        void onSinglePlayClicked();

        void onPlayPauseBtnClicked(boolean isStart);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (MusicNew2Activity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music4_controller;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Scoped to the activity, so this is the same model instance the host gets from its own
        // ViewModelProviders call. The observers use the activity as owner, so they outlive this
        // fragment's views.
        MusicDetailViewNewModel viewModel = ViewModelProviders.of(activity).get(MusicDetailViewNewModel.class);
        viewModel.countDownEndLiveData.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvTimeStopPurple.setText("定时关闭");
            }
        });
        viewModel.totalRestTimeLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer totalRestTime) {
                // The label may already be unbound when an activity-owned observer fires, and a
                // null Integer cannot be unboxed for formatting.
                if (tvTimeStopPurple != null && totalRestTime != null) {
                    tvTimeStopPurple.setText(toDurationText(totalRestTime));
                }
            }
        });
    }

    @OnClick({R.id.fr_loop, R.id.fr_time_stop, R.id.img_start_pause})
    void onViewClicked(View view) {
        // Nothing to control before a track has been chosen.
        if (!hasMusic()) {
            showToast("请选择音乐");
            return;
        }
        switch (view.getId()) {
            case R.id.img_start_pause:
                if (musciControllerListener != null) {
                    // The current selected state is passed as-is and the bar does not flip it; the
                    // host must call setPlauPauseBtnChanged to update the button.
                    musciControllerListener.onPlayPauseBtnClicked(imgStartPause.isSelected());
                }
                break;
            case R.id.fr_time_stop:
                if (musciControllerListener != null) {
                    musciControllerListener.onClickCountDownBtn();
                }
                break;
            case R.id.fr_loop:
                if (musciControllerListener != null) {
                    musciControllerListener.onSinglePlayClicked();
                }
                // The loop highlight changes here even when no listener is set.
                selectSinglePlay();
                break;
        }
    }

    public void setisplay(String isplay) {
        this.isplay = isplay;
    }

    protected boolean hasMusic() {
        // Both null and an empty string count as no track.
        return !TextUtils.isEmpty(isplay);
    }

    public void setPlauPauseBtnChanged(boolean isStartState) {
        imgStartPause.setSelected(isStartState);
    }

    public void onCountDownItemClick() {
        // This is the mirror of selectSinglePlay: the loop shows gray and the countdown purple, so
        // only one of the two is highlighted at a time.
        rlMusicLoopGray.setVisibility(View.VISIBLE);
        frMusicLoopPurple.setVisibility(View.GONE);
        rlTimeStop.setVisibility(View.GONE);
        frTimeStopPurple.setVisibility(View.VISIBLE);
    }

    public void selectSinglePlay() {
        rlMusicLoopGray.setVisibility(View.GONE);
        frMusicLoopPurple.setVisibility(View.VISIBLE);
        rlTimeStop.setVisibility(View.VISIBLE);
        frTimeStopPurple.setVisibility(View.GONE);
    }

    public void setMusciControllerListener(MusciControllerListener musciControllerListener) {
        this.musciControllerListener = musciControllerListener;
    }

    /**
     * Milliseconds as [h:]mm:ss, rounded to the nearest second.
     */
    private String toDurationText(int millis) {
        // Adding 500 rounds to the nearest second. For example, 3,725,400 ms becomes 3725 s, which
        // is 1 hour, 62 % 60 = 2 minutes and 5 seconds, giving "1:02:05". 59,499 ms gives "00:59"
        // and 59,500 ms gives "01:00". Hours are not zero-padded.
        int seconds = (millis + 500) / 1000;
        int hours = seconds / 3600;
        String text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60 % 60, seconds % 60);
        return hours > 0 ? hours + ":" + text : text;
    }
}
