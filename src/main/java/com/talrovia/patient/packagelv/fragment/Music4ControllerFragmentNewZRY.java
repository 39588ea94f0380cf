package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

/**
 * Control bar of the three-track mix in MusicNew2Activity: single loop, countdown (its remaining
 * time is pushed in with settiem) and one play/pause button for all slots.
 */
public class Music4ControllerFragmentNewZRY extends BaseFragment {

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

    private MusciControllerListenerZRY musciControllerListenerZRY;
    /**
     * Number of filled mix slots.
     */
    private int size;

    public interface MusciControllerListenerZRY {
        void onClickCountDownBtnZRY();

        void onSinglePlayClickedZRY();

        void onPlayPauseBtnClickedZRY(boolean isStart);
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
    }

    @OnClick({R.id.fr_loop, R.id.fr_time_stop, R.id.img_start_pause})
    void onViewClicked(View view) {
        // Nothing to control while no slot holds a track.
        if (size == 0) {
            showToast("请选择音乐");
            return;
        }
        switch (view.getId()) {
            case R.id.img_start_pause:
                if (musciControllerListenerZRY != null) {
                    musciControllerListenerZRY.onPlayPauseBtnClickedZRY(imgStartPause.isSelected());
                }
                break;
            case R.id.fr_time_stop:
                if (musciControllerListenerZRY != null) {
                    musciControllerListenerZRY.onClickCountDownBtnZRY();
                }
                break;
            case R.id.fr_loop:
                if (musciControllerListenerZRY != null) {
                    musciControllerListenerZRY.onSinglePlayClickedZRY();
                }
                selectSinglePlayZRY();
                break;
        }
    }

    public void setsize(int size) {
        this.size = size;
    }

    /**
     * The button shows "playing" while any of the three slots plays.
     */
    public void setPlauPauseBtnChangedZRY(boolean isPlaying1, boolean isPlaying2, boolean isPlaying3) {
        imgStartPause.setSelected(isPlaying1 || isPlaying2 || isPlaying3);
    }

    /**
     * Remaining countdown, already formatted by the host.
     */
    public void settiem(String time) {
        tvTimeStopPurple.setText(time);
    }

    public void onCountDownItemClickZRY() {
        rlMusicLoopGray.setVisibility(View.VISIBLE);
        frMusicLoopPurple.setVisibility(View.GONE);
        rlTimeStop.setVisibility(View.GONE);
        frTimeStopPurple.setVisibility(View.VISIBLE);
    }

    public void selectSinglePlayZRY() {
        rlMusicLoopGray.setVisibility(View.GONE);
        frMusicLoopPurple.setVisibility(View.VISIBLE);
        rlTimeStop.setVisibility(View.VISIBLE);
        frTimeStopPurple.setVisibility(View.GONE);
    }

    public void setMusciControllerListenerZRY(MusciControllerListenerZRY musciControllerListenerZRY) {
        this.musciControllerListenerZRY = musciControllerListenerZRY;
    }
}
