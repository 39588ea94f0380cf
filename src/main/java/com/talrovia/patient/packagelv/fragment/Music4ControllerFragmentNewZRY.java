/*
 * Keeps the parent's click handling and layout toggles but swaps the gate and the listener.
 * hasMusic checks the slot count given to setsize, and setMusciControllerListenerZRY wraps the ZRY
 * listener in the parent interface so the parent's onViewClicked reaches it. Overriding initView
 * skips the parent's view-model observers, so the countdown label changes only through settiem.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;

/**
 * Control bar of the three-track mix in MusicNew2Activity: the single-track bar with its own
 * listener, enabled while a slot holds a track; the countdown's remaining time is pushed in with
 * settiem and one play/pause button serves all slots.
 */
public class Music4ControllerFragmentNewZRY extends Music4ControllerFragmentNew {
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
    protected void initView(View view) {
        hideTitleBar();
    }

    @Override
    protected boolean hasMusic() {
        // A size of 0 blocks every button with the parent's toast; any other value lets the taps
        // through.
        return size != 0;
    }

    public void setsize(int size) {
        this.size = size;
    }

    /**
     * The button shows "playing" while any of the three slots plays.
     */
    public void setPlauPauseBtnChangedZRY(boolean isPlaying1, boolean isPlaying2, boolean isPlaying3) {
        // For example, slots (false, true, false) give true.
        setPlauPauseBtnChanged(isPlaying1 || isPlaying2 || isPlaying3);
    }

    /**
     * Remaining countdown, already formatted by the host.
     */
    public void settiem(String time) {
        // The label has no null check here, so this needs the views bound.
        tvTimeStopPurple.setText(time);
    }

    public void onCountDownItemClickZRY() {
        onCountDownItemClick();
    }

    public void selectSinglePlayZRY() {
        selectSinglePlay();
    }

    public void setMusciControllerListenerZRY(final MusciControllerListenerZRY musciControllerListenerZRY) {
        // A null listener clears the parent's listener instead of wrapping null, so the parent's
        // null checks keep ignoring taps.
        setMusciControllerListener(musciControllerListenerZRY == null ? null : new MusciControllerListener() {
            @Override
            public void onClickCountDownBtn() {
                musciControllerListenerZRY.onClickCountDownBtnZRY();
            }

            @Override
            public void onSinglePlayClicked() {
                musciControllerListenerZRY.onSinglePlayClickedZRY();
            }

            @Override
            public void onPlayPauseBtnClicked(boolean isStart) {
                musciControllerListenerZRY.onPlayPauseBtnClickedZRY(isStart);
            }
        });
    }
}
