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

    public static class WaveData {
        float waveLength = 400;
        float waveHeight = 20;
        float fixedHeight;
        float offset;
        int startColor = 0xffffffff;
        int endColor = 0xffffffff;
        float alpha = 1f;
        long duration = 3000;
        boolean right = true;
        /** 0 horizontal gradient, 1 vertical */
        int gradientOrientation;
        float phase;

        public WaveData setWaveLength(float v) {
            waveLength = v;
            return this;
        }

        public WaveData setWaveHeight(float v) {
            waveHeight = v;
            return this;
        }

        public WaveData setFixedHeight(float v) {
            fixedHeight = v;
            return this;
        }

        public WaveData setOffset(float v) {
            offset = v;
            return this;
        }

        public WaveData setStartColor(int v) {
            startColor = v;
            return this;
        }

        public WaveData setEndColor(int v) {
            endColor = v;
            return this;
        }

        public WaveData setAlpha(float v) {
            alpha = v;
            return this;
        }

        public WaveData setDuration(long v) {
            duration = v;
            return this;
        }

        public WaveData setRight(boolean v) {
            right = v;
            return this;
        }

        public WaveData setGradientOrientation(int v) {
            gradientOrientation = v;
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

    public void addWaveData(WaveData[] data) {
        for (WaveData d : data) {
            waves.add(d);
        }
        invalidate();
    }

    /** moves every wave by one length per its duration, endlessly */
    public void startAnimation() {
        for (ValueAnimator a : animators) {
            a.cancel();
        }
        animators.clear();
        for (final WaveData d : waves) {
            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
            a.setDuration(d.duration);
            a.setRepeatCount(ValueAnimator.INFINITE);
            a.setInterpolator(new LinearInterpolator());
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (Float) animation.getAnimatedValue();
                    d.phase = (d.right ? f : -f) * d.waveLength;
                    invalidate();
                }
            });
            a.start();
            animators.add(a);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ValueAnimator a : animators) {
            a.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (WaveData d : waves) {
            float base = h - d.fixedHeight - d.waveHeight;
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                double angle = 2 * Math.PI * (x + d.offset + d.phase) / d.waveLength;
                path.lineTo(x, (float) (base - Math.sin(angle) * d.waveHeight / 2));
            }
            path.lineTo(w, h);
            path.close();
            paint.setShader(d.gradientOrientation == 1
                    ? new LinearGradient(0, base - d.waveHeight, 0, h, d.startColor, d.endColor, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, w, 0, d.startColor, d.endColor, Shader.TileMode.CLAMP));
            paint.setAlpha((int) (d.alpha * 255));
            canvas.drawPath(path, paint);
        }
    }
}
