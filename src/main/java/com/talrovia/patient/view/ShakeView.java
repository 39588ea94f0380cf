/*
 * Wobbles the whole layout by animating its rotation, then waits and repeats until told to stop.
 * shake() sets a flag and starts the loop. Each animation end posts the next round on a
 * main-thread handler after the interval. stop() only clears the flag, so the running shake
 * finishes and the next scheduled round ends the loop.
 */
package com.talrovia.patient.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;

public class ShakeView extends FrameLayout {


    private static final float SHAKE_ANGLE = 15;

    //间隔时间ms
    private long shakeInterval = 10000;

    //抖动周期
    private static final int CYCLE = 4;

    //一次抖动的总时长 ms
    private static final long DURATION = 2000;

    private ValueAnimator animator;

    private boolean isShaking;

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeView(Context context) {
        this(context, null);
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public void shake(long shakeInterval) {

        if (isShaking) return;

        isShaking = true;
        if (shakeInterval > 0) {
            this.shakeInterval = shakeInterval;
        }

        // A non-null animator means a loop is still alive, either running or waiting for its
        // delayed round, and that loop picks up the restored flag by itself, so only a fully ended
        // loop is restarted here.
        if (animator == null){
            handler.removeCallbacksAndMessages(null);
            shakeOrStop();
        }
    }

    public void stop() {

        if (!isShaking) return;

        isShaking = false;

    }


    private void shakeOrStop() {

        if (isShaking) {

            // CycleInterpolator(4) turns the 2000 ms run into four back-and-forth sine swings of
            // the rotation, with the fraction back at zero at the end.
            animator = ValueAnimator.ofFloat(SHAKE_ANGLE);
            animator.setInterpolator(new CycleInterpolator(CYCLE));
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float angle = (float) animator.getAnimatedValue();
                    setRotation(angle);
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shakeOrStop();
                        }
                    },shakeInterval);
                }
            });

            animator.start();
        }else {
            // Clearing the animator marks the loop as ended, which lets the next shake() start a
            // fresh one.
            animator = null;
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stop();
    }
}
