/*
 * Draws rings behind its children from a single repeating 0→1 animator: each frame stores progress
 * and invalidates, and onDraw places three circles a third of a cycle apart. Each circle's radius
 * grows with its fraction up to half the shorter side, while its alpha falls from the color's own
 * alpha to zero.
 */
package com.talrovia.patient.view.waterRipple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 水波纹：从中心向外扩散并渐隐的圆（三圈错开），startRippleAnimation 后一直循环，离开窗口时停止。
 */
public class WaterRippleFrameLayout extends FrameLayout {

    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.parseColor("#998350EA");
    private float progress;
    private ValueAnimator animator;

    public WaterRippleFrameLayout(Context context) {
        this(context, null);
    }

    public WaterRippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this flag the rings are never painted.
        setWillNotDraw(false);
    }

    /** 如 "#99EB6877" */
    public void setRippleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        rippleColor = Color.parseColor(color);
        invalidate();
    }

    public void startRippleAnimation() {
        // A second call while running does nothing, so update listeners never pile up.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One full expansion takes 2.4s, and with three rings a new one starts every 0.8s.
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cleared so onDraw stops painting, and the animation has to be started again after
            // reattaching.
            animator = null;
        }
        progress = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No rings before the first start or after detaching.
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int alpha = Color.alpha(rippleColor);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // E.g. progress 0.8: ring 0 at 0.8, ring 1 at 1.133 wrapped to 0.133, ring 2 at 0.467;
            // the modulo keeps every ring in 0..1.
            float fraction = (progress + i / (float) RIPPLE_COUNT) % 1f;
            paint.setColor(rippleColor);
            // Setting alpha after the color replaces the color's own alpha with a scaled one; e.g.
            // alpha 200 at fraction 0.5 gives 100.
            paint.setAlpha((int) (alpha * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
