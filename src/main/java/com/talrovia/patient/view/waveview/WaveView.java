/*
 * Holds a list of WaveData and, per wave, one endless linear animator that writes the wave's phase
 * and invalidates. onDraw traces each wave as a closed path, with sine samples every 4px across
 * the width and then the bottom corners, filled with a horizontal or vertical LinearGradient at
 * the wave's alpha. Waves are drawn in list order, so later ones paint over earlier ones.
 * addWaveData only appends, startAnimation must run afterwards for new waves to move, and
 * detaching cancels the animators.
 */
package com.talrovia.patient.view.waveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Layered moving sine waves at the bottom of the view; each wave has its own length, height,
 * base height, gradient, alpha, speed and direction.
 */
public class WaveView extends View {

    /**
     * Mutable settings for one wave, with chainable setters; phase is written only by the
     * animator.
     */
    public static class WaveData {
        float waveLength = 400;
        float waveHeight = 20;
        /**
         * Lifts the whole wave: its lowest points sit fixedHeight + waveHeight/2 above the bottom.
         */
        float fixedHeight;
        /**
         * Fixed shift along x added to the phase, so waves of equal length can start out of step.
         */
        float offset;
        int startColor = 0xffffffff;
        int endColor = 0xffffffff;
        /**
         * Multiplied by 255 for the paint; 0.5 gives 127.
         */
        float alpha = 1f;
        /**
         * Time in ms for the phase to move one full waveLength.
         */
        long duration = 3000;
        boolean right = true;
        /** 0 horizontal gradient, 1 vertical */
        int gradientOrientation;
        /**
         * Current shift in px, between 0 and ±waveLength, set by the animator.
         */
        float phase;

        public WaveData setWaveLength(float waveLength) {
            this.waveLength = waveLength;
            return this;
        }

        public WaveData setWaveHeight(float waveHeight) {
            this.waveHeight = waveHeight;
            return this;
        }

        public WaveData setFixedHeight(float fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public WaveData setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public WaveData setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }

        public WaveData setEndColor(int endColor) {
            this.endColor = endColor;
            return this;
        }

        public WaveData setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public WaveData setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public WaveData setRight(boolean right) {
            this.right = right;
            return this;
        }

        public WaveData setGradientOrientation(int gradientOrientation) {
            this.gradientOrientation = gradientOrientation;
            return this;
        }
    }

    private final List<WaveData> waves = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends to the existing waves; the new ones stay still until startAnimation is called again.
     */
    public void addWaveData(WaveData[] data) {
        for (WaveData wave : data) {
            waves.add(wave);
        }
        invalidate();
    }

    /** moves every wave by one length per its duration, endlessly */
    public void startAnimation() {
        // Cancels any earlier run first, so repeated calls leave one animator per wave.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (final WaveData wave : waves) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(wave.duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (Float) animation.getAnimatedValue();
                    // E.g. fraction 0.25 with length 400 gives phase 100, or -100 when right is
                    // false; the wrap from 1 back to 0 shifts by one full wavelength, so the shape
                    // does not jump.
                    wave.phase = (wave.right ? fraction : -fraction) * wave.waveLength;
                    invalidate();
                }
            });
            animator.start();
            animators.add(animator);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled animators stay in the list until the next startAnimation clears them.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (WaveData wave : waves) {
            // E.g. h 300, fixedHeight 40, waveHeight 20: base 240, and the curve runs between 230
            // and 250.
            float base = h - wave.fixedHeight - wave.waveHeight;
            path.reset();
            // Starting at the bottom-left corner lets close() fill the whole area under the curve.
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                double angle = 2 * Math.PI * (x + wave.offset + wave.phase) / wave.waveLength;
                path.lineTo(x, (float) (base - Math.sin(angle) * wave.waveHeight / 2));
            }
            path.lineTo(w, h);
            path.close();
            // A vertical gradient runs from waveHeight above base down to the bottom, a horizontal
            // one across the full width; a new shader is built per wave on every frame.
            paint.setShader(wave.gradientOrientation == 1
                    ? new LinearGradient(0, base - wave.waveHeight, 0, h, wave.startColor, wave.endColor, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, w, 0, wave.startColor, wave.endColor, Shader.TileMode.CLAMP));
            // Applied after the shader, so this alpha scales the gradient colors.
            paint.setAlpha((int) (wave.alpha * 255));
            canvas.drawPath(path, paint);
        }
    }
}
