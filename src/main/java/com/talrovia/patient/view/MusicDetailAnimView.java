/*
 * A looping 3 s linear animator drives a phase from 0 to 1. onDraw spaces three rings a third of a
 * cycle apart, each growing from the centre to half the shorter side while its alpha falls to
 * zero. Nothing is drawn until the animator has been started, and pause and resume freeze and
 * continue the phase. The animator is cancelled on detach, after which isAnimStarted is false and
 * startAnimation must be called again.
 */
package com.talrovia.patient.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Sound-wave rings behind the music detail cover: three rings keep growing from the centre and
 * fade out while the music plays, and stand still while it is paused.
 */
public class MusicDetailAnimView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public MusicDetailAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public boolean isAnimStarted() {
        return animator.isStarted();
    }

    public void startAnimation() {
        animator.start();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before startAnimation, or after a detach, the view draws nothing.
        if (!animator.isStarted()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are offset by i/3 and wrapped with % 1: at phase 0.5 they sit at 0.5, 0.83 and
            // 0.17 of maxRadius, with alpha 127, 42 and 212.
            float fraction = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
