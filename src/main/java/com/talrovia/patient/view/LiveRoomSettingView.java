/*
 * Inflates a live-room settings panel with a music on/off choice and three video-quality choices,
 * binds its views through ButterKnife, and turns radio-button clicks into calls on an
 * OnSelectedListener. musicCheckIndex and videoCheckIndex remember the last choice reported, so a
 * callback fires only when the clicked option differs from it. isPlayMusic, enableChooseMusic and
 * changeTitleStatus let the host read or adjust the panel directly.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.R;

public class LiveRoomSettingView extends ConstraintLayout {

    @BindView(R.id.rb_music_close)
    RadioButton rbMusicClose;
    @BindView(R.id.rb_music_open)
    RadioButton rbMusicOpen;

    @BindView(R.id.rg_music)
    RadioGroup rgMusic;

    @BindView(R.id.rb_video_stand)
    RadioButton rbVideoStand;
    @BindView(R.id.rb_video_high)
    RadioButton rbVideoHigh;
    @BindView(R.id.rb_video_flu)
    RadioButton rbVideoFlu;

    @BindView(R.id.rg_video)
    RadioGroup rgVideo;

    @BindView(R.id.textview_title)
    TextView title;


    /**
     * 1 means music open, 0 means closed; starting at 1 means a first click on rb_music_open
     * reports nothing.
     */
    private int musicCheckIndex = 1;

    /**
     * 1 for rb_video_stand, 2 for rb_video_high, 0 for rb_video_flu; starting at 2 means a first
     * click on rb_video_high reports nothing.
     */
    private int videoCheckIndex = 2;


    public LiveRoomSettingView(Context context) {
        this(context, null);
    }

    public LiveRoomSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_live_room_setting, this);

        // Binding has to follow inflation so the annotated views can be found among the children
        // just added.
        ButterKnife.bind(this);

    }


    public OnSelectedListener onSelectedListener;

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onMusicOpen();

        void onMusicClose();


        void changeVideoStand();

        void changeVideoHigh();

        void changeVideoFlu();
    }

    @OnClick({R.id.rb_music_open, R.id.rb_music_close,
            R.id.rb_video_stand, R.id.rb_video_high, R.id.rb_video_flu})
    void onClick(View v) {
        // With no listener the click is dropped without updating the indices, so they keep the
        // last value reported to a listener.
        if (onSelectedListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rb_music_open:
                if (musicCheckIndex != 1) {
                    musicCheckIndex = 1;
                    onSelectedListener.onMusicOpen();
                }

                break;
            case R.id.rb_music_close:
                if (musicCheckIndex != 0) {
                    musicCheckIndex = 0;
                    onSelectedListener.onMusicClose();
                }
                break;

            case R.id.rb_video_stand:
                if (videoCheckIndex != 1) {
                    videoCheckIndex = 1;
                    onSelectedListener.changeVideoStand();
                }
                break;
            case R.id.rb_video_high:
                if (videoCheckIndex != 2) {
                    videoCheckIndex = 2;
                    onSelectedListener.changeVideoHigh();
                }
                break;
            case R.id.rb_video_flu:
                if (videoCheckIndex != 0) {
                    videoCheckIndex = 0;
                    onSelectedListener.changeVideoFlu();
                }
                break;


        }
    }


    /**
     * Reads the radio button itself rather than musicCheckIndex.
     */
    public boolean isPlayMusic() {
        return rbMusicOpen.isChecked();
    }

    /**
     * Only the music buttons are affected; the video choices stay enabled.
     */
    public void enableChooseMusic(boolean enable) {
        rbMusicClose.setEnabled(enable);
        rbMusicOpen.setEnabled(enable);


    }

    /**
     * GONE also frees the title's space in the layout.
     */
    public void changeTitleStatus(boolean open) {
        if (open) {
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }
    }


}
