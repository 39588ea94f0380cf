/*
 * Shows the playback controls for MusicDetailActivity: play/pause, loop and timed close. The loop
 * and timer options each come as a gray and a purple variant, and one is shown while the other is
 * hidden. Taps are forwarded to a MusciControllerListener set by the host, which reports back
 * through setPlauPauseBtnChanged and onCountDownItemClick. The activity-scoped
 * MusicDetailViewModel feeds the timer label: toDurationText formats the remaining time, and the
 * end event restores the fixed label.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.activity.MusicDetailActivity;
import com.talrovia.patient.MVP.viewmodel.MusicDetailViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.Locale;

public class Music4ControllerFragment extends BaseFragment {
    private final static String TAG = "Music4ControllerFragmen";

    @BindView(R.id.img_loop_purple)
    ImageView imgLoopPurple;
    @BindView(R.id.img_loop_gray)
    ImageView imgLoopGray;
    @BindView(R.id.tv_music_loop_gray)
    TextView tvMusicLoopGray;
    @BindView(R.id.tv_music_loop_purple)
    TextView tvMusicLoopPurple;
    @BindView(R.id.rl_music_loop_gray)
    RelativeLayout rlMusicLoopGray;
    @BindView(R.id.fr_music_loop_purple)
    ConstraintLayout frMusicLoopPurple;
    @BindView(R.id.fr_loop)
    FrameLayout frLoop;
    @BindView(R.id.img_time_stop)
    ImageView imgTimeStop;
    @BindView(R.id.img_time_stop_purple)
    ImageView imgTimeStopPurple;
    @BindView(R.id.tv_music_time_close)
    TextView tvMusicTimeClose;
    @BindView(R.id.tv_time_stop_purple)
    TextView tvTimeStopPurple;
    @BindView(R.id.fr_time_stop)
    FrameLayout frTimeStop;
    @BindView(R.id.rl_time_stop)
    RelativeLayout rlTimeStop;
    @BindView(R.id.fr_time_stop_purple)
    ConstraintLayout frTimeStopPurple;
    @BindView(R.id.img_start_pause)
    ImageButton imgStartPause;

    private MusicDetailActivity activity;
    private MusicDetailViewModel viewModel;
    private MusciControllerListener musciControllerListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to MusicDetailActivity; any other host
        // throws ClassCastException here.
        activity = (MusicDetailActivity) context;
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
        // Sharing the activity's view model means the countdown values shown are the ones the
        // activity produces.
        viewModel = ViewModelProviders.of(activity).get(MusicDetailViewModel.class);
        // These observers use the activity as lifecycle owner, so they follow the activity's
        // lifetime, not the fragment view's.
        viewModel.countDownEndLiveData.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvTimeStopPurple.setText("定时关闭");
            }
        });
        viewModel.totalRestTimeLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (tvMusicTimeClose != null && integer != null) {

                    // For example, 125,000 becomes "02:05".
                    tvTimeStopPurple.setText(toDurationText(integer));
                }
            }
        });
    }

    @OnClick({R.id.fr_loop, R.id.fr_time_stop, R.id.img_start_pause})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_start_pause:
                if (musciControllerListener != null) {
                    // This sends the button's current selected state, which only the host sets
                    // through setPlauPauseBtnChanged; the button does not toggle itself here.
                    musciControllerListener.onPlayPauseBtnClicked(imgStartPause.isSelected());
                }
                break;
            case R.id.fr_time_stop:
                if (musciControllerListener != null){
                    // This only notifies the host; the purple timer look appears when the host
                    // calls onCountDownItemClick.
                    musciControllerListener.onClickCountDownBtn();
                }
                break;
            case R.id.fr_loop:
                if (musciControllerListener != null) {
                    musciControllerListener.onSinglePlayClicked();
                }
                // Unlike the timer, the loop option switches its own look right after notifying
                // the host.
                selectSinglePlay();
                break;
        }
    }

    /**
     * true marks the button selected, and that is the value later sent to onPlayPauseBtnClicked.
     */
    public void setPlauPauseBtnChanged(boolean isStartState) {
        imgStartPause.setSelected(isStartState);
    }

    /**
     * Shows the gray loop and the purple timer; selectSinglePlay sets the exact opposite
     * visibilities.
     */
    public void onCountDownItemClick() {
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

    public interface MusciControllerListener {
        void onClickCountDownBtn();

        void onSinglePlayClicked();

        void onPlayPauseBtnClicked(boolean isStart);
    }

    /**
     * The input is treated as milliseconds, rounded to the nearest second and split into hours,
     * minutes and seconds; hours appear only when nonzero. For example, 3,725,400 gives 3725 s,
     * which is 1 h 2 min 5 s, or "1:02:05"; 59,499 rounds to 59 s, or "00:59".
     */
    private String toDurationText(int mediaDuration) {
        // Adding 500 before integer division rounds half up: 1,500 gives 2 s and 1,499 gives 1 s.
        int duration = (mediaDuration + 500) / 1000;
        int totalSeconds = duration;
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(":");
        }
        builder.append(String.format(Locale.getDefault(), "%02d", minutes))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", seconds));
        return builder.toString();
    }
}
